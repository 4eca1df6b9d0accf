/*
 * Groups a context, platform settings, a binary messenger, a texture registry, platform views and
 * a DelegatingHolder into one object whose final fields are set once by the constructor, so they
 * can be passed around together.
 */
package platform.bundle;

import android.content.Context;

import io.flutter.plugin.common.BinaryMessenger;

import app.bridge2.DelegatingHolder;

import io.flutter.embedding.engine.renderer.k_2;
import io.flutter.plugin.platform.n_2;

import platform.settings.PlatformSettings;

public final class PlatformBundle {
    public final Context context;
    public final PlatformSettings settings;
    /**
     * This field holds the BinaryMessenger argument, whatever its name suggests.
     */
    public final BinaryMessenger store;
    public final k_2 textureRegistry;
    public final n_2 platformViews;
    /**
     * This field holds the DelegatingHolder; the BinaryMessenger is kept in store.
     */
    public final DelegatingHolder messenger;

    public PlatformBundle(Context context, PlatformSettings platformSettings, BinaryMessenger binaryMessenger, k_2 textureRegistry, n_2 platformViews, DelegatingHolder delegatingHolder) {
        this.context = context;
        this.settings = platformSettings;
        this.store = binaryMessenger;
        this.textureRegistry = textureRegistry;
        this.platformViews = platformViews;
        this.messenger = delegatingHolder;
    }
}

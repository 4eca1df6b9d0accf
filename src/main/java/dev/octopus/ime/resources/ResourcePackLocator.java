/*
 * Finds the resource pack directory: the constructor resolves a channel URI and builds an
 * installer in no-backup storage, and getPackDirectory asks the loader to refresh from that URI
 * when present, then returns the File from a job run under the installer's lock.
 */
package dev.octopus.ime.resources;

import android.content.Context;
import android.os.Build;

import app.customer.BackgroundJob;
import app.customer.SwitchingLambda;
import app.keyboard.settings.InputEngine;

import java.io.File;
import java.net.URI;

public final class ResourcePackLocator {
    public final URI uri;
    public final ResourceInstaller store;

    public ResourcePackLocator(Context context) {
        // Throws NullPointerException here if no current engine is set.
        InputEngine.current.getClass();
        InputEngine store = InputEngine.MSIME;
        DictionaryPackLoader instance = DictionaryPackLoader.INSTANCE;
        URI channelUri = DictionaryPackLoader.getChannelUri(context);
        this.uri = channelUri;
        File packDir = new File(context.getNoBackupFilesDir(), "octopus/msime-resources");
        SwitchingLambda streamFactory = new SwitchingLambda(20, context, store);
        // The stamp function is passed only on API level 27 and later; older devices get null.
        ResourceInstaller store2 = new ResourceInstaller(packDir, store, streamFactory, Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1 ? FileStampFunction.STAMP : null, new ResponseMapper(1, 10));
        this.store = store2;
    }

    public final File getPackDirectory(boolean z) {
        URI uri = this.uri;
        ResourceInstaller store = this.store;
        // With a null channel URI no refresh is requested, and the job gets a null URI string.
        if (uri != null) {
            DictionaryPackLoader dictionaryPackLoader = DictionaryPackLoader.INSTANCE;
            dictionaryPackLoader.requestRefresh(uri, store, null);
        }
        String uriString = uri != null ? uri.toString() : null;
        store.getClass();
        // Holding the install lock keeps this job from overlapping other work that takes the same
        // lock.
        return (File) store.withInstallLock(new BackgroundJob(store, uriString, z, 3));
    }
}

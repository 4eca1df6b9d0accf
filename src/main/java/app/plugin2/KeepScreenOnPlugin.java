/*
 * Flutter plugin that sets or clears the current activity window's FLAG_KEEP_SCREEN_ON when a call
 * arrives on its method channel. Engine attach binds the handler and creates the activity holder,
 * and engine detach unbinds it and drops the holder. The activity callbacks fill and clear the
 * holder in between, and configuration changes go through the same two paths. setKeepScreenOn
 * fails when no activity is attached.
 */
package app.plugin2;

import android.app.Activity;
import android.view.WindowManager;

import app.activity.ActivityHolder;
import app.errors.ActivityUnavailableException;

import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import platform.binding.ActivityBindingImpl;
import platform.bundle.FlutterPlugin;
import platform.bundle.PlatformBundle;

import unnamed.ChannelBinder;
import unnamed.MethodCall;
import unnamed.MethodHandler;

public final class KeepScreenOnPlugin implements FlutterPlugin, MethodHandler, ActivityAware {

    /**
     * Null before engine attach and after engine detach, which is why the activity callbacks check
     * it.
     */
    public ActivityHolder activityHolder;

    public KeepScreenOnPlugin() { }

    @Override
    public void onAttachedToEngine(final PlatformBundle binding) {
        ChannelBinder.bind(MethodHandler.KEEP_SCREEN_ON, binding.store, this);
        this.activityHolder = new ActivityHolder();
    }

    @Override
    public void onDetachedFromEngine(final PlatformBundle binding) {
        // Binding null removes this plugin as the channel's handler.
        ChannelBinder.bind(MethodHandler.KEEP_SCREEN_ON, binding.store, null);
        this.activityHolder = null;
    }

    public void setKeepScreenOn(final MethodCall enabled) throws ActivityUnavailableException {

        final var activity = this.activityHolder.activity;
        // A call that arrives between activity detach and reattach has no window to change.
        if (activity == null) {
            throw new ActivityUnavailableException();
        }

        final var flag = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        // Reads the current flag so a window flag is changed only when the state differs.
        // Repeating the same call leaves the window untouched.
        final var enabledBefore = (activity.getWindow().getAttributes().flags & flag) != 0;
        final boolean enable = enabled.enabled;

        if (enable) {

            if (!enabledBefore) {

                activity.getWindow().addFlags(flag);
            }
        } else {

            if (enabledBefore) {

                activity.getWindow().clearFlags(flag);
            }
        }
    }

    @Override
    public void onAttachedToActivity(final ActivityPluginBinding binding) {

        if (this.activityHolder != null) {

            // The cast requires the binding to be an ActivityBindingImpl.
            this.activityHolder.activity = (Activity) ((ActivityBindingImpl) binding).activity;
        }
    }

    @Override
    public void onDetachedFromActivity() {

        if (this.activityHolder != null) {

            this.activityHolder.activity = null;
        }
    }

    @Override
    public void onReattachedToActivityForConfigChanges(final ActivityPluginBinding binding) {
        onAttachedToActivity(binding);
    }

    @Override
    public void onDetachedFromActivityForConfigChanges() {
        onDetachedFromActivity();
    }
}

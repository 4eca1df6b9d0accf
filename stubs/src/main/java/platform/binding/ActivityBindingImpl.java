// Stand-in for the Flutter embedding's FlutterEngineConnectionRegistry.FlutterEngineActivityPluginBinding
// (the app names it platform.binding.ActivityBindingImpl, and g.m0_2 under its minified name): the
// activity plus the listeners plugins add.
package platform.binding;

import android.app.Activity;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.PluginRegistry;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Holds the activity and keeps permission and activity-result listeners in insertion-ordered sets,
 * so a listener added twice is stored once.
 */
public final class ActivityBindingImpl extends g.m0_2 implements ActivityPluginBinding {
    public final Activity activity;
    public final Set<PluginRegistry.RequestPermissionsResultListener> permissionListeners = new LinkedHashSet<>();
    public final Set<PluginRegistry.ActivityResultListener> activityResultListeners = new LinkedHashSet<>();

    public ActivityBindingImpl(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    /**
     * Returns the activity itself, whereas the embedding's binding returns a
     * HiddenLifecycleReference.
     */
    @Override
    public Object getLifecycle() {
        return activity;
    }

    @Override
    public void addRequestPermissionsResultListener(PluginRegistry.RequestPermissionsResultListener listener) {
        permissionListeners.add(listener);
    }

    @Override
    public void removeRequestPermissionsResultListener(PluginRegistry.RequestPermissionsResultListener listener) {
        permissionListeners.remove(listener);
    }

    @Override
    public void addActivityResultListener(PluginRegistry.ActivityResultListener listener) {
        activityResultListeners.add(listener);
    }

    @Override
    public void removeActivityResultListener(PluginRegistry.ActivityResultListener listener) {
        activityResultListeners.remove(listener);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void addOnNewIntentListener(PluginRegistry.NewIntentListener listener) {
        f_3.add(listener);
    }

    @Override
    public void removeOnNewIntentListener(PluginRegistry.NewIntentListener listener) {
        f_3.remove(listener);
    }
}

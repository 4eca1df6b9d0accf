// @handwritten androidx-part
// Stand-in for androidx.lifecycle.ProcessLifecycleOwner (lifecycle-process): the whole app's
// lifecycle, driven by the activities' callbacks. Fields as the code reads them: a = started
// activities, b = resumed activities, c = pause sent, d = stop sent, f = the registry.
package androidx.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class ProcessLifecycleOwner implements LifecycleOwner {
    private static final long TIMEOUT_MS = 700;
    private static final ProcessLifecycleOwner INSTANCE = new ProcessLifecycleOwner();

    public int a;
    public int b;
    public boolean c = true;
    public boolean d = true;
    public final LifecycleRegistry f = new LifecycleRegistry(this);
    private Handler handler;
    private boolean attached;

    private final Runnable delayedPause = () -> {
        if (b == 0) {
            c = true;
            f.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        }
        if (a == 0 && c) {
            f.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
            d = true;
        }
    };

    public static ProcessLifecycleOwner get() {
        return INSTANCE;
    }

    /** Starts following the application's activities (done once, from the application). */
    public static void init(Context context) {
        // Nothing calls this automatically, unlike the library, whose startup initializer attaches
        // it, so the state stays INITIALIZED until this runs.
        INSTANCE.attach(context);
    }

    @Override
    public Lifecycle getLifecycle() {
        return f;
    }

    private synchronized void attach(Context context) {
        if (attached) {
            return;
        }
        attached = true;
        handler = new Handler(Looper.getMainLooper());
        f.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(
                new Application.ActivityLifecycleCallbacks() {
                    @Override
                    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    }

                    @Override
                    public void onActivityStarted(Activity activity) {
                        a++;
                        if (a == 1 && d) {
                            f.handleLifecycleEvent(Lifecycle.Event.ON_START);
                            d = false;
                        }
                    }

                    @Override
                    public void onActivityResumed(Activity activity) {
                        b++;
                        if (b == 1) {
                            if (c) {
                                f.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
                                c = false;
                            } else {
                                handler.removeCallbacks(delayedPause);
                            }
                        }
                    }

                    @Override
                    public void onActivityPaused(Activity activity) {
                        b--;
                        if (b == 0) {
                            handler.postDelayed(delayedPause, TIMEOUT_MS);
                        }
                    }

                    @Override
                    public void onActivityStopped(Activity activity) {
                        a--;
                        if (a == 0 && c) {
                            f.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                            d = true;
                        }
                    }

                    @Override
                    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                    }

                    @Override
                    public void onActivityDestroyed(Activity activity) {
                    }
                });
    }
}

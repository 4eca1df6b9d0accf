/*
 * Works through a list of paths: mode 0 calls OctopusUtils.revokeDalbeRelLease once per path, in
 * list order, on the calling thread, while other modes submit one SettingsCallbackLambda with code
 * 27 to TaskRunner.
 */
package app.dalberel;

import android.content.Context;

import java.util.List;

import app.core.SettingsCallbackLambda;
import app.keyboard.TaskRunner;
import app.octopus.util.OctopusUtils;

public final class ShareTaskRunnable implements Runnable {
    public final int mode;
    public final List paths;
    public final Context context;

    public ShareTaskRunnable(int mode, Context context, List paths) {
        this.mode = mode;
        this.paths = paths;
        this.context = context;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // Entries are cast to String; a non-string entry throws ClassCastException after
                // earlier paths were already handled.
                for (String path : (List<String>) this.paths) {
                    OctopusUtils.revokeDalbeRelLease(this.context, path);
                }
                return;
            default:
                // Any mode other than 0 hands the whole list to a single path-list job instead of
                // looping here.
                TaskRunner.execute(new SettingsCallbackLambda(27, this.paths, this.context));
                return;
        }
    }
}

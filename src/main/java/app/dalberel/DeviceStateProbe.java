/*
 * Computes one of three values on demand, chosen by the mode given to the constructor: a boot
 * identifier (0), a new WechatClient for the context (1), or a rescheduled pending TaskRunner job
 * (any other mode). ShareHostBridge.createStore hands a mode-0 instance to DalbeRelManager, and
 * ShareTask later stores its result as the boot field of an authorization record.
 */
package app.dalberel;

import android.content.Context;
import android.provider.Settings;

import java.io.File;

import app.keyboard.TaskRunner;

public final class DeviceStateProbe extends kb.j_2 implements jb.a_2 {

    public final int mode;

    public final Context context;

    public DeviceStateProbe(Context context, int mode) {
        super(0);
        this.mode = mode;
        this.context = context;
    }

    @Override
    public final Object b() {
        int mode = this.mode;
        Context context = this.context;
        switch (mode) {
            case 0: {
                // The global boot_count setting can be null, and only then is the kernel boot_id
                // file read instead.
                String string = Settings.Global.getString(context.getContentResolver(), "boot_count");
                if (string == null) {
                    ShareHostBridge shareHostBridge = ShareHostBridge.INSTANCE;
                    Object objA;
                    // Without a boot counter, the kernel boot id identifies the current boot
                    try {
                        objA = pb.h_2.E0(gb.j_2.l0(new File("/proc/sys/kernel/random/boot_id"))).toString();
                    } catch (Throwable th) {
                        objA = new wa.e_2(th);
                    }
                    // A failure while reading boot_id becomes an empty string, so the fallback
                    // never throws out of b().
                    string = (String) (objA instanceof wa.e_2 ? "" : objA);
                }
                return string;
            }
            case 1:
                return new WechatClient(context);
            default: {
                String tag = TaskRunner.TAG;
                try {
                    // A null pending time skips scheduling, and any exception from reading or
                    // scheduling is swallowed.
                    Number number = TaskRunner.readPendingTime(context);
                    if (number != null) {
                        TaskRunner.schedule(context, number.longValue());
                    }
                } catch (Throwable th) {
                    // best effort; failures are ignored
                }
                return wa.k_2.a;
            }
        }
    }
}

// Stand-in for the Huawei AGConnect instance (AGConnectInstance): keeps one instance per package;
// the AGConnect cloud services themselves can't be had.
package e7;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class c_2 {
    /** Every instance initialized so far. */
    public static final ArrayList b = new ArrayList();
    /** Instances by package name. */
    public static final Map c = new HashMap();

    public final Context context;
    public final b7.a_2 options;

    public c_2(Context context, b7.a_2 options) {
        this.context = context;
        this.options = options;
    }

    /** Initializes the instance of the options' package. */
    public static synchronized void c(Context context, b7.a_2 options) {
        c_2 instance = new c_2(context, options);
        c.put(options.packageName, instance);
        b.add(instance);
    }
}

// Stand-in for the Huawei AGConnect options (AGConnectOptionsBuilder result): the options of the
// app's own package, read from the context.
package b7;

import android.content.Context;

public class a_2 {
    public final Context context;
    public final String packageName;

    public a_2(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.packageName = context.getPackageName();
    }

    /** Options built from the context. */
    public static a_2 d(Context context) {
        return new a_2(context);
    }
}

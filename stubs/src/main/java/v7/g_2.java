// Stand-in for flutter_secure_storage's storage factory under the minified name v7.g_2: makes the
// storage (v7.e_2) a method call works on, for the options that call carries.
package v7;

import android.content.Context;

public final class g_2 {
    public final Context context;

    public g_2(Context context) {
        this.context = context.getApplicationContext();
    }

    public static e_2 a(g_2 factory, f options) {
        return new e_2(factory.context, options);
    }
}

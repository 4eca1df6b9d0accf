// Stand-in for flutter_secure_storage's storage under the minified name v7.e_2: the storage of
// app.auth.SecureStorage for one call's options; j makes its cipher ready, then runs the call.
package v7;

import android.content.Context;

import app.auth.SecureStorage;

public final class e_2 extends SecureStorage {
    public e_2(Context context, f options) {
        super(context, options.a);
    }

    /** Readies the storage cipher for options, then runs call (the method call on this storage). */
    public void j(f options, Runnable call) throws Exception {
        if (storageCipher == null) {
            storageCipher = cipherFactory.create(options.a, null);
        }
        call.run();
    }
}

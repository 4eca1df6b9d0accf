/*
 * Abstract Binder base for McsSdkService that declares only a transaction code constant of 0.
 */
package remote;

import android.os.Binder;

public abstract class McsServiceStub extends Binder implements McsSdkService {
    public static final int transactionCode = 0x0;
}

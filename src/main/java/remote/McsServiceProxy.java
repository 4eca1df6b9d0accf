/*
 * Client-side binder proxy that sends a Bundle to the remote service as transaction 1 and blocks
 * for the reply; binder must be set before sendBundle is called.
 */
package remote;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class McsServiceProxy implements McsSdkService {
    public IBinder binder;
    @Override
    public IBinder asBinder() {
        return binder;
    }

    public void sendBundle(Bundle bundle) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.mcs.aidl.IMcsSdkService");
            // Writes 1 before the bundle to mark it as present, the usual AIDL encoding of a
            // non-null parcelable.
            _data.writeInt(1);
            bundle.writeToParcel(_data, 0);
            binder.transact(1, _data, _reply, 0);
            _reply.readException();
        }
        finally {
            _reply.recycle();
            _data.recycle();
        }

    }
}

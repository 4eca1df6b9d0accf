// Stand-in for the HeyTap (OPPO) MCS SDK service AIDL interface (com.mcs.aidl.IMcsSdkService).
package remote;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface McsSdkService extends IInterface {
    void sendBundle(Bundle bundle) throws RemoteException;
}

// Stand-in for the vivo push query callback: the registration id, or an error code.
package com.vivo.push.listener;

public interface IPushQueryActionListener {
    void onSuccess(Object regId);

    void onFail(Object errorCode);
}

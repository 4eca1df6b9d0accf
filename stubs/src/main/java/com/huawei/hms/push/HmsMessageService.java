// Stand-in for the Huawei HMS Push Kit messaging service base class (the vendor's push service
// can't be had). The push side delivers by starting the app's subclass, which the manifest declares
// with the action ACTION, carrying either EXTRA_TOKEN (a new token) or EXTRA_DATA (a data message);
// pushstub.MessagingService delivers them.
package com.huawei.hms.push;

import pushstub.MessagingService;

public class HmsMessageService extends MessagingService<RemoteMessage> {
    public static final String ACTION = "com.huawei.push.action.MESSAGING_EVENT";

    @Override
    protected RemoteMessage message(String data) {
        return new RemoteMessage(data);
    }
}

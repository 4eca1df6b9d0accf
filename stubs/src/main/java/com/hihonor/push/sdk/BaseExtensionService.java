// Stand-in for the Honor Push SDK service base: the push side starts the app's service (declared in
// the manifest with ACTION) with EXTRA_TOKEN for a new token or EXTRA_DATA for a data message
// (pushstub.MessagingService delivers them).
package com.hihonor.push.sdk;

import pushstub.MessagingService;

public abstract class BaseExtensionService extends MessagingService<HonorPushDataMsg> {
    public static final String ACTION = "com.hihonor.push.action.MESSAGING_EVENT";

    @Override
    protected HonorPushDataMsg message(String data) {
        return new HonorPushDataMsg(data);
    }
}

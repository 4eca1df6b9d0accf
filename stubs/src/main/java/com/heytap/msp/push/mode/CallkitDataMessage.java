// Stand-in for the HeyTap (OPPO) push call-kit message (type 4120): the intent's extras as sent.
package com.heytap.msp.push.mode;

import android.content.Intent;
import android.os.Bundle;

public class CallkitDataMessage extends BaseMode {
    private final int messageType;
    private final Bundle extras;

    public CallkitDataMessage(Intent intent, int messageType) {
        this.messageType = messageType;
        this.extras = intent.getExtras() != null ? new Bundle(intent.getExtras()) : new Bundle();
    }

    public Bundle getExtras() {
        return extras;
    }

    @Override
    public int getType() {
        return messageType;
    }
}

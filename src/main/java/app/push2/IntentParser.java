package app.push2;

import android.content.Context;
import android.content.Intent;

import com.heytap.msp.push.mode.BaseMode;

/**
 * Implementations return null for message types they do not handle.
 */
public interface IntentParser {
    BaseMode parse(Context context, int messageType, Intent intent);
}

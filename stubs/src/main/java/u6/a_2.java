// Stand-in for the HeyTap (OPPO) push message helper: reads the message type from the intent,
// parses a data message with app.push2.IntentMessageParser and runs it through
// app.keyboard.MessageTask (kind 1), which revokes or hands it to the callback service.
package u6;

import android.content.Context;
import android.content.Intent;

import app.keyboard.MessageTask;
import app.push2.IntentMessageParser;

import com.heytap.msp.push.callback.IDataMessageCallBackService;
import com.heytap.msp.push.mode.BaseMode;
import com.heytap.msp.push.mode.DataMessage;

public class a_2 {
    private static final a_2 INSTANCE = new a_2();

    public static void a(Context context, Intent intent, IDataMessageCallBackService callback) {
        int type = IntentMessageParser.parseMessageType(intent);
        BaseMode message = new IntentMessageParser(2).parse(context, type, intent);
        if (message instanceof DataMessage) {
            new MessageTask(INSTANCE, (DataMessage) message, context, callback).run();
        }
    }
}

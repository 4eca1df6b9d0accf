// Stand-in for the HeyTap (OPPO) push statistics: each message of each event becomes one statistic
// record, sent in one batch through app.util3.AppUtils.sendStatisticMessages.
package com.heytap.msp.push.statis;

import android.content.Context;

import com.heytap.msp.push.mode.DataMessage;
import com.heytap.msp.push.mode.MessageStat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class StatisticUtils {
    public static boolean statisticEvent(Context context, Map<String, List<DataMessage>> events) {
        List<MessageStat> stats = new ArrayList<>();
        for (Map.Entry<String, List<DataMessage>> event : events.entrySet()) {
            for (DataMessage message : event.getValue()) {
                stats.add(new MessageStat(message.getMessageType(), context.getPackageName(), message.getGlobalId(),
                        message.getTaskID(), event.getKey(), null, message.getStatisticsExtra(), message.getDataExtra()));
            }
        }
        return app.util3.AppUtils.sendStatisticMessages(context, stats);
    }
}

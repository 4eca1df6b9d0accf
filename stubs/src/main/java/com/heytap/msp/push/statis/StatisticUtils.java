// Stand-in for the HeyTap (OPPO) push statistics: each message of each event is reported through
// the app's util.AppUtils.sendMessageStat (which sends the MCS statistic batch).
package com.heytap.msp.push.statis;

import android.content.Context;

import com.heytap.msp.push.mode.DataMessage;

import java.util.List;
import java.util.Map;

import util.AppUtils;

public class StatisticUtils {
    public static void statisticEvent(Context context, Map<String, List<DataMessage>> events) {
        for (Map.Entry<String, List<DataMessage>> event : events.entrySet()) {
            for (DataMessage message : event.getValue()) {
                AppUtils.sendMessageStat(context, event.getKey(), message);
            }
        }
    }
}

// Stand-in for the HeyTap (OPPO) push statistic record: one event about one message, sent to the
// MCS service as a JSON string.
package com.heytap.msp.push.mode;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds one statistic event and turns it into a JSON string with the time it was built; if
 * building the JSON fails, toJsonObject returns "{}".
 */
public class MessageStat {
    private final int type;
    private final String appPackage;
    private final String globalId;
    private final String taskId;
    private final String eventId;
    private final String property;
    private final String statisticsExtra;
    private final String dataExtra;
    private final long eventTime = System.currentTimeMillis();

    public MessageStat(String appPackage, String eventId) {
        this(0, appPackage, null, null, eventId, null, null, null);
    }

    public MessageStat(int type, String appPackage, String globalId, String taskId, String eventId, String property,
            String statisticsExtra, String dataExtra) {
        this.type = type;
        this.appPackage = appPackage;
        this.globalId = globalId;
        this.taskId = taskId;
        this.eventId = eventId;
        this.property = property;
        this.statisticsExtra = statisticsExtra;
        this.dataExtra = dataExtra;
    }

    public String toJsonObject() {
        try {
            return new JSONObject().put("type", type).put("appPackage", appPackage).put("globalID", globalId)
                    .put("taskID", taskId).put("eventID", eventId).put("property", property)
                    .put("statistics_extra", statisticsExtra).put("data_extra", dataExtra)
                    .put("eventTime", eventTime).toString();
        } catch (JSONException e) {
            return "{}";
        }
    }
}

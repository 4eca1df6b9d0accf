package app.push2;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.compat.CompatUtils;

import app.logging.PushLog;

import app.octopus.util.AppUtils;

import app.push.CallBackResult;

import com.heytap.msp.push.mode.BaseMode;
import com.heytap.msp.push.mode.CallkitDataMessage;
import com.heytap.msp.push.mode.DataMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Chooses one of three parse routines by the kind fixed at construction. Kind 0 uses the factor
 * path, kind 1 the callkit path, and every other value the data-message path.
 */
public final class IntentMessageParser implements IntentParser {
    public final int kind;

    public IntentMessageParser(int kind) {
        this.kind = kind;
    }

    @Override
    public final BaseMode parse(Context context, int messageType, Intent intent) {
        switch (kind) {
            case 0:
                return parseOpenFactorAction(messageType, intent);
            case 1:
                return parseCallkitAction(messageType, intent);
            default:
                return parseMessageByIntent(context, messageType, intent);
        }
    }

    /**
     * Handles only type 4105 and returns null for any other. The result is created before any
     * field is read, so a failed parse still returns a partly filled object rather than null.
     */
    private BaseMode parseOpenFactorAction(int messageType, Intent intent) {
        if (4105 != messageType)
            return null;
        CallBackResult result = null;
        try {
            result = new CallBackResult();
            // This stays -2 if "command" or "code" is missing or not numeric, because parseInt
            // throws before the assignment.
            result.responseCode = -2;
            result.command = Integer.parseInt(CompatUtils.orEmpty(intent
                    .getStringExtra("command")));
            result.responseCode = Integer.parseInt(CompatUtils.orEmpty(
                    intent.getStringExtra("code")));
            result.content = CompatUtils.orEmpty(intent
                    .getStringExtra("content"));
            CompatUtils.orEmpty(intent.getStringExtra("appKey"));
            CompatUtils.orEmpty(intent.getStringExtra("appSecret"));
            result.appPackage = CompatUtils.orEmpty(intent
                    .getStringExtra("appPackage"));
        } catch (Exception e) {
            PushLog.logMcsDebug("OnHandleIntent--" + e.getMessage());
        } finally {
            PushLog.logMcsDebugTagged("a", "parseMessageByIntent() finally will get miniProgramPkg");
            // The result is null here only if its constructor threw. A partly filled result still
            // gets miniProgramPkg and is logged.
            if (result != null) {
                try {
                    PushLog.logMcsDebugTagged("a", "parseMessageByIntent() miniProgramPkg : message is not null and will get miniProgramPkg from intent .");
                    // This is not passed through orEmpty, so it can be null when the extra is
                    // absent.
                    result.miniProgramPkg = intent.getStringExtra("miniProgramPkg");
                    PushLog.logMcsDebug("OnHandleIntent-message:"
                            + result.toString());
                } catch (Exception e) {
                    PushLog.logMcsDebug("OnHandleIntent--" + e.getMessage()
                            + " ");
                }
            }
        }
        return result;
    }

    /**
     * Only type 4120 builds a message, and that message reads its own fields from the intent.
     */
    private BaseMode parseCallkitAction(int messageType, Intent intent) {
        return (4120 == messageType) ? new CallkitDataMessage(intent,
                messageType) : null;
    }

    private BaseMode parseMessageByIntent(Context context, int messageType,
                                          Intent intent) {
        DataMessage result = null;
        // Any other type returns null without sending a stat.
        if (4103 == messageType
                || 4098 == messageType
                || 4108 == messageType) {
            try {
                DataMessage message = new DataMessage();
                message.setMessageID(CompatUtils.orEmpty(intent
                        .getStringExtra("messageID")));
                message.setTaskID(CompatUtils.orEmpty(intent
                        .getStringExtra("taskID")));
                message.setGlobalId(CompatUtils.orEmpty(intent
                        .getStringExtra("globalID")));
                message.setAppPackage(CompatUtils.orEmpty(intent
                        .getStringExtra("appPackage")));
                message.setTitle(CompatUtils.orEmpty(intent
                        .getStringExtra("title")));
                message.setContent(CompatUtils.orEmpty(intent
                        .getStringExtra("content")));
                message.setDescription(CompatUtils.orEmpty(intent
                        .getStringExtra("description")));
                String notifyId = CompatUtils.orEmpty(
                        intent.getStringExtra("notifyID"));
                int notifyIdInt = 0;
                // An empty notifyID becomes 0. A non-numeric value throws, which drops the whole
                // message and leaves result null.
                if (!TextUtils.isEmpty(notifyId)) {
                    notifyIdInt = Integer.parseInt(notifyId);
                }
                message.setNotifyID(notifyIdInt);
                message.setMiniProgramPkg(CompatUtils.orEmpty(intent
                        .getStringExtra("miniProgramPkg")));

                message.setMessageType(messageType);
                message.setEventId(CompatUtils.orEmpty(intent
                        .getStringExtra("eventId")));
                message.setStatisticsExtra(CompatUtils.orEmpty(intent
                        .getStringExtra("statistics_extra")));
                String dataExtra = CompatUtils.orEmpty(
                        intent.getStringExtra("data_extra"));
                message.setDataExtra(dataExtra);

                // msg_command is optional and lives inside the data_extra JSON. Malformed JSON is
                // logged and treated as absent, so the value is 0. A non-numeric command throws
                // and drops the message.
                String msgCommand = "";
                if (!TextUtils.isEmpty(dataExtra)) {
                    try {
                        JSONObject json = new JSONObject(dataExtra);
                        msgCommand = json.optString("msg_command");
                    } catch (JSONException e) {
                        PushLog.logMcsDebug(e.getMessage());
                    }
                }
                int msgCommandInt = 0;
                if (!TextUtils.isEmpty(msgCommand)) {
                    msgCommandInt = Integer.parseInt(msgCommand);
                }
                message.setMsgCommand(msgCommandInt);

                message.setBalanceTime(CompatUtils.orEmpty(intent.getStringExtra("balanceTime")));
                message.setStartDate(CompatUtils.orEmpty(intent.getStringExtra("startDate")));
                message.setEndDate(CompatUtils.orEmpty(intent.getStringExtra("endDate")));
                message.setTimeRanges(CompatUtils.orEmpty(intent.getStringExtra("timeRanges")));
                message.setRule(CompatUtils.orEmpty(intent.getStringExtra("rule")));
                message.setForcedDelivery(CompatUtils.orEmpty(intent
                        .getStringExtra("forcedDelivery")));
                message.setDistinctContent(CompatUtils.orEmpty(intent
                        .getStringExtra("distinctBycontent")));
                message.setAppId(CompatUtils.orEmpty(intent.getStringExtra("appID")));
                // This is assigned only after every field parsed, so any exception above leaves
                // result null.
                result = message;
            } catch (Exception e) {
                PushLog.logMcsDebug("OnHandleIntent--" + e.getMessage());
            }
            // The stat is sent even when parsing failed, in which case result is null.
            AppUtils.sendMessageStat(context, "push_transmit", result);
        }
        return result;
    }

    /**
     * Returns 4096 when the intent is null or "type" is missing or not an integer.
     */
    public static int parseMessageType(Intent intent) {
        if (intent == null)
            return 4096;
        int type = 4096;
        try {
            type = Integer.parseInt(CompatUtils.orEmpty(intent
                    .getStringExtra("type")));
        } catch (Exception e) {
            PushLog.logMcsError("parseMessageType e:" + e.getMessage());
        }
        PushLog.logMcsDebug("parseMessageType type:" + type);
        return type;
    }


}

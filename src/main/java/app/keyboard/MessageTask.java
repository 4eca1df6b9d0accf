/*
 * A Runnable whose run() branches on the kind fixed by its constructor. Kind 0 repeats a held
 * LegendButton's action every 70 ms while it stays pressed. Kind 1 handles a push DataMessage.
 * Kind 2 calls payload and posts the result to a Handler. Any other kind, here 3, turns a method
 * call into a request and reports failures through the object in context. The untyped fields
 * payload, context and target hold different objects per kind, so the casts in run() must match
 * the constructor that set kind.
 */
package app.keyboard;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;

import com.heytap.msp.push.callback.IDataMessageCallBackService;
import com.heytap.msp.push.mode.DataMessage;
import com.heytap.msp.push.statis.StatisticUtils;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Runnable whose behaviour is selected by {@code kind}.
 */
public final class MessageTask implements Runnable {

    public final int kind;
    public Object payload;
    public Object context;
    public Object target;

    /**
     * @param view  the LegendButton
     * @param bar  the CandidateBar
     * @param action  action
     */
    public MessageTask(LegendButton view, CandidateBar bar, jb.a_2 action) {
        kind    = 0;
        this.payload    = view;
        this.context = bar;
        this.target = action;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                LegendButton button = (LegendButton)payload;
                // The repeat continues only while the button is still pending, pressed, attached
                // and shown.
                if ( button.pending
                        &&  button.isPressed()
                        &&  button.isAttachedToWindow()
                        &&  button.isShown() ) {

                    // Deletable buttons send a repeated DEL key through the color scheme; other
                    // buttons invoke the action stored in target.
                    if (button.deletable) {
                        CandidateBar candidateBar = (CandidateBar)context;
                        candidateBar.colorScheme.repeatKey(android.view.KeyEvent.KEYCODE_DEL);
                    } else {
                        jb.a_2 action = (jb.a_2)target;
                        action.b();
                    }

                    // reschedule
                    if (button.pending && button.isPressed() && button.isAttachedToWindow() && button.isShown()) {
                        button.postDelayed(this, 70L);
                    }
                    return;

                }

                // condition not met → stop
                button.cancelPendingPress();
                break;
            case 1:
                Context c = (Context)context;
                DataMessage message = (DataMessage)payload;
                // Command 1 is handled as a revoke: its notification is cancelled and a statistic
                // event is reported. Any other command goes to the callback service.
                if (message.getMsgCommand() == 1) {
                    h2.h_2.f("Receive revokeMessage  extra : "
                            + message.getStatisticsExtra() + "notifyId :" + message.getNotifyID()
                            + "messageId : " + message.getTaskID());

                    // 取消对应通知
                    NotificationManager notificationManager = (NotificationManager) c.getSystemService(Context.NOTIFICATION_SERVICE);
                    notificationManager.cancel(message.getNotifyID());

                    // 上报撤销统计
                    HashMap eventMap = new HashMap<>();
                    ArrayList tempList = new ArrayList<>();
                    tempList.add(message);
                    eventMap.put(message.getEventId(), tempList);
                    StatisticUtils.statisticEvent(c, eventMap);
                } else {
                    IDataMessageCallBackService callback = (IDataMessageCallBackService)target;
                    callback.processMessage(c, message);
                }
                break;
            case 2:
                // An exception from call() leaves result null, and the consumer is still posted
                // with that null.
                Object result;
                try {
                    v1.d_2 task = (v1.d_2)payload;
                    result = task.call();
                } catch (Exception e) {
                    result = null;
                }
                r0.g_2 consumer = (r0.g_2)context;
                Handler handler = (Handler)target;
                handler.post(new v5.b_2(6, consumer, result));
                break;
            default:

            try {
                da.m_2 methodCall = (da.m_2)payload;
                // The arguments must be a non-null Map. A null call, null arguments or a non-Map
                // each end in reportError instead of a request.
                if (methodCall != null && methodCall.b != null) {
                    if (!(methodCall.b instanceof Map)) {
                        reportError(new IllegalArgumentException("Method call arguments must be a Map"));
                        return;
                    }
                    Map<?, ?> argumentsMap = (Map<?, ?>) methodCall.b;

                    Object optionsObj = argumentsMap.get("options");
                    // A missing or non-Map options entry falls back to an empty map, so the
                    // request is still built.
                    Map options = optionsObj instanceof Map
                            ? (Map) optionsObj
                            : new HashMap<>();

                    final v7.f  requestOptions = new v7.f(options);
                    final v7.e_2 request = v7.g_2.a((v7.g_2) target, requestOptions);
                    request.j(requestOptions, new r2.t_2(this, request, requestOptions, 11));


                } else {
                    reportError(new IllegalArgumentException("Method call arguments are null"));
                }
            } catch (Exception e) {
                reportError(e);
            }
            break;
        }
    }

    public MessageTask() {
        super();
        kind = 2;

    }

    /**
     * Constructor for the method-call variant.
     * @param methodCall
     * @param methodResult
     */
    public MessageTask(v7.g_2 requestFactory, da.m_2 methodCall, ca.k_2 methodResult) {
        super();
        kind    = 3;
        target  = requestFactory;
        payload = methodCall;
        context = methodResult;
    }

    /**
     * Sends the exception message, or "Unknown error" when it has none, together with the full
     * stack trace text to the ca.k_2 held in context; the method-call branch stores that object
     * there.
     */
    public void reportError(Exception e) {
        // Capture the stack trace of the exception
        StringWriter sw = new StringWriter();
        e.printStackTrace(new PrintWriter(sw));

        // Get the exception message
        String errorMessage = (e.getMessage() != null) ? e.getMessage() : "Unknown error";

        // Send the error back
        ca.k_2 methodResult = (ca.k_2)context;
        methodResult.a("Exception encountered", errorMessage, sw.toString());
    }

    /**
     * Constructor for the data-message variant.
     * @param pushHelper
     * @param dataMessage  data message
     */
    public MessageTask(u6.a_2 pushHelper, DataMessage dataMessage, Context context, IDataMessageCallBackService callBackService) {
        super();
        kind    = 1;
        payload = dataMessage;
        this.context =context;
        target  = callBackService;
    }
}

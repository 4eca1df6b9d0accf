/*
 * Broadcast receiver that cancels the attendance reminders through MiscUtils on every broadcast it
 * gets, ignoring the intent's contents.
 */
package com.ralvevia.cockpit_mobile;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.util.MiscUtils;

public final class AttendanceReminderReceiver extends BroadcastReceiver {
    public static final int DEFAULT_CODE;

    static {
        DEFAULT_CODE = 0;
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        MiscUtils.cancelAttendanceReminders(context);
    }
}

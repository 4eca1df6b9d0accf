/*
 * Foreground service that keeps recording alive with an ongoing notification and a partial wake
 * lock. The notification's pause/resume and stop buttons send "toggle" and "stop" intents back to
 * this service. The service hands these to the static actionListener installed by MainActivity
 * instead of acting on them itself. Any other start redraws the notification for the current
 * paused state and takes the wake lock on the first start only.
 */
package com.ralvevia.cockpit_mobile;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;

import app.bridge.ResultHandler;
import app.bridge3.NotificationHelper;

import channels.ChannelInitializer;

import foreground.ActionListener;

import kb.i_2;

public final class TingjiRecordingService extends Service {
    /**
     * Set and cleared by MainActivity. While it is null, toggle and stop intents are dropped.
     */
    public static ResultHandler actionListener;
    public boolean paused;
    /**
     * Null until the first ordinary start, then released and cleared in onDestroy.
     */
    public PowerManager.WakeLock wakeLock;

    @Override // android.app.Service
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override // android.app.Service
    public final void onDestroy() {
        PowerManager.WakeLock wakeLock = this.wakeLock;
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
        this.wakeLock = null;
        // 1 is STOP_FOREGROUND_REMOVE, so the notification is removed with the service.
        stopForeground(1);
        super.onDestroy();
    }

    @Override // android.app.Service
    public final int onStartCommand(Intent intent, int flags, int startId) {
        if (i_2.a(intent != null ? intent.getAction() : null, "toggle")
                || i_2.a(intent != null ? intent.getAction() : null, "stop")) {
            ResultHandler resultHandler = actionListener;
            if (resultHandler != null) {
                String action = intent.getAction();
                resultHandler.a(action);
            }
            // 2 is START_NOT_STICKY, so the system does not restart the service after killing it.
            return 2;
        }
        // A "paused" extra updates the remembered state. A start without it, or with a null
        // intent, keeps the previous value.
        this.paused = intent != null ? intent.getBooleanExtra("paused", this.paused) : this.paused;
        NotificationManager notificationManager = getSystemService(NotificationManager.class);
        if (Build.VERSION.SDK_INT >= 26) {
            ChannelInitializer.prepare();
            notificationManager.createNotificationChannel(NotificationHelper.createRecordingChannel());
        }
        // 201326592 is FLAG_IMMUTABLE | FLAG_UPDATE_CURRENT. Request codes 3701, 3702 and 3703
        // keep the open, toggle and stop intents distinct.
        PendingIntent activity = PendingIntent.getActivity(this, 3701, new Intent(this, MainActivity.class), 201326592);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            builder = NotificationHelper.recordingNotificationBuilder(this);
        } else {
            builder = new Notification.Builder(this);
        }
        Notification notification = builder.setSmallIcon(android.R.drawable.ic_btn_speak_now).setContentTitle(this.paused ? "云帆听记已暂停" : "云帆听记录音中").setContentText("点击返回八爪鱼，暂停或结束录音").setOngoing(true).setContentIntent(activity).addAction(android.R.drawable.ic_media_pause, this.paused ? "继续" : "暂停", PendingIntent.getService(this, 3702, new Intent(this, TingjiRecordingService.class).setAction("toggle"), 201326592)).addAction(android.R.drawable.ic_menu_save, "结束并保存", PendingIntent.getService(this, 3703, new Intent(this, TingjiRecordingService.class).setAction("stop"), 201326592)).build();
        if (Build.VERSION.SDK_INT >= 29) {
            ActionListener.startForeground(this, notification);
        } else {
            startForeground(3701, notification);
        }
        // Repeated starts only redraw the notification and never take a second wake lock.
        if (this.wakeLock != null) {
            return 2;
        }
        Object systemService = getSystemService("power");
        // Level 1 is PARTIAL_WAKE_LOCK, which keeps the CPU running with the screen off. The
        // 21600000 ms timeout is 6 hours, after which the lock releases itself even if onDestroy
        // never runs.
        PowerManager.WakeLock lock = ((PowerManager) systemService).newWakeLock(1, "octopus:tingji");
        lock.acquire(21600000L);
        this.wakeLock = lock;
        return 2;
    }
}

package com.ralvevia.cockpit_mobile;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;

import java.util.LinkedHashSet;

import app.bridge3.NotificationHelper;

/**
 * Keeps the process in the foreground while recordings upload. Each upload holds a lease id:
 * acquireUploadService adds it to activeLeases and starts the service; releaseUploadService drops
 * one and stops the service after the last.
 */
public final class TingjiUploadService extends Service {
    public static final LinkedHashSet<String> activeLeases = new LinkedHashSet<>();
    public static TingjiUploadService instance;
    public PowerManager.WakeLock wakeLock;

    @Override // android.app.Service
    public final IBinder onBind(Intent intent) {
        // Start-only, like the recording service.
        return null;
    }

    @Override // android.app.Service
    public final void onCreate() {
        super.onCreate();
        instance = this;
    }

    @Override // android.app.Service
    public final void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        activeLeases.clear();
        PowerManager.WakeLock lock = this.wakeLock;
        if (lock != null && lock.isHeld()) {
            lock.release();
        }
        this.wakeLock = null;
        stopForeground(1);
        super.onDestroy();
    }

    @Override // android.app.Service
    public final int onStartCommand(Intent intent, int flags, int startId) {
        Notification notification = buildNotification();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(3704, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
        } else {
            startForeground(3704, notification);
        }
        if (activeLeases.isEmpty()) {
            // Every lease was released before the start arrived.
            stopSelf();
            return 2;
        }
        if (this.wakeLock == null) {
            PowerManager.WakeLock lock = ((PowerManager) getSystemService("power")).newWakeLock(1, "octopus:tingji-upload");
            // Partial wake lock, released in onDestroy or after 6 hours at the latest.
            lock.acquire(21600000L);
            this.wakeLock = lock;
        }
        return 2;
    }

    /** Shows the current number of uploads. */
    public final void refreshNotification() {
        NotificationManager manager = getSystemService(NotificationManager.class);
        if (manager != null) {
            manager.notify(3704, buildNotification());
        }
    }

    private Notification buildNotification() {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = getSystemService(NotificationManager.class);
            manager.createNotificationChannel(NotificationHelper.createUploadChannel());
            builder = NotificationHelper.uploadNotificationBuilder(this);
        } else {
            builder = new Notification.Builder(this);
        }
        PendingIntent activity = PendingIntent.getActivity(this, 3704, new Intent(this, MainActivity.class), 201326592);
        int count = Math.max(1, activeLeases.size());
        return builder.setSmallIcon(android.R.drawable.stat_sys_upload)
                .setContentTitle("云帆听记正在上传录音")
                .setContentText(count + " 个录音上传中，请保持网络连接")
                .setOngoing(true)
                .setContentIntent(activity)
                .build();
    }
}

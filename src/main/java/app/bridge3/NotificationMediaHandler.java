/*
 * Method-call handler whose kind selects one of two call sets: kind 0 serves push-notification
 * calls backed by static state in VendorPushManager and NotificationHelper, and any other kind
 * saves an image or video file to the gallery on a background thread. Push consent comes in as a
 * privacy_accepted argument. When it is accepted, the current provider id is removed from the
 * disabled set, and if the provider is available the consent is stored and the provider is
 * initialized. The prepare call also marks VendorPushManager ready and flushes the single event
 * held in pendingEvent through EventDispatchTask.
 */
package app.bridge3;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;

import app.keyboard.MediaSaveTask;
import app.state.DispatchTask;
import app.text.StringUtils;

import com.ralvevia.cockpit_mobile.MainActivity;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class NotificationMediaHandler implements da.n_2 {

	// 0: push notification calls, otherwise gallery saving
	public final int kind;

	public final Activity activity;

	public NotificationMediaHandler(MainActivity activity, int kind) {
		this.kind = kind;
		this.activity = activity;
	}

	@Override
	public void e(da.m_2 methodCall, ca.k_2 result) {
		if (kind != 0) {
            if (methodCall.a.equals("saveToGallery")) {
                String path = (String) methodCall.a("path");
                String fileName = (String) methodCall.a("fileName");
                // Both arguments must be non-empty strings; if either is missing or empty, the
                // call answers invalidArgs.
                if (path != null && path.length() != 0 && fileName != null && fileName.length() != 0) {
                    // The extension is the text after the last dot, lowercased with Locale.ROOT so
                    // matching does not depend on the device language; for example "Clip.MP4"
                    // gives "mp4", which is then looked up in the image and video sets.
                    String extension = StringUtils.substringAfterLast(fileName, '.', "").toLowerCase(Locale.ROOT);
                    Set images = MediaExtensions.IMAGE_EXTENSIONS;
                    // isImage is passed to MediaSaveTask, while a name found in neither set is
                    // answered as unsupported and never reaches the save thread.
                    boolean isImage = images.contains(extension);
                    if (isImage || MediaExtensions.VIDEO_EXTENSIONS.contains(extension)) {
                        // Only below API 29 does saving need WRITE_EXTERNAL_STORAGE; any value
                        // other than 0 (PERMISSION_GRANTED) answers permissionRequired without
                        // asking the user for the permission.
                        if (Build.VERSION.SDK_INT < 29) {
                            if (activity.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                                result.a("permissionRequired", "Storage permission is required on this Android version.", null);
                                return;
                            }
                        }
                        ContentResolver contentResolver = activity.getContentResolver();
                        // The save runs on a new thread and MediaSaveTask owns the reply, so this
                        // method returns without answering.
                        new Thread(new MediaSaveTask(isImage, contentResolver, activity, fileName, extension, path, (io.flutter.plugin.common.MethodChannel.Result) result)).start();
                        return;
                    }
                    result.a("unsupported", "Gallery import supports images and videos.", null);
                    return;
                }
                result.a("invalidArgs", "Missing path or fileName.", null);
                return;
            }
            result.b();
        } else {
            Handler handler = VendorPushManager.mainHandler;
            // disabledProviderIds is shared static state; given consent, the current provider id
            // is removed from it before any provider call.
            Set set = VendorPushManager.disabledProviderIds;
            Activity activity = this.activity;
            String method = methodCall.a;
            boolean privacyAccepted;
            Map buildDeviceInfo;
            Map response;
            switch (method) {
			    case "requestNotificationAuthorization":
			        privacyAccepted = kb.i_2.a(methodCall.a("privacy_accepted"), Boolean.TRUE);
			        if (privacyAccepted) {
			            set.remove(VendorPushManager.currentProviderId());
					}
					// Consent alone is not enough: storing vendor_push_privacy_accepted, setting
					// up the provider and asking for permission also need isProviderAvailable, and
					// in this call setup runs before the permission request.
					if (privacyAccepted && VendorPushManager.isProviderAvailable(activity)) {
			            activity.getSharedPreferences("im.push.preferences.v1", 0).edit().putBoolean("vendor_push_privacy_accepted", true).apply();
			            VendorPushManager.initProvider(activity);
			            VendorPushManager.requestNotificationPermission(activity);
					}
					buildDeviceInfo = VendorPushManager.buildDeviceInfo(activity, privacyAccepted);
					// The device info is copied into a LinkedHashMap that keeps its key order, so
					// the permission entry can be overridden with "unavailable" without changing
					// the map buildDeviceInfo returned.
					response = new LinkedHashMap<>(buildDeviceInfo);
					if (!privacyAccepted) {
			            response.put("permission", "unavailable");
			        }
			        result.d(response);
			        return;
                case "status":
                    // status always passes false as the consent argument, whatever was accepted
                    // earlier.
                    result.d(VendorPushManager.buildDeviceInfo(activity, false));
                    return;
                case "prepare":
					privacyAccepted = kb.i_2.a(methodCall.a("privacy_accepted"), Boolean.TRUE);
					// ready is set before the reply and before the held event is flushed; the
					// consent steps match requestNotificationAuthorization, except that the
					// permission request comes before provider setup.
					VendorPushManager.ready = true;
					if (privacyAccepted) {
						set.remove(VendorPushManager.currentProviderId());
					}
					if (privacyAccepted && VendorPushManager.isProviderAvailable(activity)) {
						activity.getSharedPreferences("im.push.preferences.v1", 0).edit().putBoolean("vendor_push_privacy_accepted", true).apply();
						VendorPushManager.requestNotificationPermission(activity);
						VendorPushManager.initProvider(activity);
					}
					buildDeviceInfo = VendorPushManager.buildDeviceInfo(activity, privacyAccepted);
					response = new LinkedHashMap<>(buildDeviceInfo);
					if (!privacyAccepted) {
                        response.put("permission", "unavailable");
                    }
                    result.d(response);
                    // Deliver an event that arrived before the channel was prepared
                    PendingEvent event = VendorPushManager.pendingEvent;
                    if (event == null) {
                        return;
                    }
                    // Clearing pendingEvent before posting delivers the held event at most once,
                    // even if prepare is called again.
                    VendorPushManager.pendingEvent = null;
                    String str = event.method;
                    Map eventArguments = (Map) event.intent;
                    // Kind 1 forwards the event through VendorPushManager.callback when the main
                    // handler runs it.
                    handler.post(new EventDispatchTask(str, eventArguments, 1));
                    return;
				case "openNotificationSettings":
					// The settings screen opens for this app's package, and the reply is device
					// info read right away, before the user changes anything there.
					Intent notificationIntent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS")
							.putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName());
					activity.startActivity(notificationIntent);
					result.d(VendorPushManager.buildDeviceInfo(activity, false));
					return;
                case "playNotificationSound":
                    // Releasing the previous player first keeps a single player in
                    // NotificationHelper.player.
                    NotificationHelper.releasePlayer();
                    Context applicationContext = activity.getApplicationContext();
                    try {
                        NotificationHelper.ensureNotificationChannel(applicationContext);
                        Uri notificationSoundUri = NotificationHelper.getNotificationSoundUri(applicationContext);
                        // With no sound URI nothing is played, but the call still answers null.
                        if (notificationSoundUri != null) {
                            MediaPlayer mediaPlayer = new MediaPlayer();
                            NotificationHelper.player = mediaPlayer;
                            // Usage 5 and content type 4 are AudioAttributes.USAGE_NOTIFICATION
                            // and CONTENT_TYPE_SONIFICATION.
                            AudioAttributes audioAttributes = new AudioAttributes.Builder().setUsage(5).setContentType(4).build();
                            mediaPlayer.setAudioAttributes(audioAttributes);
                            mediaPlayer.setDataSource(applicationContext, notificationSoundUri);
                            mediaPlayer.setOnPreparedListener(new PlaybackPreparedListener(applicationContext, notificationSoundUri));
                            mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener());
                            mediaPlayer.setOnErrorListener(new PlaybackErrorListener());
                            // A DispatchTask for this player is scheduled on
                            // NotificationHelper.mainHandler 10000 ms later and kept in
                            // pendingRunnable; prepareAsync then returns at once, and the
                            // listeners take over when preparation ends or fails.
                            DispatchTask dispatchTask = new DispatchTask(13, mediaPlayer);
                            NotificationHelper.mainHandler.postDelayed(dispatchTask, 10000L);
                            NotificationHelper.pendingRunnable = dispatchTask;
                            mediaPlayer.prepareAsync();
                        }
                    } catch (Exception audioError) {
                        // A setup failure releases the partly built player, and the call still
                        // answers null, so the caller never receives an audio error.
                        NotificationHelper.releasePlayer();
                    }
                    result.d(null);
                    return;
                default:
                    break;
            }
            result.b();
        }
	}
}

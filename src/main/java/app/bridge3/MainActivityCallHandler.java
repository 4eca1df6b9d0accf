/*
 * Method-call handler for the main activity whose kind picks one of three call sets: kind 0
 * answers "directory" with a path under the no-backup files directory, kind 1 opens the phone
 * dialer for a digits-only number, and any other kind drives the recording and upload services.
 * Each branch answers through the passed ca.k_2 result and uses result.b() for names it does not
 * handle. The upload calls share TingjiUploadService.activeLeases: release removes a lease id from
 * that set and stops the upload service once the set is empty.
 */
package app.bridge3;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import app.analysis.DispatchTask;
import app.camerax.PluginUtils;
import app.player.internal.NotificationHelper;

import com.ralvevia.cockpit_mobile.MainActivity;
import com.ralvevia.cockpit_mobile.TingjiRecordingService;
import com.ralvevia.cockpit_mobile.TingjiUploadService;

import java.io.File;
import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.Set;

public final class MainActivityCallHandler implements da.n_2 {

	// 0: feedback directory, 1: phone dialer, otherwise recording and upload services
	public final int kind;

	public final MainActivity activity;

	public MainActivityCallHandler(MainActivity activity, int kind) {
		this.kind = kind;
		this.activity = activity;
	}

	@Override
	public void e(da.m_2 methodCall, ca.k_2 result) {
		switch (kind) {
            case 0:
                // The path is only built and returned; this handler does not create the
                // attendance-feedback directory.
                if (methodCall.a.equals("directory")) {
                    result.d(new File(activity.getNoBackupFilesDir(), "attendance-feedback").getAbsolutePath());
                    return;
                } else {
                    result.b();
                    return;
                }
            case 1:
                if (methodCall.a.equals("open")) {
                    String number;
                    // A non-String argument, including null, counts as no number, and the call
                    // answers FALSE rather than an error.
                    Object arguments = methodCall.b;
                    if (arguments instanceof String) {
                        number = (String) arguments;
                    } else {
                        number = null;
                    }
                    if (number == null || !app.camera2.Utils.matchesRegex("[0-9]{3,20}", number)) {
                        result.d(Boolean.FALSE);
                    } else {
                        try {
                            // ACTION_DIAL opens the dialer with the number filled in and places no
                            // call; a missing dialer app or a SecurityException also answers
                            // FALSE, so TRUE means the activity was started.
                            Intent intent = new Intent("android.intent.action.DIAL", Uri.fromParts("tel", number, null));
                            activity.startActivity(intent);
                            result.d(Boolean.TRUE);
                            return;
                        } catch (ActivityNotFoundException dialError) {
                            result.d(Boolean.FALSE);
                            return;
                        } catch (SecurityException dialError2) {
                            result.d(Boolean.FALSE);
                            return;
                        }
                    }
                    return;
                }
                result.b();
                return;
            default:
                // All recording calls below share this one intent, so start, state updates and
                // stop all target the same service class.
                String method = methodCall.a;
                MainActivity mainActivity = this.activity;
                Intent intent2 = new Intent(mainActivity, TingjiRecordingService.class);
                try {
                    boolean paused;
                    String source;
                    String destination;
                    // Dispatch on the hash first, then confirm the exact method name
                    switch (method.hashCode()) {
                        // Each case confirms the full name with equals, so a different name that
                        // shares a hash still gets result.b().
                        case -2055820529:
                            if (method.equals("prepareAudio")) {
                                // A missing source makes requireNonNull throw, and the catch below
                                // turns that into a recording_service error; destination may be
                                // null and is passed on as it is.
                                source = (String) methodCall.a("source");
                                Objects.requireNonNull(source);
                                destination = (String) methodCall.a("destination");
                                // The audio work runs on a new thread, and the DispatchTask
                                // receives result, so this method returns without answering;
                                // exceptions on that thread are not caught here.
                                new Thread(new DispatchTask(destination, source, mainActivity, result, 10)).start();
                                return;
                            } else {
                                result.b();
                                return;
                            }
                        case -467842899:
                            if (method.equals("releaseUploadService")) {
                                LinkedHashSet leases = TingjiUploadService.activeLeases;
                                String leaseId = (String) methodCall.a("leaseId");
                                // A missing leaseId becomes the empty string, the same key that
                                // acquire uses for a missing id.
                                String leaseKey = leaseId != null ? leaseId : "";
                                Set set = TingjiUploadService.activeLeases;
                                // Releasing an id that is not in the set changes nothing and still
                                // answers null, so a repeated release has no effect.
                                if (set.remove(leaseKey)) {
                                    // Removing the last lease stops the upload service; otherwise
                                    // the running instance, if there is one, refreshes its
                                    // notification to match the remaining leases.
                                    if (set.isEmpty()) {
                                        mainActivity.stopService(new Intent(mainActivity, TingjiUploadService.class));
                                    } else {
                                        TingjiUploadService tingjiUploadService = TingjiUploadService.instance;
                                        if (tingjiUploadService != null) {
                                            tingjiUploadService.refreshNotification();
                                        }
                                    }
                                }
                                result.d(null);
                                return;
                            } else {
                                result.b();
                                return;
                            }
                        case -174758624:
                            if (method.equals("recordingState")) {
                                // An absent paused argument counts as false; the flag travels as
                                // an intent extra, and startService on a running service delivers
                                // the new intent to it instead of starting a second instance.
                                Boolean pausedArgument = (Boolean) methodCall.a("paused");
                                paused = pausedArgument != null ? pausedArgument.booleanValue() : false;
                                intent2.putExtra("paused", paused);
                                mainActivity.startService(intent2);
                                result.d(null);
                                return;
                            } else {
                                result.b();
                                return;
                            }
                        case 1014400006:
                            if (method.equals("startRecordingService")) {
                                // On API 26 and later the start goes through
                                // NotificationHelper.startForegroundServiceCompat instead of a
                                // plain startService call.
                                if (Build.VERSION.SDK_INT >= 26) {
                                    NotificationHelper.startForegroundServiceCompat(mainActivity, intent2);
                                } else {
                                    mainActivity.startService(intent2);
                                }
                                result.d(null);
                                return;
                            } else {
                                result.b();
                                return;
                            }
                        case 1600554918:
                            if (method.equals("stopRecordingService")) {
                                // stopService on a service that is not running does not throw, so
                                // this answers null either way.
                                mainActivity.stopService(intent2);
                                result.d(null);
                                return;
                            } else {
                                result.b();
                                return;
                            }
                        case 2067011646:
                            if (method.equals("acquireUploadService")) {
                                LinkedHashSet leases = TingjiUploadService.activeLeases;
                                String leaseId = (String) methodCall.a("leaseId");
                                // The lease id, or the empty string when it is absent, goes to
                                // PluginUtils.enqueueUploadService; release must pass the same id
                                // to remove it.
                                PluginUtils.enqueueUploadService(mainActivity, leaseId != null ? leaseId : "");
                                result.d(null);
                                return;
                            } else {
                                result.b();
                                return;
                            }
                        default:
                            break;
                    }
                    result.b();
                } catch (Exception e) {
                    // Any exception thrown synchronously in the switch lands here, such as a
                    // failed argument cast or a failed service start; the two lease calls get the
                    // upload_service code and every other method gets recording_service.
                    if (method.equals("acquireUploadService") || method.equals("releaseUploadService")) {
                        result.a("upload_service", "上传保活暂不可用，录音已保留在本机", null);
                        return;
                    }
                    result.a("recording_service", "无法启动录音通知服务", null);
                    return;
                }
        }
	}
}

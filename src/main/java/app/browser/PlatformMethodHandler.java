/*
 * Answers Flutter method-channel calls, with the kind fixed at construction choosing which group
 * of method names one instance serves. Kind 1 sets the app badge from an unread count. Kind 2
 * serves diagnostics: it acknowledges and deletes stored Java report files, records a
 * tab-separated summary, and collects stored plus system exit records. Kind 3 returns a
 * main-thread snapshot, and any other kind handles getPhoneSn. Method names outside the chosen
 * group get notImplemented. Nothing is shared between instances except the static state in
 * DiagnosticLogs that the diagnostics paths read and write.
 */
package app.browser;

import android.app.ActivityManager;
import android.app.ApplicationExitInfo;
import android.content.Context;
import android.os.Build;

import io.flutter.plugin.common.MethodChannel;

import io.flutter.plugin.common.MethodCall;
import platformcalls.ChannelCallHandler;

import app.player.internal.TaskRunnable;

import app.bridge3.ApiCompat;
import app.bridge3.DiagnosticLogs;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Pattern;

import runtime.Equality;

import text.StringUtils;
import text.TextCharsets;

import app.util.Digests;

import app.util2.CommonUtils;

import tuples.Pair2;

import collections.CollectionUtils;
import collections.EmptyListHolder;
import collections.ListUtils;
import collections.MapUtils;

public final class PlatformMethodHandler implements ChannelCallHandler {
    public final Context context;
    /**
     * 1, 2 and 3 select the badge, diagnostics and snapshot groups; any other value selects the
     * getPhoneSn group.
     */
    public final int kind;

    public PlatformMethodHandler(Context context, int i) {
        this.kind = i;
        this.context = context;
    }

    @Override
    public void handle(MethodCall methodCall, MethodChannel.Result methodResult) {
        int kind = this.kind;
        // Declared outside the switch, but only the collect branch fills it with the system
        // records list.
        List list = null;
        switch (kind) {
            case 1: {
                Context context = this.context;
                if (!methodCall.method.equals("setUnreadCount")) {
                    methodResult.notImplemented();
                    break;
                } else {
                    Object arguments = methodCall.arguments;
                    Map map = arguments instanceof Map ? (Map) arguments : null;
                    Object obj = map != null ? map.get("unread_count") : null;
                    // Channel integers may arrive as Integer or Long, and both widen to Long; a
                    // missing key, a non-map argument or any other type gives null and the
                    // invalidCount error below.
                    Long unreadCount = obj instanceof Integer ? Long.valueOf(((Integer) obj).intValue()) : obj instanceof Long ? (Long) obj : null;
                    if (unreadCount != null) {
                        long count = unreadCount.longValue();
                        if (count >= 0) {
                            try {
                                // Clamped to Integer.MAX_VALUE before the int cast, so 3000000000
                                // becomes 2147483647 instead of wrapping to a negative number;
                                // negatives never reach here.
                                Digests.setBadgeCount(context, (int) (count > 2147483647L ? 2147483647L : count));
                                methodResult.success(null);
                                break;
                            } catch (Exception e) {
                                // Any exception from the badge call becomes a badgeUnavailable
                                // error rather than propagating to the channel.
                                methodResult.error("badgeUnavailable", "App badge update failed.", null);
                                break;
                            }
                        } else {
                            methodResult.error("invalidCount", "Unread count must be a nonnegative integer.", null);
                            break;
                        }
                    } else {
                        methodResult.error("invalidCount", "Unread count must be a nonnegative integer.", null);
                        break;
                    }
                }
            }

            case 2: {
                Context context = this.context;
                List emptyList = EmptyListHolder.EMPTY;
                String method = methodCall.method;
                switch (method) {
                    case "ack": {
                        // A missing ids argument becomes the empty list, so ack still succeeds
                        // with nothing deleted; non-string elements are dropped in the loop below.
                        List ids = (List) methodCall.argument("ids");
                        if (ids == null) {
                            ids = emptyList;
                        }
                        AtomicBoolean dumpFlag = DiagnosticLogs.dumpInProgress;
                        ArrayList stringIds = new ArrayList<>();
                        for (Object id : (Iterable) ids) {
                            if (id instanceof String) {
                                stringIds.add(id);
                            }
                        }
                        Iterator it = stringIds.iterator();
                        while (it.hasNext()) {
                            String id = (String) it.next();
                            // Only ids of the form android-java:<digits>:<digits> are acted on.
                            // For example, android-java:12:34 splits into android-java, 12 and 34
                            // and deletes java-12-34.json in the log directory. Other ids are
                            // skipped silently.
                            Pattern pattern = Pattern.compile("android-java:[0-9]+:[0-9]+");
                            if (pattern.matcher(id).matches()) {
                                List parts = StringUtils.split(id, new char[]{':'}, 6);
                                File logDirectory = DiagnosticLogs.getLogDirectory(context);
                                Object firstNumber = parts.get(1);
                                Object secondNumber = parts.get(2);
                                File file = new File(logDirectory, "java-" + firstNumber + "-" + secondNumber + ".json");
                                // The delete result is ignored, so an already-missing file does
                                // not fail the acknowledgement.
                                file.delete();
                            }
                        }
                        methodResult.success(Boolean.TRUE);
                        break;
                    }
                    case "ping":
                        methodResult.success(null);
                        break;
                    case "noteSummary": {
                        // A missing summary is treated as the empty string, which yields a single
                        // split part and so leaves the edition unchanged.
                        String summary = (String) methodCall.argument("summary");
                        if (summary == null) {
                            summary = "";
                        }
                        AtomicBoolean dumpFlag = DiagnosticLogs.dumpInProgress;
                        List parts = StringUtils.split(summary, new char[]{'\t'}, 6);
                        // The third tab-separated field becomes the edition only when it is one of
                        // the three listed values; any other value keeps the previous edition.
                        if (parts.size() >= 3 && ListUtils.asList(new String[]{"internal", "customer", "unknown"}).contains(parts.get(2))) {
                            DiagnosticLogs.edition = (String) parts.get(2);
                        }
                        // Process state summaries exist only from API 30. The platform accepts at
                        // most 128 bytes, so the encoded summary is truncated to that length
                        // first.
                        if (Build.VERSION.SDK_INT >= 30) {
                            ActivityManager activityManager = context.getSystemService(ActivityManager.class);
                            if (activityManager != null) {
                                byte[] bytes = summary.getBytes(TextCharsets.charset);
                                if (bytes.length > 128) {
                                    bytes = Arrays.copyOf(bytes, 128);
                                }
                                try {
                                    // A failure here is swallowed and the reply is still true, so
                                    // noting a summary never fails on the channel.
                                    activityManager.setProcessStateSummary(bytes);
                                } catch (Exception ignored) {
                                }
                            }
                        }
                        methodResult.success(Boolean.TRUE);
                        break;
                    }
                    case "collect": {
                        List storedRecords;
                        try {
                            // Failure to load stored reports counts as having none, so the system
                            // records can still be returned.
                            storedRecords = DiagnosticLogs.loadNativeReports(context);
                        } catch (Exception e) {
                            storedRecords = emptyList;
                        }
                        Object wiredStatus = "wired_records";
                        Map systemResult;
                        // From API 30, each historical exit reason for this package is converted
                        // by buildExitReport, and null conversions are dropped. The status becomes
                        // wired_empty when nothing remains.
                        if (Build.VERSION.SDK_INT >= 30) {
                            try {
                                List exitInfos = ApiCompat.getHistoricalExitReasons(context.getSystemService(ActivityManager.class),
                                        context.getPackageName());
                                ArrayList exitRecords = new ArrayList<>();
                                for (ApplicationExitInfo info : (List<ApplicationExitInfo>) exitInfos) {
                                    String packageName = context.getPackageName();
                                    Map exitRecord = CommonUtils.buildExitReport(packageName, info);
                                    if (exitRecord != null) {
                                        exitRecords.add(exitRecord);
                                    }
                                }
                                String status = exitRecords.isEmpty() ? "wired_empty" : "wired_records";
                                systemResult = MapUtils.mapOf(new Pair2("status", status), new Pair2("records", exitRecords));
                            } catch (Exception e) {
                                // Any exception while querying or converting exit reasons reports
                                // system_unavailable with no system records.
                                systemResult = MapUtils.mapOf(new Pair2("status", "system_unavailable"),
                                        new Pair2("records", emptyList));
                            }
                        } else {
                            systemResult = MapUtils.mapOf(new Pair2("status", "system_unavailable"), new Pair2("records", emptyList));
                        }
                        Object systemRecords = systemResult.get("records");
                        if (systemRecords instanceof List) {
                            list = (List) systemRecords;
                        }
                        // Stored records come first, followed by system records.
                        ArrayList allRecords = CollectionUtils.plus((Collection) storedRecords, (Iterable) (list != null ? list : emptyList));
                        // Any record at all gives wired_records; with none, the system status is
                        // passed through. For example, API 30 with no stored and no exit records
                        // gives wired_empty with an empty list, while API 29 gives
                        // system_unavailable.
                        Object status = allRecords.isEmpty() ? systemResult.get("status") : wiredStatus;
                        methodResult.success(MapUtils.mapOf(new Pair2("status", status), new Pair2("records", allRecords)));
                        break;
                    }
                    default:
                        methodResult.notImplemented();
                        break;
                }
                break;
            }
            case 3: {
                Context context = this.context;
                if (!methodCall.method.equals("snapshot")) {
                    methodResult.notImplemented();
                    break;
                } else {
                    // Default reply used when describeMainThread throws anything, including
                    // Errors, since Throwable is caught.
                    String snapshot = "diagnostic_status=unavailable scope=java_main_thread\ndart_ui_stack=unavailable_from_java";
                    try {
                        AtomicBoolean dumpFlag = DiagnosticLogs.dumpInProgress;
                        snapshot = DiagnosticLogs.describeMainThread(context);
                    } catch (Throwable ignored) {
                    }
                    methodResult.success(snapshot);
                    break;
                }
            }

            default: {
                Context context = this.context;
                if (!methodCall.method.equals("getPhoneSn")) {
                    methodResult.notImplemented();
                    break;
                } else if (!Equality.areEqual(context.getPackageName(), "com.ralvevia.bazhuayu")) {
                    methodResult.success(null);
                    break;
                } else {
                    // The work and the reply are handed to a TaskRunnable on a new thread, so
                    // handle returns here without answering methodResult itself.
                    new Thread(new TaskRunnable(27, context, methodResult)).start();
                    break;
                }
            }

        }
    }
}

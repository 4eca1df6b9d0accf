/*
 * Collects Java-side diagnostics and manages crash report files in a no-backup directory.
 * UncaughtExceptionReporter writes java-<millis>-<pid>.json reports there. pruneOldReports trims
 * them by count and age. loadNativeReports prunes first, then reads the remaining reports into
 * maps keyed by the nine fields the writer stores. describeProcess and describeMainThread build
 * plain key=value text snapshots, and truncateUtf8 caps text by encoded byte length. The static
 * fields are shared across the process: the version fields and the foreground flag feed the
 * reports, and dumpStarted lets only the first crash of a process write a report.
 */
package app.bridge3;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Debug;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Pattern;

import org.json.JSONObject;

import app.text.StringFormat;

public abstract class DiagnosticLogs {
   public static volatile long buildNumber = 0L;
   public static volatile boolean foreground;
   public static final AtomicBoolean dumpInProgress = new AtomicBoolean(false);
   /**
    * The crash reporter flips this once with compareAndSet, so a second uncaught exception in the
    * same process writes no report.
    */
   public static final AtomicBoolean dumpStarted = new AtomicBoolean(false);
   public static volatile String version = "unknown";
   public static volatile String edition = "unknown";

   /**
    * Returns text unchanged when its encoding fits in maxBytes. Otherwise it starts the cut at
    * maxBytes, which is a valid index because the array is longer, and walks back over bytes whose
    * top two bits are 10 (mask 192, value 128). For example, if bytes 4 to 6 hold one three-byte
    * character and maxBytes is 5, bytes[5] is a continuation byte, so end moves to 4; the result
    * keeps bytes 0 to 3 and drops that character whole.
    */
   public static String truncateUtf8(int maxBytes, String text) {
      byte[] bytes = text.getBytes(pb.a_2.a);
      bytes.getClass();
      if(bytes.length <= maxBytes) {
         return text;
      } else {
         int end;
         // Step back so that no multi-byte character is cut.
         for(end = maxBytes; end > 0 && (bytes[end] & 192) == 128; --end) {
            ;
         }

         return new String(bytes, 0, end, pb.a_2.a);
      }
   }

   /**
    * Pruning runs before listing, so files already past the count or age limit are deleted rather
    * than read. When listFiles returns null, for example for a missing directory, xa.t_2.a is
    * returned.
    */
   public static List loadNativeReports(Context context) {
      context.getClass();
      File directory = getLogDirectory(context);
      pruneOldReports(directory, System.currentTimeMillis());
      File[] files = directory.listFiles();
      if(files != null) {
         ArrayList<File> candidates = new ArrayList<>();

         for(File file : files) {
            String name = file.getName();
            name.getClass();
            Pattern pattern = Pattern.compile("java-[0-9]+-[0-9]+\\.json");
            // Only files named like the reporter's output and no larger than its 65536-byte write
            // limit are read, so leftover .tmp files fail the pattern.
            if(pattern.matcher(name).matches() && file.length() <= 65536L) {
               candidates.add(file);
            }
         }

         Iterable newest = (Iterable)xa.k_2.A0((Iterable)xa.k_2.z0(candidates, new FileAgeComparator(0)), 30);
         ArrayList reports = new ArrayList();

         for(File file : (Iterable<File>)newest) {
            LinkedHashMap report = null;
            try {
               file.getClass();
               String text = gb.j_2.l0(file);
               JSONObject object = new JSONObject(text);
               String nativeId = object.optString("native_id");
               nativeId.getClass();
               if(Pattern.compile("android-java:[0-9]+:[0-9]+").matcher(nativeId).matches()) {
                  Iterable keys = (Iterable)xa.l_2.R(new String[]{"native_id", "kind", "message", "log_text", "occurred_at", "version", "build_number", "edition", "os_version"});
                  int capacity = xa.x_2.L(xa.m_2.X(keys, 10));
                  if(capacity < 16) {
                     capacity = 16;
                  }

                  LinkedHashMap values = new LinkedHashMap(capacity);

                  for(Object key : keys) {
                     String name = (String)key;
                     // isNull is also true for an absent key, so missing fields become null
                     // entries instead of throwing, and every accepted report has all nine keys.
                     // optString returns an empty string for a missing native_id, which fails the
                     // pattern above.
                     values.put(key, object.isNull(name) ? null : object.get(name));
                  }

                  report = values;
               }
            } catch (Exception ignored) {
               // Unreadable or malformed reports are skipped.
            }

            if(report != null) {
               reports.add(report);
            }
         }

         return reports;
      } else {
         return xa.t_2.a;
      }
   }

   public static File getLogDirectory(Context context) {
      return new File(context.getNoBackupFilesDir(), "client-native-logs");
   }

   public static String describeProcess(Context context) {
      Runtime runtime = Runtime.getRuntime();
      ActivityManager.RunningAppProcessInfo processInfo = new ActivityManager.RunningAppProcessInfo();
      try {
         // If this call throws, the report shows the importance of the freshly built info object.
         ActivityManager.getMyMemoryState(processInfo);
      } catch (Throwable ignored) {
      }

      String processName;
      // Application.getProcessName exists only from API 28; older devices use the package name, so
      // they always report process_role=main.
      if(Build.VERSION.SDK_INT >= 28) {
         processName = Application.getProcessName();
      } else {
         processName = context.getPackageName();
      }

      String role;
      if(kb.i_2.a(processName, context.getPackageName())) {
         role = "main";
      } else {
         processName.getClass();
         String packageName = context.getPackageName();
         packageName.getClass();
         // Other processes are named after what follows the package name.
         String suffix = pb.h_2.C0(64, pb.h_2.u0(processName, packageName));
         // Characters outside letters, digits, underscore, dot, colon and hyphen become
         // underscores, so a suffix ":sync service" becomes ":sync_service" and stays one token in
         // the line.
         role = Pattern.compile("[^A-Za-z0-9_.:-]").matcher(suffix).replaceAll("_");
      }

      boolean debuggable = (context.getApplicationInfo().flags & 2) != 0;
      int pid = android.os.Process.myPid();
      boolean isForeground = foreground;
      int importance = processInfo.importance;
      String buildMode = debuggable ? "debug" : "release";
      long heapUsed = runtime.totalMemory() - runtime.freeMemory();
      long heapCommitted = runtime.totalMemory();
      long heapMax = runtime.maxMemory();
      long nativeHeap = Debug.getNativeHeapAllocatedSize();
      StringBuilder builder = new StringBuilder("pid=");
      builder.append(pid);
      builder.append(" process_role=");
      builder.append(role);
      builder.append(" foreground=");
      builder.append(isForeground);
      builder.append(" importance=");
      builder.append(importance);
      builder.append(" build_mode=");
      builder.append(buildMode);
      builder.append("\njava_heap_used_bytes=");
      builder.append(heapUsed);
      StringFormat.appendLabeledValue(builder, " java_heap_committed_bytes=", heapCommitted, " java_heap_max_bytes=");
      return builder.append(heapMax).append(" native_heap_bytes=").append(nativeHeap).toString();
   }

   public static void pruneOldReports(File directory, long now) {
      File[] files = directory.listFiles();
      if(files != null) {
         ArrayList<File> reports = new ArrayList<>();
         int index = 0;

         for(File file : files) {
            String name = file.getName();
            name.getClass();
            Pattern pattern = Pattern.compile("java-[0-9]+-[0-9]+\\.json");
            if(pattern.matcher(name).matches()) {
               reports.add(file);
            }
         }

         // Newest first: keeps at most 30 reports, none older than seven days.
         Iterator iterator = ((Iterable)xa.k_2.z0(reports, new FileAgeComparator(1))).iterator();
         while(iterator.hasNext()) {
            int next = index + 1;
            File file = (File)iterator.next();
            // index is the file's position in sorted order. 604800000 ms is 7 × 24 × 3600 × 1000.
            // For example, 35 reports all written today lose the five at positions 30 to 34.
            // Failed deletes are not checked.
            if(index >= 30 || file.lastModified() < now - 604800000L) {
               file.delete();
            }

            index = next;
         }
      }
   }

   /**
    * Can run on any thread and still reads the Android main thread's stack. It writes a status
    * header, the describeProcess text, the thread state, and one "at Class.method(File:line)" line
    * per frame passed through xa.i_2.U with 48. Frames without a file name print unknown.
    */
   public static String describeMainThread(Context context) {
      context.getClass();
      StringBuilder builder = new StringBuilder("diagnostic_status=available scope=java_main_thread\n");
      builder.append(describeProcess(context));
      builder.append('\n');
      Thread thread = Looper.getMainLooper().getThread();
      builder.append("thread_role=android_main state=" + thread.getState() + "\n");

      for(StackTraceElement frame : (List<StackTraceElement>)xa.i_2.U(48, thread.getStackTrace())) {
         builder.append("at ");
         builder.append(frame.getClassName());
         builder.append('.');
         builder.append(frame.getMethodName());
         builder.append('(');
         String frameFile = frame.getFileName();
         String shortName;
         if(frameFile != null) {
            String afterSlash = pb.h_2.A0(frameFile, '/', frameFile);
            shortName = pb.h_2.A0(afterSlash, '\\', afterSlash);
         } else {
            shortName = "unknown";
         }

         builder.append(shortName);
         builder.append(':');
         builder.append(frame.getLineNumber());
         builder.append(")\n");
      }

      // The 16384-byte cap applies to the whole text, so with a long stack the closing
      // dart_ui_stack line can be cut off.
      return truncateUtf8(16384, builder.append("dart_ui_stack=unavailable_from_java\n").toString());
   }
}

/*
 * One callable with three behaviours chosen by kind. Kind 0 holds a Context and turns an uncaught
 * exception into a JSON crash report on disk, in the format DiagnosticLogs.loadNativeReports reads
 * back. Kind 1 holds a Context and forwards a method name and argument map to an
 * OctopusMethodHandler. Any other kind holds a char array and passes it to pb.h_2.o0 with a
 * CharSequence and a start index. Any throwable raised inside g, checked or not, leaves unchanged
 * through rethrowUnchecked.
 */
package app.bridge3;

import android.content.Context;
import android.os.Build;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;

import org.json.JSONObject;

import app.camera2.Utils;
import app.bridge.DataUtils;
import app.state.Logger2;
import c2.OctopusMethodHandler;

public final class UncaughtExceptionReporter implements jb.p_2 {
   public final int kind;
   public final Object payload;

   public UncaughtExceptionReporter(int kind, Object payload) {
      this.kind = kind;
      this.payload = payload;
   }

   @Override
   public final Object g(Object first, Object second) {
      try {
         switch(this.kind) {
         case 0: {
            Context context = (Context)this.payload;
            Thread thread = (Thread)first;
            Throwable error = (Throwable)second;
            thread.getClass();
            error.getClass();
            // Only the first caller to flip dumpStarted writes a report. Nothing here resets it,
            // so later crashes in the process, on any thread, write nothing.
            if(DiagnosticLogs.dumpStarted.compareAndSet(false, true)) {
               context.getClass();
               long now = System.currentTimeMillis();
               int pid = android.os.Process.myPid();
               // now and pid name both the id and the file: now 1000 and pid 42 give
               // android-java:1000:42 and java-1000-42.json, which match the reader's patterns.
               String nativeId = "android-java:" + now + ":" + pid;

               String processFacts;
               try {
                  processFacts = DiagnosticLogs.describeProcess(context);
               } catch (final Throwable ignored) {
                  processFacts = "process_facts=unavailable";
               }

               StringBuilder log = new StringBuilder();
               log.append("source=java_uncaught\n");
               log.append(processFacts);
               log.append("\n");
               log.append("thread_id=");
               log.append(thread.getId());
               log.append("\n");
               HashSet<Throwable> seen = new HashSet<>();
               Throwable current = error;
               int depth = 0;

               // At most six throwables of the cause chain, stopping at cycles.
               while(current != null) {
                  int next = depth + 1;
                  // A chain of eight throwables writes six. A cycle A → B → A writes A and B, then
                  // stops when A repeats, because Throwable keeps identity equality. The first
                  // entry is labelled exception= and later ones caused_by=.
                  if(depth >= 6 || !seen.add(current)) {
                     break;
                  }

                  String label;
                  if(next == 1) {
                     label = "exception=";
                  } else {
                     label = "caused_by=";
                  }

                  log.append(label);
                  log.append(current.getClass().getName());
                  log.append('\n');

                  for(StackTraceElement frame : (List<StackTraceElement>)xa.i_2.U(48, current.getStackTrace())) {
                     log.append("at ");
                     log.append(frame.getClassName());
                     log.append('.');
                     log.append(frame.getMethodName());
                     log.append('(');
                     String frameFile = frame.getFileName();
                     String shortName;
                     if(frameFile != null) {
                        String afterSlash = pb.h_2.A0(frameFile, '/', frameFile);
                        shortName = pb.h_2.A0(afterSlash, '\\', afterSlash);
                     } else {
                        shortName = "unknown";
                     }

                     log.append(shortName);
                     log.append(':');
                     log.append(frame.getLineNumber());
                     log.append(")\n");
                  }

                  current = current.getCause();
                  depth = next;
               }

               // The log is capped at 24576 bytes before going into the JSON, which leaves room
               // under the 65536-byte file limit checked below.
               String logText = DiagnosticLogs.truncateUtf8(24576, log.toString());
               JSONObject report = (new JSONObject()).put("native_id", nativeId).put("kind", "native_fatal").put("message", "Java uncaught " + error.getClass().getName()).put("log_text", logText);
               // The formatter is pinned to Locale.US and UTC, so device settings cannot change
               // the digits or the offset in occurred_at.
               SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
               TimeZone utc = TimeZone.getTimeZone("UTC");
               format.setTimeZone(utc);
               String occurredAt = format.format(new Date(now));
               occurredAt.getClass();
               report = report.put("occurred_at", occurredAt).put("version", DiagnosticLogs.version).put("build_number", DiagnosticLogs.buildNumber).put("edition", DiagnosticLogs.edition);
               String osVersion = Build.VERSION.RELEASE;
               if(osVersion == null) {
                  osVersion = "";
               }

               report = report.put("os_version", osVersion);
               File directory = DiagnosticLogs.getLogDirectory(context);
               String reportName = "java-" + now + "-" + pid + ".json";
               report.getClass();
               // reportName must match the same pattern the reader and pruner use; on a mismatch
               // the method logs and returns null without writing.
               if(!Utils.matches("java-[0-9]+-[0-9]+\\.json", reportName)) {
                  Logger2.error("Failed requirement.");
                  return null;
               }

               directory.mkdirs();
               String json = report.toString();
               json.getClass();
               byte[] bytes = json.getBytes(pb.a_2.a);
               bytes.getClass();
               // An oversized report is dropped unwritten; the reader would skip any file above
               // 65536 bytes anyway.
               if(bytes.length > 65536) {
                  return wa.k_2.a;
               }

               // Written to a temporary file first, then renamed into place.
               File tempFile = new File(directory, reportName + ".tmp");
               // If the write or sync throws, the stream is closed with that failure attached and
               // the failure is rethrown. sync forces the bytes to storage before the rename
               // exposes the final name.
               FileOutputStream stream = new FileOutputStream(tempFile);

               try {
                  stream.write(bytes);
                  stream.getFD().sync();
               } catch (Throwable failure) {
                  try {
                     throw failure;
                  } finally {
                     DataUtils.closeWithSuppressed(stream, failure);
                  }
               }

               stream.close();
               // If the rename fails, the temporary file is deleted and this report is lost.
               if(!tempFile.renameTo(new File(directory, reportName))) {
                  tempFile.delete();
               }

               // Pruning after the write counts the new report toward the 30-report limit.
               DiagnosticLogs.pruneOldReports(directory, System.currentTimeMillis());
            }

            return wa.k_2.a;
         }
         case 1: {
            Context context = (Context)this.payload;
            String method = (String)first;
            Map arguments = (Map)second;
            method.getClass();
            // The handler is built from the application context with code 2 and a null result
            // object; its return value becomes g's result.
            return (new OctopusMethodHandler(Objects.requireNonNull(context.getApplicationContext()), 2)).handleMethodCall(method, arguments, null);
         }
         default: {
            char[] chars = (char[])this.payload;
            CharSequence sequence = (CharSequence)first;
            int startIndex = (Integer)second;
            sequence.getClass();
            int index = pb.h_2.o0(sequence, chars, startIndex, false);
            // A negative index gives null; otherwise the index and 1 build a wa.d_2.
            return index < 0 ? null : new wa.d_2(index, 1);
         }
         }
      } catch (Throwable thrown) {
         throw rethrowUnchecked(thrown);
      }
   }

   // Rethrows checked exceptions without declaring them.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
      // The cast to T is erased at run time, so the original throwable is thrown as is; the
      // RuntimeException return type only lets callers write throw.
      throw (T) thrown;
   }
}

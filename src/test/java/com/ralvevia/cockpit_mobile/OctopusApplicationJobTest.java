package com.ralvevia.cockpit_mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import app.bridge3.DiagnosticLogs;
import java.io.File;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The application's start installs the crash reporter and prunes old reports; the first uncaught exception leaves a report and reaches the previous handler. */
@RunWith(RobolectricTestRunner.class)
public class OctopusApplicationJobTest {
    private final Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();

    @After
    public void restoreHandler() {
        Thread.setDefaultUncaughtExceptionHandler(before);
    }

    @Test
    public void firstUncaughtExceptionIsWrittenAsANativeFatalReportAndHandedOn() {
        // The runtime of a phone always has a default handler; the start wraps it (its one-time setup runs again here).
        List<Throwable> handedOn = new java.util.ArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> handedOn.add(error));
        DiagnosticLogs.dumpInProgress.set(false);
        DiagnosticLogs.dumpStarted.set(false);
        Application application = RuntimeEnvironment.getApplication();
        application.onCreate();
        assertTrue(DiagnosticLogs.getLogDirectory(application).isDirectory());
        Thread worker = new Thread("worker");
        IllegalStateException crash = new IllegalStateException("boom");
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(worker, crash);
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(new Thread("later"), new RuntimeException("second"));
        assertEquals(2, handedOn.size());
        assertSame(crash, handedOn.get(0));
        List<?> reports = DiagnosticLogs.loadNativeReports(application);
        assertEquals(1, reports.size());
        Map<?, ?> report = (Map<?, ?>) reports.get(0);
        assertEquals("native_fatal", report.get("kind"));
        assertEquals("Java uncaught java.lang.IllegalStateException", report.get("message"));
        assertTrue(String.valueOf(report.get("log_text")).contains("thread_id=" + worker.getId() + "\nexception=java.lang.IllegalStateException\n"));
    }

    @Test
    public void startKeepsTheThirtyNewestReportsOfTheLastSevenDays() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        File logs = DiagnosticLogs.getLogDirectory(application);
        logs.mkdirs();
        long now = System.currentTimeMillis();
        for (int i = 0; i < 32; i++) {
            File report = new File(logs, "java-" + i + "-1.json");
            report.createNewFile();
            report.setLastModified(now - i * 60000L);
        }
        File stale = new File(logs, "java-99-1.json");
        stale.createNewFile();
        stale.setLastModified(now - 8 * 86400000L);
        File other = new File(logs, "notes.txt");
        other.createNewFile();
        other.setLastModified(now - 30 * 86400000L);
        DiagnosticLogs.dumpInProgress.set(false);
        application.onCreate();
        assertTrue(new File(logs, "java-29-1.json").exists());
        assertFalse(new File(logs, "java-30-1.json").exists());
        assertFalse(stale.exists());
        assertTrue(other.exists());
        assertEquals(31, logs.list().length);
    }
}

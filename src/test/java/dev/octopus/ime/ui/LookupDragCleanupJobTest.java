package dev.octopus.ime.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.Context;
import android.os.PersistableBundle;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import testsupport.Host;

/** The job the manifest declares that removes the product originals staged for dragging once they are a day old. */
@RunWith(RobolectricTestRunner.class)
public class LookupDragCleanupJobTest {
    @Test
    public void removesOldOriginalsAndSchedulesTheNextRun() throws Exception {
        LookupDragCleanupJob job = Robolectric.buildService(LookupDragCleanupJob.class).create().get();
        File dir = new File(job.getCacheDir(), "octopus-product-original");
        dir.mkdirs();
        File old = new File(dir, "old.png");
        File fresh = new File(dir, "fresh.png");
        assertTrue(old.createNewFile() && fresh.createNewFile());
        assertTrue(old.setLastModified(System.currentTimeMillis() - 2 * 86400000L));

        JobParameters params = new JobParameters(null, null, LookupDragCleanupJob.JOB_ID, new PersistableBundle(), null, null, 0,
                false, false, false, null, null, null);
        assertTrue(job.onStartJob(params));
        assertTrue("finished", Host.settle(3000, () -> shadowOf(job).getIsJobFinished()));
        assertFalse(shadowOf(job).getIsRescheduleNeeded());
        assertFalse(old.exists());
        assertTrue(fresh.exists());
        // The fresh original is removed by the next run, scheduled for when it is a day old.
        JobScheduler scheduler = (JobScheduler) job.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        assertEquals(LookupDragCleanupJob.JOB_ID, scheduler.getAllPendingJobs().get(0).getId());
    }
}

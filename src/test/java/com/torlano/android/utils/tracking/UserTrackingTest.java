/*
 * Checks under Robolectric that logged trackers reach Visit.log only after a flush or a close.
 */
package com.torlano.android.utils.tracking;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.torlano.android.pojos.tracking.AbstractTracker;
import com.torlano.android.services.OfflineLogSender;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserTrackingTest {
    static class Visit extends AbstractTracker {}

    @Test
    public void logsReachTheFileOnFlushAndClose() throws Exception {
        OfflineLogSender service = Robolectric.setupService(OfflineLogSender.class);
        Visit home = new Visit(), about = new Visit();
        UserTracking.writeLog(home, service);
        UserTracking.flush(service);
        UserTracking.writeLog(about, service);
        // Delivers the queued broadcasts in order (write home, flush, write about), so only home
        // is on disk at this point.
        shadowOf(Looper.getMainLooper()).idle();
        Path log = service.getFileStreamPath("Visit.log").toPath();
        assertEquals(home + "\n", Files.readString(log));

        UserTracking.close(service);
        // close only records a start request, and delivering it by hand runs the closeAllWriters
        // branch, which flushes the buffered about line.
        service.onStartCommand(shadowOf(service).getNextStartedService(), 0, 1);
        assertEquals(home + "\n" + about + "\n", Files.readString(log));
    }
}

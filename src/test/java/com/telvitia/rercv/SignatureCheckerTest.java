/*
 * Robolectric tests check that checkSignature queues a delayed main-looper task when the package
 * carries an unexpected certificate, and queues nothing when no signature is set.
 */
package com.telvitia.rercv;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.Signature;
import android.os.Looper;
import android.os.SystemClock;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SignatureCheckerTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    /**
     * Runs the check, then reads when the main looper's next pending task is due; this test class
     * treats 0 as no task queued.
     */
    private long nextTaskMillisAfterCheck() {
        SignatureChecker.checkSignature(ctx);
        return shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis();
    }

    @Test
    public void foreignCertificateSchedulesExit() {
        shadowOf(ctx.getPackageManager()).getInternalMutablePackageInfo(ctx.getPackageName())
                .signatures = new Signature[] {new Signature("0badc0de")};
        // Subtracting current uptime turns the absolute due time into a delay, accepted between 2
        // and 6 seconds.
        long delay = nextTaskMillisAfterCheck() - SystemClock.uptimeMillis();
        assertTrue(delay >= 2000 && delay <= 6000);
    }

    @Test
    public void noSignatureSchedulesNothing() {
        assertEquals(0, nextTaskMillisAfterCheck());
    }
}

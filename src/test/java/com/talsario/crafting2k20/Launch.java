/*
 * Drives MineActivity through its whole lifecycle under Robolectric, advancing main-looper time in
 * simulation so delayed tasks fire without real waiting.
 */
package com.talsario.crafting2k20;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/** The start: does the host's part, running MineActivity for 10 minutes. Run with mvn -q test -Dtest=Launch. */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void run() {
        ShadowLog.stream = System.out;
        ActivityController<MineActivity> host = Robolectric.buildActivity(MineActivity.class).setup();
        // 120 steps of 5 s give 600 simulated seconds; each idleFor runs the main-looper tasks due
        // in that step.
        for (int s = 0; s < 600; s += 5) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        }
        host.pause().resume().pause().stop().destroy();
    }
}

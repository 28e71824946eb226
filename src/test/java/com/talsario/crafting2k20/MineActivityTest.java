/*
 * Checks MineActivity's ad timing and order through the log lines the ad stubs write and the
 * dialogs it shows. Each test drives a fresh host's lifecycle, advances simulated main-looper time
 * with idle and reads ShadowLog. Tests that count turns use startWithOneTimer so that one timer
 * drives the rotation.
 */
package com.talsario.crafting2k20;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MineActivityTest {

    /**
     * Expected log lines, built from the ad unit ids and Unity placement that MineActivity passes
     * to the stubs.
     */
    private static final String INTERSTITIAL = "interstitial ADMOB_INTERSTITIAL_AD_UNIT_ID";
    private static final String REWARDED = "rewarded video ADMOB_REWARDED_AD_UNIT_ID";
    private static final String UNITY_SHOWN = "defaultVideoAndPictureZone shown";

    private final ActivityController<MineActivity> host = Robolectric.buildActivity(MineActivity.class);

    /** The first start runs two timers; the host's pause and resume leave one, so that the turns never overlap. */
    private void startWithOneTimer() {
        host.setup().pause().resume();
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** The ads shown so far, from both services, in order. */
    private static List<String> shown() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // The AdMob and Unity stubs all end their show line with this suffix.
            if (item.msg.endsWith(" shown")) {
                messages.add(item.msg);
            }
        }
        return messages;
    }

    @Test
    public void setsUpBothAdServicesTwoSecondsAfterMyAdsIsCreated() {
        host.setup();
        // At 3.9 s after setup nothing is initialized; the next 100 ms reaches 4 s, when both
        // services start.
        idle(3900);
        assertTrue(logs("MobileAds").isEmpty());
        assertTrue(logs("UnityAds").isEmpty());

        idle(100);
        // The stubs post load results to the main looper, so both loads finish inside the same
        // idle call.
        assertEquals(Arrays.asList("initialize ADMOB_APP_ID", INTERSTITIAL + " loaded", REWARDED + " loaded"),
                logs("MobileAds"));
        assertEquals(Arrays.asList("initialize UNITY_GAME_ID"), logs("UnityAds"));
    }

    @Test
    public void rotatesInterstitialUnityVideoAndRewardedVideo() {
        startWithOneTimer();
        // No ad appears in the first 119 s; by 642 s the rotation has run once and come back round
        // to the interstitial.
        idle(119_000);
        assertTrue(shown().isEmpty());

        idle(523_000);
        assertEquals(Arrays.asList(INTERSTITIAL + " shown", UNITY_SHOWN, REWARDED + " shown", INTERSTITIAL + " shown"),
                shown().subList(0, 4));
    }

    @Test
    public void admobAdsShowBehindTheSpinnerAndLoadAgain() {
        startWithOneTimer();
        for (String ad : Arrays.asList(INTERSTITIAL, REWARDED)) {
            Dialog before = ShadowDialog.getLatestDialog();
            // Polls in 100 ms steps until a dialog newer than the last one appears, which marks
            // the next AdMob turn.
            while (ShadowDialog.getLatestDialog() == before) {
                idle(100);
            }
            Dialog spinner = ShadowDialog.getLatestDialog();
            assertTrue(spinner instanceof DialogLoading);
            assertTrue(spinner.isShowing());
            assertFalse(shadowOf(spinner).isCancelable());
            int shownBefore = shown().size();

            // The spinner stays up about a second first: no ad at 800 ms, and the ad is shown by
            // 1000 ms.
            idle(800);
            assertEquals(shownBefore, shown().size());

            idle(200);
            assertEquals(ad + " shown", shown().get(shownBefore));
            assertFalse(spinner.isShowing());
            List<String> admob = logs("MobileAds");
            // Showing uses up the stub's loaded ad, so the newest MobileAds line must be a fresh
            // load of the same unit.
            assertEquals(ad + " loaded", admob.get(admob.size() - 1));
        }
    }

    /** On the first start two timers run, so two AdMob turns can come within a second of each other. */
    @Test
    public void twoAdmobAdsAskedForTogetherLeaveNoSpinnerBehind() {
        host.setup();
        // A separate MyAds on the same activity, called directly so that both requests land back
        // to back.
        MyAds ads = new MyAds(host.get());
        idle(4000);
        ads.showVideo("ADMOB_REWARDED_AD_UNIT_ID");
        ads.showInterstitial();
        idle(6000);
        // Each request opened its own spinner, and by 10 s neither is still showing.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        for (Dialog spinner : ShadowDialog.getShownDialogs()) {
            assertFalse(spinner.isShowing());
        }
    }

    @Test
    public void offlineAdmobAdsFallBackToTheUnityVideoAndLoadAgain() {
        startWithOneTimer();
        ConnectivityManager connectivity = host.get().getSystemService(ConnectivityManager.class);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network, the stubs report every AdMob load as failed and Unity as not
        // ready.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        idle(4000);
        assertEquals(Arrays.asList("initialize ADMOB_APP_ID", INTERSTITIAL + " failed to load",
                REWARDED + " failed to load"), logs("MobileAds"));

        // Back online, turns one and three fall back to Unity because their AdMob ads had failed;
        // the ads load again, so turn four shows the interstitial.
        shadowOf(connectivity).setActiveNetworkInfo(network);
        idle(638_000);
        assertEquals(Arrays.asList(UNITY_SHOWN, UNITY_SHOWN, UNITY_SHOWN, INTERSTITIAL + " shown"),
                shown().subList(0, 4));
        assertTrue(logs("MobileAds").contains(REWARDED + " loaded"));
    }

    @Test
    public void pauseStopsTheAdsAndResumeBringsThemBack() {
        host.setup();
        idle(5000);
        host.pause();
        // Ten paused minutes, far past the first turn, show nothing.
        idle(600_000);
        assertTrue(shown().isEmpty());
        assertTrue(logs("MobileAds").contains("rewarded video paused"));

        host.resume();
        assertTrue(logs("MobileAds").contains("rewarded video resumed"));
        // After resume, the interstitial turn comes within 161 s.
        idle(161_000);
        assertEquals(INTERSTITIAL + " shown", shown().get(0));

        host.pause().stop().destroy();
        assertTrue(logs("MobileAds").contains("rewarded video destroyed"));
    }

    @Test
    public void pausingBeforeMyAdsExistsDoesNoHarm() {
        host.setup();
        idle(1000);
        // Pausing at 1 s comes before MyAds exists; the test checks that this neither throws nor
        // stops AdMob from initializing by 4 s.
        host.pause();
        idle(3000);
        assertTrue(logs("MobileAds").contains("initialize ADMOB_APP_ID"));
    }
}

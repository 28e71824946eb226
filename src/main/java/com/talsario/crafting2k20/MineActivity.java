/*
 * Extends the game's main activity to show full-screen ads in rotation on a timer. onCreate makes
 * the Handler, starts the ad helper two seconds later on the UI thread, and schedules the first
 * ad. Each timer firing picks the ad type from a counter and then reschedules itself. onPause
 * removes every pending handler callback, which stops the cycle, and onResume schedules it again.
 * Both forward the lifecycle call to the ad helper once it exists.
 */
package com.talsario.crafting2k20;

import android.os.Bundle;
import android.os.Handler;

import com.mojang.minecraftpe.MainActivity;

import java.util.Random;

public class MineActivity extends MainActivity {

    private MyAds ad;
    /**
     * Cycles 1, 2, 3 and then back to 0, which gives an interstitial, then a Unity video, then a
     * rewarded video, and repeats.
     */
    int count = 0;
    private Handler handler;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        try {
            handler = new Handler();
            initAds();
            scheduleNextAd();

        } catch (Exception e) {
        }

    }

    private void scheduleNextAd() {
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Random r = new Random();
                    // The delay is 120000 ms plus 0 to 39999 ms, so an ad fires between two
                    // minutes and about two minutes forty seconds after scheduling. For example,
                    // nextInt returning 15000 gives 135000 ms.
                    int time = 120000 + r.nextInt(40000);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            count++;
                            if (count == 1) {
                                ad.showInterstitial();
                            }
                            if (count == 2) {
                                ad.showVideoUnity();
                            }
                            if (count == 3) {
                                count = 0;
                                ad.showVideo("ADMOB_REWARDED_AD_UNIT_ID");
                            }
                            scheduleNextAd();

                        }
                    }, time);


                }
            });
        } catch (Exception e) {
        }
    }

    private void initAds() {
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // ad stays null for these two seconds, which is well inside the
                            // minimum two-minute delay before the first scheduled show.
                            ad = new MyAds(MineActivity.this);
                        }
                    }, 2000);

                }
            });
        } catch (Exception e) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (handler == null) {
            handler = new Handler();
        }
        scheduleNextAd();
        if (ad != null) {
            ad.onResume();
        }
    }

    public void onPause() {
        super.onPause();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (ad != null) {
            ad.onPause();
        }
    }

    public void onDestroy() {
        super.onDestroy();
        if (ad != null) {
            ad.onDestroy();
        }
    }

}

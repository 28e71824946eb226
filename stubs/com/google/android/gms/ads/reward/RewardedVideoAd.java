// Stand-in for Google's AdMob SDK (not served here): a shown rewarded video plays through and closes at once.
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

public class RewardedVideoAd {

    private final Context context;
    private RewardedVideoAdListener listener;
    private String adUnitId;
    private boolean loaded;

    public RewardedVideoAd(Context context) {
        this.context = context;
    }

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        this.adUnitId = adUnitId;
        final boolean online = MobileAds.isOnline(context);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = online;
                if (online) {
                    Log.i(MobileAds.TAG, "rewarded video " + adUnitId + " loaded");
                    listener.onRewardedVideoAdLoaded();
                } else {
                    Log.i(MobileAds.TAG, "rewarded video " + adUnitId + " failed to load");
                    listener.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
                }
            }
        });
    }

    /**
     * Fires opened, started, completed and closed at once and never calls onRewarded, whereas the
     * real SDK plays the video and grants the reward through onRewarded.
     */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        Log.i(MobileAds.TAG, "rewarded video " + adUnitId + " shown");
        listener.onRewardedVideoAdOpened();
        listener.onRewardedVideoStarted();
        listener.onRewardedVideoCompleted();
        listener.onRewardedVideoAdClosed();
    }

    public void resume(Context context) {
        Log.i(MobileAds.TAG, "rewarded video resumed");
    }

    public void pause(Context context) {
        Log.i(MobileAds.TAG, "rewarded video paused");
    }

    public void destroy(Context context) {
        Log.i(MobileAds.TAG, "rewarded video destroyed");
    }
}

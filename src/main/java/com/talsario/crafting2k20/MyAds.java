/*
 * Wraps an AdMob interstitial, an AdMob rewarded video and Unity Ads behind three show methods.
 * The constructor waits two seconds and then initializes AdMob, creates and loads the interstitial
 * and the rewarded video, and initializes Unity Ads. The load listeners set isLoadPopup and
 * isLoadVideo, which the show methods check. When an AdMob ad is ready, a loading dialog appears,
 * the ad shows one second later, and the dialog is hidden after five seconds or when the ad
 * closes. When it is not ready, a ready Unity placement is shown instead and a new AdMob load
 * starts.
 */
package com.talsario.crafting2k20;

import android.app.Activity;
import android.os.Handler;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

public class MyAds {

    private Activity mActivity;
    /**
     * isLoadPopup and isLoadVideo become true only in the matching loaded callback. They become
     * false on open, close, leaving the app or load failure, and the video flag also clears on
     * start.
     */
    private boolean isLoadPopup = false;
    private boolean isLoadVideo = false;
    /**
     * True between showDialog and hideDialog. The close callbacks and the five-second timers check
     * it before hiding.
     */
    private boolean isShowDialog = false;
    private  DialogLoading loading;


    public MyAds(Activity activity) {
        mActivity = activity;
        initAds();
    }

    /**
     * Any dialog already showing is hidden first, so loading always refers to the newest one. The
     * transparent window background leaves only the spinner visible. Because the dialog is not
     * cancellable, the back key cannot close it and only hideDialog removes it.
     */
    private void showDialog() {
        try {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isShowDialog) {
                        hideDialog();
                    }
                    loading = new DialogLoading(mActivity);
                    loading.getWindow().setBackgroundDrawableResource(
                            android.R.color.transparent);
                    loading.setCancelable(false);
                    loading.show();
                    isShowDialog = true;
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Dismisses whichever dialog loading refers to when the runnable runs, then clears the flag.
     */
    private void hideDialog() {
        try {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loading.dismiss();
                    isShowDialog = false;
                }
            });
        } catch (Exception e) {
        }
    }

    ///////////////////////VIDEO VIA ADMOB///////////////////////
    public RewardedVideoAd video = null;

    private void initAds() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // AdMob is initialized before the ad objects below are created and
                            // loaded. Added to the activity's own two-second delay, this starts
                            // everything about four seconds after onCreate.
                            MobileAds.initialize(mActivity, "ADMOB_APP_ID");
                            initPopup();
                            initVideo("ADMOB_REWARDED_AD_UNIT_ID");
                            initUnity();

                        }
                    }, 2000);


                } catch (Exception e) {

                }
            }
        });
    }

    private void initUnity() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The listener callbacks are empty, so readiness is never tracked here;
                    // showVideoUnity polls UnityAds.isReady instead. The final false argument is
                    // the test-mode flag.
                    UnityAds.initialize(mActivity, "UNITY_GAME_ID", new IUnityAdsListener() {
                        @Override
                        public void onUnityAdsReady(String placementId) {

                        }

                        @Override
                        public void onUnityAdsStart(String placementId) {

                        }

                        @Override
                        public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {

                        }

                        @Override
                        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String message) {

                        }
                    }, false);

                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Unity placement used by showVideoUnity, both for timed Unity shows and as the fallback when
     * an AdMob ad is not loaded.
     */
    private String interstitialPlacementId = "defaultVideoAndPictureZone";

    public void showVideoUnity() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // When the placement is not ready, nothing is shown and nothing is retried.
                    if (UnityAds.isReady(interstitialPlacementId)) {
                        UnityAds.show(mActivity, interstitialPlacementId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    private void initVideo(final String adUnitId) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A single rewarded video instance is shared. The listener is attached before
                    // the first loadAd call so that the loaded callback reaches it.
                    video = MobileAds.getRewardedVideoAdInstance(mActivity);
                    video.setRewardedVideoAdListener(new RewardedVideoAdListener() {
                        @Override
                        public void onRewarded(RewardItem rewardItem) {

                        }

                        @Override
                        public void onRewardedVideoAdLoaded() {
                            isLoadVideo = true;
                        }

                        @Override
                        public void onRewardedVideoCompleted() {

                        }

                        @Override
                        public void onRewardedVideoAdOpened() {
                            isLoadVideo = false;
                        }

                        @Override
                        public void onRewardedVideoStarted() {
                            isLoadVideo = false;
                        }

                        @Override
                        public void onRewardedVideoAdClosed() {
                            isLoadVideo = false;
                            // Closing starts the next load at once, so a video can be ready for a
                            // later cycle. It also removes the loading dialog if the five-second
                            // timer has not already done so.
                            video.loadAd(adUnitId, new AdRequest.Builder().build());
                            if (isShowDialog) {
                                hideDialog();
                            }
                        }

                        @Override
                        public void onRewardedVideoAdLeftApplication() {
                            isLoadVideo = false;
                        }

                        @Override
                        public void onRewardedVideoAdFailedToLoad(int errorCode) {
                            isLoadVideo = false;
                        }
                    });
                    video.loadAd(adUnitId, new AdRequest.Builder().build());
                } catch (Exception e) {

                }
            }
        });
    }


    /**
     * adUnitId is used only for the reload in the not-ready branch; the ready branch shows
     * whatever video was loaded in initVideo or after the last close. While video is still null,
     * during the first seconds after construction, the call does nothing.
     */
    public void showVideo(final String adUnitId) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (video != null) {
                    if (isLoadVideo) {
                        mActivity.runOnUiThread(new Runnable() {
                            public void run() {
                                showDialog();
                                // The one-second delay lets the spinner appear before the ad takes
                                // over. The five-second timer hides the spinner even if no close
                                // callback arrives.
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        video.show();
                                    }
                                }, 1000);
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        if (isShowDialog) {
                                            hideDialog();
                                        }
                                    }
                                }, 5000);
                            }
                        });
                    } else {
                        // When the video is not loaded, this falls back to Unity if its placement
                        // is ready and requests a new rewarded load for a later cycle.
                        showVideoUnity();
                        mActivity.runOnUiThread(new Runnable() {
                            public void run() {
                                video.loadAd(adUnitId, new AdRequest.Builder()
                                        .build());
                            }
                        });
                    }

                }
            }
        });

    }

    private InterstitialAd popup = null;

    private void initPopup() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The null check keeps a repeated initPopup from replacing the ad or its
                    // listener, while each call still triggers a load.
                    if (popup == null) {
                        popup = new InterstitialAd(mActivity);
                        popup.setAdUnitId("ADMOB_INTERSTITIAL_AD_UNIT_ID");
                        popup.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                // After a close, the next interstitial starts loading immediately
                                // and the dialog is removed if it is still up.
                                isLoadPopup = false;
                                loadPopup();
                                if (isShowDialog) {
                                    hideDialog();
                                }

                                super.onAdClosed();
                            }

                            @Override
                            public void onAdFailedToLoad(int errorCode) {
                                isLoadPopup = false;
                                super.onAdFailedToLoad(errorCode);
                            }

                            @Override
                            public void onAdLeftApplication() {
                                isLoadPopup = false;
                                super.onAdLeftApplication();
                            }

                            @Override
                            public void onAdOpened() {
                                isLoadPopup = false;
                                super.onAdOpened();
                            }

                            @Override
                            public void onAdLoaded() {
                                isLoadPopup = true;
                                super.onAdLoaded();
                            }
                        });

                    }
                    loadPopup();
                } catch (Exception e) {
                }
            }

        });
    }

    /**
     * Requires popup to have been created by initPopup. It is called from the listener and from
     * the fallback in showInterstitial.
     */
    private void loadPopup() {
        popup.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Follows the same steps as showVideo. With a loaded interstitial it shows the spinner,
     * displays the ad after one second and hides the spinner after five; otherwise it tries Unity
     * and reloads. It does nothing while popup is null.
     */
    public void showInterstitial() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (popup != null) {
                    if (isLoadPopup) {
                        showDialog();
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                popup.show();
                            }
                        }, 1000);
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                if (isShowDialog) {
                                    hideDialog();
                                }
                            }
                        }, 5000);
                    } else {
                        showVideoUnity();
                        loadPopup();
                    }

                }
            }
        });

    }

    /**
     * Lifecycle calls are forwarded only to the rewarded video; the interstitial and Unity receive
     * none here.
     */
    public void onResume() {
        if (video != null) {
            video.resume(mActivity);
        }
    }

    public void onPause() {
        if (video != null) {
            video.pause(mActivity);
        }
    }

    public void onDestroy() {
        if (video != null) {
            video.destroy(mActivity);
        }
    }

}

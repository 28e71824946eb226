// Stand-in for the Unity Ads 3 SDK (not served here): no ads are fetched; a placement is ready while the device is
// online, and a shown video plays through at once.
package com.unity3d.ads;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class UnityAds {

    public enum FinishState {
        COMPLETED
    }

    public enum UnityAdsError {
    }

    private static final String TAG = "UnityAds";
    private static Activity activity;
    private static IUnityAdsListener listener;

    /**
     * Never calls onUnityAdsReady, whereas the real SDK does so once a placement is ready.
     */
    public static void initialize(Activity activity, String gameId, IUnityAdsListener listener, boolean testMode) {
        Log.i(TAG, "initialize " + gameId);
        UnityAds.activity = activity;
        UnityAds.listener = listener;
    }

    public static boolean isReady(String placementId) {
        if (activity == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Activity.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void show(Activity activity, String placementId) {
        Log.i(TAG, placementId + " shown");
        listener.onUnityAdsStart(placementId);
        listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
    }
}

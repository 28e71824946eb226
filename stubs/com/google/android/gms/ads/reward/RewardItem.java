// Stand-in for Google's AdMob SDK (not served here): the type alone.
package com.google.android.gms.ads.reward;

/**
 * Has no getType or getAmount, unlike the real interface.
 */
public interface RewardItem {
}

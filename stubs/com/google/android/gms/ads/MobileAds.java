// Stand-in for AdMob's entry point (see AdRequest). Ads fill unless a test sets fill to false.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {
    public static boolean fill = true;

    /**
     * New per call, unlike AdMob's singleton.
     */
    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAd();
    }
}

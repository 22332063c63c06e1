// Stand-in for AdMob's reward (see AdRequest); the app reads none of its members.
package com.google.android.gms.ads.reward;

public interface RewardItem {
}

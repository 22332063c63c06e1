/*
 * Shows the player's Ruby balance and offers a rewarded video that adds 30 Ruby when watched to
 * the end. onCreate loads the balance into the shared GameUtils.money, wires a back button and a
 * watch button, then gets the rewarded ad instance, attaches a listener and requests the first ad.
 * The listener credits the reward, saves it, refreshes the label, and requests a new ad each time
 * one closes. onResume and onPause pass the activity lifecycle on to the ad object.
 */
package fenvimex.tienich.dn.thai.com.fenvimex;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import fenvimex.tienich.dn.thai.com.fenvimex.utils.GameUtils;

import com.dnt.gameblue.picsword.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class ActivityAbout extends Activity {
    private ImageView backButton, watchVideoButton;
    private RewardedVideoAd rewardedVideoAd;
    private TextView moneyText;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_about);
        // Must run before the label is set, because the label reads GameUtils.money, which this
        // call fills from storage.
        GameUtils.loadMoney(ActivityAbout.this);
        watchVideoButton = findViewById(R.id.btnWatchVideo);
        moneyText = findViewById(R.id.tvMoney);
        moneyText.setText(String.valueOf(GameUtils.money));

        backButton = findViewById(R.id.btnBack);
        backButton.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v){
                GameUtils.playClickSound(ActivityAbout.this);
                ActivityAbout.this.onBackPressed();
            }
        });

        watchVideoButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if (rewardedVideoAd != null && rewardedVideoAd.isLoaded()){
                    loadVideoAd();
                }
                // Only an ad that has finished loading can be shown; otherwise the player gets a
                // toast and nothing else happens.
                if (rewardedVideoAd != null && rewardedVideoAd.isLoaded()){
                    rewardedVideoAd.show();
                }else {
                    Toast.makeText(getApplicationContext(), "There are no bonus videos, please come back later!", Toast.LENGTH_SHORT).show();
                }
            }
        });

        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {

            }

            @Override
            public void onRewardedVideoAdOpened() {

            }

            @Override
            public void onRewardedVideoStarted() {

            }

            @Override
            public void onRewardedVideoAdClosed() {
                // Requests the next ad as soon as this one closes, so a later tap can find one
                // already loaded.
                loadVideoAd();
            }

            @Override
            public void onRewarded(RewardItem rewardItem) {
                Toast.makeText(getApplicationContext(), "You are rewarded with +30 Ruby!", Toast.LENGTH_SHORT).show();
                // The steps run as add, save, then redisplay: a balance of 120 becomes 150, is
                // written through GameUtils.saveMoney, and is then shown in the label.
                GameUtils.money+=30;
                GameUtils.saveMoney(ActivityAbout.this, GameUtils.money);
                moneyText.setText(String.valueOf(GameUtils.money));


            }

            @Override
            public void onRewardedVideoAdLeftApplication() {

            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {

            }
        });
        loadVideoAd();
    }

    /**
     * Requests an ad only when none is loaded, so repeated calls never start a new load over an ad
     * that is ready.
     */
    private void loadVideoAd(){
        if (rewardedVideoAd != null&&!rewardedVideoAd.isLoaded()){
            rewardedVideoAd.loadAd(GameUtils.adUnitId,
                    new AdRequest.Builder().build());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The ad object is told of resume and pause so that it follows this activity's lifecycle.
        if (rewardedVideoAd != null)
            rewardedVideoAd.resume(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (rewardedVideoAd != null)
            rewardedVideoAd.pause(this);
    }
}

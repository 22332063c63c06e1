/*
 * Lists the quiz categories in a two-column grid with each one's saved progress, shows the Ruby
 * balance and a banner ad, and offers a rewarded video worth +30 Ruby. Progress for the seven
 * categories is read from the "level" preferences into static fields. onResume rebuilds the list
 * the adapter holds from those fields and re-reads the balance. Taps on the back button and on the
 * bonus layout both go through onClick, which plays the click sound first.
 */
package fenvimex.tienich.dn.thai.com.fenvimex;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import fenvimex.tienich.dn.thai.com.fenvimex.adapter.LevelAdapter;
import fenvimex.tienich.dn.thai.com.fenvimex.model.LevelItem;
import fenvimex.tienich.dn.thai.com.fenvimex.utils.GameUtils;
import fenvimex.tienich.dn.thai.com.fenvimex.utils.GridSpacingItemDecoration;

import com.dnt.gameblue.picsword.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.ArrayList;
import java.util.List;

public class ActivityMenuHome extends Activity implements View.OnClickListener {

    /**
     * Progress for each category, filled by loadLevels with 0 when nothing is stored. Because the
     * fields are static, they keep their last loaded values across instances of this activity.
     */
    public static int levelGame1 = 0;
    public static int levelGame2 = 0;
    public static int levelGame3 = 0;
    public static int levelGame4 = 0;
    public static int levelGame5 = 0;
    public static int levelGame6 = 0;
    public static int levelGame7 = 0;

    private RecyclerView menuRecycler;
    private TextView moneyText;
    /**
     * The adapter is given this same list object, so onResume clears and refills it in place
     * instead of replacing it, and then notifies the adapter.
     */
    private List<LevelItem> gameList = new ArrayList<>();
    private LinearLayout bonusLayout;

    private RewardedVideoAd rewardedVideoAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_menu_home);
        loadLevels(this);
        moneyText = findViewById(R.id.tvMoney);
        moneyText.setText(String.valueOf(GameUtils.money));

        findViewById(R.id.btnBack).setOnClickListener(this);

        menuRecycler = findViewById(R.id.recy_menu);
        // Two columns; the spacing decoration below is also given 2 so that its gaps match the
        // column count.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        menuRecycler.setLayoutManager(gridLayoutManager);
        menuRecycler.setHasFixedSize(true);

        // Converts the size_10 dimension to whole pixels for the gap between cells.
        int spacing = getResources().getDimensionPixelSize(R.dimen.size_10);
        menuRecycler.addItemDecoration(new GridSpacingItemDecoration(spacing, 2));

        // The list is still empty at this point; onResume, which runs after onCreate, fills it.
        menuRecycler.setAdapter(new LevelAdapter(this, gameList));

        bonusLayout = findViewById(R.id.linhhhh);
        bonusLayout.setOnClickListener(this);

        GameUtils.showBannerAd(ActivityMenuHome.this, findViewById(R.id.relQC));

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
                loadVideoAd();
            }

            @Override
            public void onRewarded(RewardItem rewardItem) {
                Toast.makeText(getApplicationContext(), "You are rewarded with +30 Ruby!", Toast.LENGTH_SHORT).show();
                // Only the stored balance changes here; the label shows the new value the next
                // time onResume runs.
                GameUtils.money += 30;
                GameUtils.saveMoney(ActivityMenuHome.this, GameUtils.money);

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

    private void loadVideoAd(){
        if (rewardedVideoAd != null&&!rewardedVideoAd.isLoaded()){
            rewardedVideoAd.loadAd(GameUtils.adUnitId,
                    new AdRequest.Builder().build());
        }
    }

    /**
     * Reads each category's progress under the keys level_game_1 to level_game_7, using 0 for any
     * key that was never saved.
     */
    public void loadLevels(Context context) {
        SharedPreferences pre = context.getSharedPreferences("level", MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        levelGame1 = pre.getInt("level_game_1", 0);
        levelGame2 = pre.getInt("level_game_2", 0);
        levelGame3 = pre.getInt("level_game_3", 0);
        levelGame4 = pre.getInt("level_game_4", 0);
        levelGame5 = pre.getInt("level_game_5", 0);
        levelGame6 = pre.getInt("level_game_6", 0);
        levelGame7 = pre.getInt("level_game_7", 0);

        editor.commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Progress and balance are re-read on every resume, so values saved while another screen
        // was open appear when the player returns here.
        loadLevels(this);
        GameUtils.loadMoney(this);
        gameList.clear();
        // Each item gets its category number, the progress just loaded, a fixed number and a
        // title; the order of these calls is the order of the grid.
        gameList.add(new LevelItem(1, levelGame1, 276, "Clasic Quiz"));
        gameList.add(new LevelItem(2, levelGame2, 382, "Word Quiz"));
        gameList.add(new LevelItem(3, levelGame3, 122, "Music Quiz"));
        gameList.add(new LevelItem(4, levelGame4, 87, "Animals Quiz"));
        gameList.add(new LevelItem(5, levelGame5, 86, "Food - Fruit Quiz"));
        gameList.add(new LevelItem(6, levelGame6, 50, "City - Country Quiz"));
        gameList.add(new LevelItem(7, levelGame7, 31, "Sport Quiz"));
        // Without this call the grid would keep drawing the rows it had before the list was
        // cleared.
        menuRecycler.getAdapter().notifyDataSetChanged();

        moneyText.setText(String.valueOf(GameUtils.money));
        if (rewardedVideoAd != null)
            rewardedVideoAd.resume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (rewardedVideoAd != null)
            rewardedVideoAd.pause(this);
    }

    @Override
    public void onClick(View v) {
        GameUtils.playClickSound(ActivityMenuHome.this);
        switch (v.getId()){
            case R.id.btnBack:
                onBackPressed();
                break;
            case R.id.linhhhh:
                // A load started here finishes later, so a tap made while no ad is ready still
                // falls through to the toast.
                if (rewardedVideoAd != null && !rewardedVideoAd.isLoaded()){
                    loadVideoAd();
                }
                if (rewardedVideoAd != null && rewardedVideoAd.isLoaded()){
                    rewardedVideoAd.show();
                }else {
                    Toast.makeText(getApplicationContext(), "There are no bonus videos, please come back later!", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Skips the back handling when the activity is already finishing, so a second quick back
        // tap does nothing.
        if (!isFinishing())
            super.onBackPressed();
    }
}

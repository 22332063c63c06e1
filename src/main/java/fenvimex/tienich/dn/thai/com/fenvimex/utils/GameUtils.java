/*
 * Keeps process-wide game state in static fields, so every screen reads and changes the same sound
 * switch, Ruby balance and interstitial. The balance lives twice: money in memory and the "money"
 * preference on disk; loadMoney copies disk to memory, while saveMoney writes disk only.
 * Interstitials are loaded into one shared field and shown either at once or on every third
 * request, counted across all screens.
 */
package fenvimex.tienich.dn.thai.com.fenvimex.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;

import com.dnt.gameblue.picsword.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

/**
 * State and helpers shared by the screens: the Ruby balance, the sound switch, sounds, ads,
 * the rate link and the confirm dialog.
 */
public class GameUtils {
    /**
     * Read by playSound on every call, so turning it off silences all later sounds at once.
     */
    public static boolean soundEnabled = true;
    public static int money = 0;
    // AdMob's test ad units.
    public static String adUnitId = "ca-app-pub-3940256099942544/5224354917";
    private static final String bannerUnitId = "ca-app-pub-3940256099942544/6300978111";
    private static final String interstitialUnitId = "ca-app-pub-3940256099942544/1033173712";
    /**
     * An interstitial is due on every third call of showInterstitialIfDue.
     */
    public static final int INTERSTITIAL_EVERY = 3;
    public static InterstitialAd interstitialAd;
    /**
     * Counts every showInterstitialIfDue call since the process started; nothing here resets it.
     */
    private static int interstitialCalls = 0;
    private static Random random = new Random();

    public static void loadMoney(Context context) {
        money = context.getSharedPreferences("money", Context.MODE_PRIVATE).getInt("money", 0);
    }

    public static void saveMoney(Context context, int value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("money", Context.MODE_PRIVATE).edit();
        editor.putInt("money", value);
        // commit writes synchronously, so a later loadMoney in the same process reads the new
        // value; the in-memory money is left as it was.
        editor.commit();
    }

    /**
     * Both bounds are included.
     */
    public static int randomInt(int min, int max) {
        // For example randomInt(0, 2) calls nextInt(3) and gives 0, 1 or 2; max must not be below
        // min, or nextInt throws.
        return min + random.nextInt(max - min + 1);
    }

    public static void playClickSound(Context context) {
        playSound(context, R.raw.click);
    }

    /**
     * Plays nothing while sound is off, or when the player cannot be made.
     */
    public static void playSound(Context context, int soundId) {
        if (!soundEnabled) {
            return;
        }
        MediaPlayer player = MediaPlayer.create(context, soundId);
        if (player == null) {
            return;
        }
        // A new player is created per call, so releasing it on completion frees each one after its
        // single sound.
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
            }
        });
        player.start();
    }

    /**
     * Opens the store page of this app, or its web page when no store app is there.
     */
    public static void rateApp(Context context) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
        } catch (android.content.ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())));
        }
    }

    public static void showBannerAd(Activity activity, RelativeLayout layout) {
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(bannerUnitId);
        // The view is added before loading so the ad appears in the layout once it arrives.
        layout.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    public static void loadInterstitialAd(Context context) {
        // Replaces any earlier interstitial; showInterstitialAd then works on this new one.
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(interstitialUnitId);
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Shows the interstitial when one is loaded; otherwise requests the next one.
     */
    public static void showInterstitialAd() {
        if (interstitialAd == null) {
            return;
        }
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            // An ad that has not finished loading is asked for again, so a later call may find it
            // ready.
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }

    public static void showInterstitialIfDue() {
        interstitialCalls++;
        // For example calls 1 and 2 do nothing and call 3 shows, then 6, 9 and so on.
        if (interstitialCalls % INTERSTITIAL_EVERY == 0) {
            showInterstitialAd();
        }
    }

    /**
     * Asks to confirm; onConfirm runs only when the user says yes.
     */
    public static void showDialog(Context context, String title, String message, final View.OnClickListener onConfirm) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The listener gets null instead of a view, so it must not use its
                        // argument.
                        onConfirm.onClick(null);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}

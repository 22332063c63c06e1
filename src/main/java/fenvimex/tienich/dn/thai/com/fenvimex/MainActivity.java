/*
 * Start screen: signs in to Google Play Games, loads a bundled font for the four text buttons and
 * routes all seven buttons through one onClick. It also shows a banner, loads an interstitial that
 * is shown when play is pressed, and schedules a repeating reminder alarm. The sound toggle flips
 * the static GameUtils.soundEnabled flag, and the icon is chosen from that flag at start and after
 * each toggle.
 */
package fenvimex.tienich.dn.thai.com.fenvimex;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import fenvimex.tienich.dn.thai.com.fenvimex.basegame.BaseGameActivity;
import fenvimex.tienich.dn.thai.com.fenvimex.service.AlarmReceiver;
import fenvimex.tienich.dn.thai.com.fenvimex.utils.GameUtils;

import com.dnt.gameblue.picsword.R;
import com.google.android.gms.games.Games;

import java.util.Calendar;

public class MainActivity extends BaseGameActivity implements View.OnClickListener {
    private TextView playButton;
    private TextView leaderboardButton;
    private TextView moreGamesButton;
    private TextView earnRubyButton;
    private ImageView soundButton;
    private ImageView rateButton;
    private ImageView shareButton;
    public AlarmManager alarmManager;
    Intent alarmIntent;
    PendingIntent alarmPendingIntent;

    private RelativeLayout adLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Sign-in starts before the views are set up; onSignInSucceeded and onSignInFailed below
        // take no action on the result.
        signIn();

        // The font is read from assets once, and the same Typeface is applied to each text button.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/fs_ahkio_bold.ttf");
        playButton = findViewById(R.id.btnChoiNgay);
        playButton.setTypeface(typeface);
        playButton.setOnClickListener(this);

        leaderboardButton = findViewById(R.id.btnAbout);
        leaderboardButton.setTypeface(typeface);
        leaderboardButton.setOnClickListener(this);

        moreGamesButton = findViewById(R.id.btnMoreGame);
        moreGamesButton.setTypeface(typeface);
        moreGamesButton.setOnClickListener(this);

        earnRubyButton = findViewById(R.id.btnKiemKC);
        earnRubyButton.setTypeface(typeface);
        earnRubyButton.setOnClickListener(this);

        soundButton = findViewById(R.id.btnAmThanh);
        soundButton.setOnClickListener(this);

        rateButton = findViewById(R.id.btnRate);
        rateButton.setOnClickListener(this);

        shareButton = findViewById(R.id.btnShare);
        shareButton.setOnClickListener(this);

        adLayout = findViewById(R.id.relQC);

        if (GameUtils.soundEnabled){
            soundButton.setImageDrawable(getResources().getDrawable(R.mipmap.ic_sound_on));
        }else {
            soundButton.setImageDrawable(getResources().getDrawable(R.mipmap.ic_sound_off));
        }

        GameUtils.showBannerAd(MainActivity.this, adLayout);
        // The interstitial is loaded here, before the play button calls showInterstitialAd.
        GameUtils.loadInterstitialAd(this);
        scheduleAlarm();
    }

    @Override
    public void onClick(View v) {
        GameUtils.playClickSound(this);
        switch (v.getId()){
            case R.id.btnChoiNgay:
                startActivity(new Intent(this, ActivityMenuHome.class));
                GameUtils.showInterstitialAd();
                break;
            case R.id.btnAbout:
                // The leaderboard needs a signed-in client, so without one the tap starts sign-in
                // again instead.
                if (isSignedIn()) {
                    startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(), getString(R.string.number_guesses_leaderboard)), 5000);
                } else {
                    signIn();
                }                
                break;
            case R.id.btnMoreGame:

                try{
                    // The market: link opens a store app; if no app can handle it, the
                    // ActivityNotFoundException sends the same page to the web URL.
                    Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=Example+Developer"));
                    startActivity(marketIntent);
                }catch (android.content.ActivityNotFoundException e){
                    Intent otherIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=Example+Developer"));
                    startActivity(otherIntent);
                }
                break;
            case R.id.btnKiemKC:
                startActivity(new Intent(this, ActivityAbout.class));
                break;
            case R.id.btnAmThanh:
                // Flips the static flag and swaps the icon to match; this code does not write the
                // flag to storage.
                if (GameUtils.soundEnabled){
                    GameUtils.soundEnabled = false;
                    soundButton.setImageDrawable(getResources().getDrawable(R.mipmap.ic_sound_off));
                }else {
                    GameUtils.soundEnabled = true;
                    soundButton.setImageDrawable(getResources().getDrawable(R.mipmap.ic_sound_on));
                }
                break;
            case R.id.btnRate:
                GameUtils.rateApp(this);
                break;
            case R.id.btnShare:
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(Intent.EXTRA_SUBJECT, "Game hay!");
                // The shared text is this app's own store link, built from its package name at run
                // time.
                intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id="+getPackageName());
                startActivity(Intent.createChooser(intent, "Share link!"));
                break;
        }
    }

    @Override
    public void onSignInSucceeded() {

    }

    @Override
    public void onSignInFailed() {

    }

    /**
     * Each call builds an equivalent PendingIntent (same receiver, request code 0), so
     * AlarmManager replaces the earlier alarm instead of adding another one. The first trigger
     * therefore moves to 48 hours after the latest onCreate. RTC does not wake a sleeping device,
     * so an alarm that falls due waits until the device is awake.
     */
    private void scheduleAlarm() {
        alarmManager = (AlarmManager)getSystemService(Context.ALARM_SERVICE);
        alarmIntent = new Intent(this, AlarmReceiver.class);
        alarmPendingIntent = PendingIntent.getBroadcast(this, 0, alarmIntent, 0);
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.HOUR, 48);
        alarmManager.setRepeating(AlarmManager.RTC, cal.getTimeInMillis(),
                alarmInterval(), alarmPendingIntent);
    }

    private int alarmInterval() {
        // This is 48 hours in milliseconds: 1000 * 60 * 60 * 48 = 172,800,000, which fits within
        // the int range of about 2.1 billion.
        return 1000 * 60 * 60 * 48;
    }
}

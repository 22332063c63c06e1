/*
 * Launches the main menu through AppStartTest.launch and checks where each button leads: Play to
 * ActivityMenuHome with an interstitial, btnAbout to sign-in or the leaderboard, more games and
 * rate to the store or its web page, share to a chooser, btnKiemKC to ActivityAbout, and
 * btnAmThanh to the sound switch. It also checks the reminder alarm set on launch. Sounds are
 * counted through MediaPlayer creations.
 */
package fenvimex.tienich.dn.thai.com.fenvimex;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.ImageView;

import com.dnt.gameblue.picsword.R;
import com.google.android.gms.games.Games;

import fenvimex.tienich.dn.thai.com.fenvimex.service.AlarmReceiver;
import fenvimex.tienich.dn.thai.com.fenvimex.utils.GameUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
    private MainActivity main;
    private ShadowActivity shadow;
    /**
     * Incremented once per MediaPlayer created, and playSound creates one per sound played.
     */
    private int playedSounds;

    @Before
    public void start() throws Exception {
        // Set before launch since GameUtils keeps it static and an earlier test may have turned it
        // off.
        GameUtils.soundEnabled = true;
        // Gives every media source empty info so MediaPlayer.create succeeds and playSound does
        // not return early.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        ShadowMediaPlayer.setCreateListener((player, shadowPlayer) -> playedSounds++);
        main = (MainActivity) AppStartTest.launch();
        shadow = shadowOf(main);
    }

    @After
    public void soundOn() {
        GameUtils.soundEnabled = true;
    }

    @Test
    public void playOpensTheSectionMenuThenTheInterstitial() {
        // The launch has already loaded the shared interstitial.
        assertTrue(GameUtils.interstitialAd.isLoaded());
        main.findViewById(R.id.btnChoiNgay).performClick();
        assertEquals(ActivityMenuHome.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        // Play showed the ad, so it is no longer loaded.
        assertFalse(GameUtils.interstitialAd.isLoaded());
    }

    @Test
    public void leaderboardOpensWhenSignedInElseSignsIn() {
        // Disconnecting first makes btnAbout take the sign-in path.
        main.getApiClient().disconnect();
        main.findViewById(R.id.btnAbout).performClick();
        // While signed out the click only connects; no leaderboard screen starts.
        assertNull(shadow.getNextStartedActivityForResult());
        assertTrue(main.isSignedIn());

        main.findViewById(R.id.btnAbout).performClick();
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        // 5000 is the request code the leaderboard screen is started with.
        assertEquals(5000, started.requestCode);
        assertEquals(main.getString(R.string.number_guesses_leaderboard),
                started.intent.getStringExtra(Games.Leaderboards.EXTRA_LEADERBOARD_ID));
    }

    @Test
    public void moreGamesAndRateOpenTheStoreOrItsWebPage() {
        main.findViewById(R.id.btnMoreGame).performClick();
        // Example+Developer is passed as the id of the more-games link.
        assertEquals("market://details?id=Example+Developer", shadow.getNextStartedActivity().getDataString());
        main.findViewById(R.id.btnRate).performClick();
        assertEquals("market://details?id=" + main.getPackageName(), shadow.getNextStartedActivity().getDataString());

        // Without a store app only the browser can open the links.
        Application app = RuntimeEnvironment.getApplication();
        // checkActivities(true) makes startActivity throw ActivityNotFoundException for intents
        // nothing resolves; only the https pages are registered, so the market links fail and the
        // catch branch opens the web page.
        shadowOf(app).checkActivities(true);
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=Example+Developer")), new ResolveInfo());
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + main.getPackageName())), new ResolveInfo());
        main.findViewById(R.id.btnMoreGame).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=Example+Developer", shadow.getNextStartedActivity().getDataString());
        main.findViewById(R.id.btnRate).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=" + main.getPackageName(), shadow.getNextStartedActivity().getDataString());
    }

    @Test
    public void shareStartsAChooserWithTheStoreLink() {
        main.findViewById(R.id.btnShare).performClick();
        Intent chooser = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=" + main.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void soundButtonSwitchesSoundAndIcon() {
        ImageView sound = main.findViewById(R.id.btnAmThanh);
        sound.performClick();
        assertFalse(GameUtils.soundEnabled);
        assertEquals(R.mipmap.ic_sound_off, shadowOf(sound.getDrawable()).getCreatedFromResId());
        // Sound is off now, so the share click must create no player.
        int played = playedSounds;
        main.findViewById(R.id.btnShare).performClick();
        assertEquals(played, playedSounds);

        sound.performClick();
        assertTrue(GameUtils.soundEnabled);
        assertEquals(R.mipmap.ic_sound_on, shadowOf(sound.getDrawable()).getCreatedFromResId());
        main.findViewById(R.id.btnShare).performClick();
        // With sound back on, the same click plays exactly one sound.
        assertEquals(played + 1, playedSounds);
    }

    @Test
    public void earnRubyOpensTheAboutScreen() {
        main.findViewById(R.id.btnKiemKC).performClick();
        assertEquals(ActivityAbout.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void reminderAlarmRepeatsEvery48Hours() {
        AlarmManager alarms = (AlarmManager) main.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC, alarm.getType());
        // 48 hours in milliseconds, 172,800,000.
        assertEquals(48L * 60 * 60 * 1000, alarm.getIntervalMs());
        // The first alarm is due about 48 hours ahead; checking against 47 leaves slack for the
        // time passed since it was set.
        assertTrue(alarm.getTriggerAtMs() >= System.currentTimeMillis() + 47L * 60 * 60 * 1000);
        // The alarm's pending intent targets AlarmReceiver.
        assertEquals(AlarmReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }
}

package fenvimex.tienich.dn.thai.com.fenvimex;

import android.app.Activity;
import android.content.DialogInterface;

import fenvimex.tienich.dn.thai.com.fenvimex.utils.GameUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GameUtilsTest {

    @Test
    public void moneyIsSavedAndReadBackStartingAtZero() {
        GameUtils.money = 7;
        GameUtils.loadMoney(RuntimeEnvironment.getApplication());
        assertEquals(0, GameUtils.money);
        GameUtils.saveMoney(RuntimeEnvironment.getApplication(), 55);
        GameUtils.loadMoney(RuntimeEnvironment.getApplication());
        assertEquals(55, GameUtils.money);
    }

    @Test
    public void randomIntIncludesBothBounds() {
        boolean[] seen = new boolean[3];
        for (int i = 0; i < 500; i++) {
            int value = GameUtils.randomInt(0, 2);
            assertTrue(value >= 0 && value <= 2);
            seen[value] = true;
        }
        assertTrue(seen[0] && seen[1] && seen[2]);
    }

    @Test
    public void interstitialShowsOnlyWhenDue() {
        GameUtils.loadInterstitialAd(RuntimeEnvironment.getApplication());
        for (int i = 0; i < GameUtils.INTERSTITIAL_EVERY && GameUtils.interstitialAd.isLoaded(); i++) {
            GameUtils.showInterstitialIfDue();
        }
        assertFalse(GameUtils.interstitialAd.isLoaded());
        GameUtils.loadInterstitialAd(RuntimeEnvironment.getApplication());
        for (int i = 1; i < GameUtils.INTERSTITIAL_EVERY; i++) {
            GameUtils.showInterstitialIfDue();
            assertTrue(GameUtils.interstitialAd.isLoaded());
        }
        GameUtils.showInterstitialIfDue();
        assertFalse(GameUtils.interstitialAd.isLoaded());
    }

    @Test
    public void dialogRunsItsActionOnlyOnConfirm() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final int[] runs = {0};
        GameUtils.showDialog(activity, "Title", "Message", v -> runs[0]++);
        Screens.answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(0, runs[0]);
        GameUtils.showDialog(activity, "Title", "Message", v -> runs[0]++);
        Screens.answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, runs[0]);
    }
}

/*
 * Checks randomInt's inclusive bounds and the every-third-call timing of GameUtils interstitials.
 */
package fenvimex.tienich.dn.thai.com.fenvimex;

import fenvimex.tienich.dn.thai.com.fenvimex.utils.GameUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GameUtilsTest {

    @Test
    public void randomIntIncludesBothBounds() {
        boolean[] seen = new boolean[3];
        // 500 draws from three values miss one of them with negligible chance, so seeing all three
        // shows both ends are reachable.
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
        // The call counter is static and may hold any count from earlier tests, so calling until
        // the ad shows, at most three calls, lines it up on a multiple of three.
        for (int i = 0; i < GameUtils.INTERSTITIAL_EVERY && GameUtils.interstitialAd.isLoaded(); i++) {
            GameUtils.showInterstitialIfDue();
        }
        assertFalse(GameUtils.interstitialAd.isLoaded());
        GameUtils.loadInterstitialAd(RuntimeEnvironment.getApplication());
        // After that alignment the next two calls leave the fresh ad loaded, and the third shows
        // it.
        for (int i = 1; i < GameUtils.INTERSTITIAL_EVERY; i++) {
            GameUtils.showInterstitialIfDue();
            assertTrue(GameUtils.interstitialAd.isLoaded());
        }
        GameUtils.showInterstitialIfDue();
        assertFalse(GameUtils.interstitialAd.isLoaded());
    }
}

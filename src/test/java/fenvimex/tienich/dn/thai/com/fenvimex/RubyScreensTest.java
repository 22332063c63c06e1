/*
 * Tests the screens that show and change the player's Ruby balance: the About screen with its
 * rewarded video, and the section menu with its grid, per-section level counts and bonus tile.
 * Each test starts from a balance of 0 with ads filling. It reaches its screen from the launcher
 * through AppStartTest.launch or Screens. The balance is read both from the tvMoney text and from
 * the saved preferences through Screens.savedMoney. MobileAds.fill is static, so fill() sets it
 * back after each test; otherwise a no-fill test would carry over into the next one.
 */
package fenvimex.tienich.dn.thai.com.fenvimex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dnt.gameblue.picsword.R;
import com.google.android.gms.ads.MobileAds;

import fenvimex.tienich.dn.thai.com.fenvimex.utils.GameUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RubyScreensTest {
    private Context context;

    @Before
    public void reset() {
        context = RuntimeEnvironment.getApplication();
        // GameUtils.money is a static field, so it is set back here to give each test the same
        // starting balance of 0.
        GameUtils.money = 0;
        MobileAds.fill = true;
    }

    @After
    public void fill() {
        MobileAds.fill = true;
    }

    /**
     * Clicking btnKiemKC only asks for an activity, so the recorded intent is taken and the About
     * screen is built and set up from it.
     */
    private ActivityAbout openAbout() throws Exception {
        Activity main = AppStartTest.launch();
        main.findViewById(R.id.btnKiemKC).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(ActivityAbout.class, intent).setup().get();
    }

    @Test
    public void aboutShowsTheBalanceAndAVideoAdds30() throws Exception {
        // Saved before the screen is set up, so the screen shows 40 from the start and then 40 +
        // 30 = 70 after the video.
        GameUtils.saveMoney(context, 40);
        ActivityAbout about = openAbout();
        assertEquals("40", Screens.text(about, R.id.tvMoney));
        about.findViewById(R.id.btnWatchVideo).performClick();
        assertEquals("70", Screens.text(about, R.id.tvMoney));
        assertEquals(70, Screens.savedMoney());
        assertEquals("You are rewarded with +30 Ruby!", ShadowToast.getTextOfLatestToast());

        about.findViewById(R.id.btnBack).performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void aboutWithoutALoadedVideoSaysSo() throws Exception {
        // With no fill, the ad's load fails at once, and the test expects the click to give only a
        // toast while the balance stays 0.
        MobileAds.fill = false;
        ActivityAbout about = openAbout();
        about.findViewById(R.id.btnWatchVideo).performClick();
        assertEquals("There are no bonus videos, please come back later!", ShadowToast.getTextOfLatestToast());
        assertEquals("0", Screens.text(about, R.id.tvMoney));
    }

    @Test
    public void menuShowsSevenSectionsInTwoColumnsAndOpensOne() throws Exception {
        GameUtils.saveMoney(context, 25);
        ActivityMenuHome menu = Screens.openMenu().get();
        assertEquals("25", Screens.text(menu, R.id.tvMoney));
        RecyclerView grid = menu.findViewById(R.id.recy_menu);
        assertEquals(7, grid.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // Seven sections, two per row. The first two items share a top edge, and the second one
        // starts strictly to the right of the first, so there is a gap between them from the
        // single item decoration.
        assertEquals(1, grid.getItemDecorationCount());
        View first = grid.findViewHolderForAdapterPosition(0).itemView;
        View second = grid.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(first.getTop(), second.getTop());
        assertTrue(second.getLeft() > first.getRight());
        assertEquals("Clasic Quiz", ((TextView) first.findViewById(R.id.tvName)).getText().toString());
        // The level text reads won/total; 0 here, and 1 after a win in the next test.
        assertEquals("0/276", ((TextView) first.findViewById(R.id.tvLevel)).getText().toString());

        second.performClick();
        Intent game = shadowOf(menu).getNextStartedActivity();
        assertEquals(ActivityImage.class.getName(), game.getComponent().getClassName());
        // The second item sits at adapter position 1 but carries index 2, so sections are numbered
        // from 1.
        assertEquals(2, game.getIntExtra("index", 0));
    }

    @Test
    public void menuShowsTheNewLevelAfterAWonGame() throws Exception {
        ActivityController<ActivityMenuHome> menu = Screens.openMenu();
        RecyclerView grid = menu.get().findViewById(R.id.recy_menu);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Takes the menu through pause and stop, as when the game screen covers it, so the
        // restart, start and resume below bring it back as a returning player would.
        menu.pause().stop();
        Intent intent = shadowOf(menu.get()).getNextStartedActivity();
        ActivityImage game = Robolectric.buildActivity(ActivityImage.class, intent).setup().get();
        // "BOOK" answers the first question of section 1, and winning it should move the count to
        // 1/276 and the balance from 0 to 10.
        Screens.win(game, "BOOK");

        menu.restart().start().resume();
        // After resuming, the grid's holders may not be bound yet, so position 0 is awaited before
        // its text is read.
        Screens.waitFor(() -> grid.findViewHolderForAdapterPosition(0) != null);
        TextView level = grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvLevel);
        assertEquals("1/276", level.getText().toString());
        assertEquals("10", Screens.text(menu.get(), R.id.tvMoney));
    }

    @Test
    public void bonusTileRewards30ShownOnTheNextResume() throws Exception {
        ActivityController<ActivityMenuHome> menu = Screens.openMenu();
        // linhhhh is the bonus tile. The reward is saved at once (0 + 30 = 30), but the shown
        // balance stays 0 until the menu resumes.
        menu.get().findViewById(R.id.linhhhh).performClick();
        assertEquals(30, Screens.savedMoney());
        assertEquals("0", Screens.text(menu.get(), R.id.tvMoney));
        menu.pause().resume();
        assertEquals("30", Screens.text(menu.get(), R.id.tvMoney));
    }
}

/*
 * Drives ActivityImage through Screens to check the play loop: tiles in linOChu fill answer slots
 * in linKetQua, a full answer is judged once, a right one pays 10 Ruby, saves the level and
 * submits a score, and btnDelete and btnGoiY cost 5 Ruby each after a confirm dialog. Section 1
 * starts with BOOK then BASKETBALL, section 3 with THRILLER, and section 7 holds TENNIS then
 * BADMINTON as its last level. Further tests cover the video button, the screenshot share and the
 * win dialog's buttons.
 */
package fenvimex.tienich.dn.thai.com.fenvimex;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dnt.gameblue.picsword.R;
import com.google.android.gms.games.Games;

import fenvimex.tienich.dn.thai.com.fenvimex.utils.GameUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {

    /**
     * GameUtils keeps sound and balance in static fields, which outlive a single test, so each
     * test starts with sound on and 0 Ruby in memory.
     */
    @Before
    public void reset() {
        GameUtils.soundEnabled = true;
        GameUtils.money = 0;
    }

    @Test
    public void tilesFillSlotsAndASlotGivesItsLetterBack() throws Exception {
        ActivityImage game = Screens.openSection(1);
        assertEquals("Level 1", Screens.text(game, R.id.tvLevel));
        // Level 1 of section 1 offers 16 tiles for a four-letter answer, so 12 tiles are not
        // needed.
        assertEquals(16, Screens.cells(game, R.id.linOChu).length);
        TextView[] slots = Screens.cells(game, R.id.linKetQua);
        assertEquals(4, slots.length);

        Screens.spell(game, "BO");
        assertEquals("B", slots[0].getText().toString());
        assertEquals("O", slots[1].getText().toString());
        // Tapping a filled slot empties it and frees its letter, and the next tapped tile fills
        // the first empty slot, here slot 0 again.
        slots[0].performClick();
        assertEquals("", slots[0].getText().toString());
        Screens.tap(game, "B");
        assertEquals("B", slots[0].getText().toString());
    }

    @Test
    public void aWrongFullAnswerIsJudgedOnce() throws Exception {
        ActivityImage game = Screens.openSection(1);
        // OOBK holds the right letters in the wrong order, so only the order makes it wrong.
        Screens.spell(game, "OOBK");
        assertEquals("The answer is wrong!", ShadowToast.getTextOfLatestToast());
        int toasts = ShadowToast.shownToastCount();
        // With all four slots full, one more tile tap must neither fill anything nor show a second
        // toast.
        Screens.cells(game, R.id.linOChu)[0].performClick();
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void aRightAnswerWinsRubySavesTheLevelAndSendsTheScore() throws Exception {
        ActivityImage game = Screens.openSection(3);
        Dialog dialog = Screens.win(game, "THRILLER");
        // The dialog shows the answer in its display form, Thriller, though the board is spelled
        // in capitals.
        assertEquals("Thriller", ((TextView) dialog.findViewById(R.id.tv_dapan)).getText().toString());
        assertEquals("Singer: Michael Jackson", ((TextView) dialog.findViewById(R.id.tvCasi)).getText().toString());
        // 0 Ruby plus the 10 a win pays; the same 10 is stored in the "money" preference.
        assertEquals(10, GameUtils.money);
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(10, context.getSharedPreferences("money", Context.MODE_PRIVATE).getInt("money", 0));
        // level_game_3 holds 1 after one solved level, while the screen already shows Level 2.
        assertEquals(1, context.getSharedPreferences("level", Context.MODE_PRIVATE).getInt("level_game_3", 0));
        List<Long> scores = Games.Leaderboards.getSubmittedScores(game.getString(R.string.number_guesses_leaderboard));
        // The last score sent to the leaderboard equals the new balance of 10.
        assertEquals(Long.valueOf(10), scores.get(scores.size() - 1));
        assertEquals("Level 2", Screens.text(game, R.id.tvLevel));
        // Level 2 of section 3 has a seven-letter answer.
        assertEquals(7, Screens.cells(game, R.id.linKetQua).length);

        // Reopening the section starts at the saved level.
        ActivityImage again = Screens.openSection(3);
        assertEquals("Level 2", Screens.text(again, R.id.tvLevel));
    }

    @Test
    public void aTwoRowAnswerFillsItsSecondRowAndTheLastLevelEndsTheSection() throws Exception {
        ActivityImage game = Screens.openSection(7);
        // After TENNIS the board shows BADMINTON, whose slots linKetQua splits into two row
        // layouts, so its cells sit one level deeper.
        Screens.win(game, "TENNIS");
        LinearLayout answer = game.findViewById(R.id.linKetQua);
        assertEquals(2, answer.getChildCount());
        Screens.win(game, "BADMINTON");
        // Winning fills the second row too; its first cell holding N shows the letters carry on
        // past the first row.
        assertEquals("N", ((TextView) ((LinearLayout) answer.getChildAt(1)).getChildAt(0)).getText().toString());
        // Two wins at 10 Ruby each.
        assertEquals(20, GameUtils.money);
        // The solved last board stays: refilling a slot judges and pays nothing again.
        Screens.cells(game, R.id.linKetQua)[0].performClick();
        Screens.tap(game, "B");
        assertEquals(20, GameUtils.money);

        ActivityImage done = Screens.openSection(7);
        // A finished section shows this toast instead of a new board.
        assertEquals("You have overcome all the quizzes of this section.", ShadowToast.getTextOfLatestToast());
        // No question is left for Delete or Hint: nothing is asked or spent.
        done.findViewById(R.id.btnDelete).performClick();
        done.findViewById(R.id.btnGoiY).performClick();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(20, GameUtils.money);
    }

    @Test
    public void deleteRemovesAWrongLetterForFiveRubyOnceConfirmed() throws Exception {
        // saveMoney writes only the preference; opening the section brings the 20 into
        // GameUtils.money, as the cancelled delete below shows.
        GameUtils.saveMoney(RuntimeEnvironment.getApplication(), 20);
        ActivityImage game = Screens.openSection(1);
        game.findViewById(R.id.btnDelete).performClick();
        // Cancel spends nothing.
        Screens.answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(20, GameUtils.money);

        String[] before = letters(game);
        game.findViewById(R.id.btnDelete).performClick();
        Screens.answer(DialogInterface.BUTTON_POSITIVE);
        // 20 - 5 = 15, shown in tvMoney and written back to the preference.
        assertEquals(15, GameUtils.money);
        assertEquals("15", Screens.text(game, R.id.tvMoney));
        assertEquals(15, Screens.savedMoney());
        String[] after = letters(game);
        int cleared = 0;
        // Exactly one tile changes, it becomes empty, and its letter is none of B, O and K, so the
        // removed letter is never one the answer needs.
        for (int i = 0; i < 16; i++) {
            if (!before[i].equals(after[i])) {
                cleared++;
                assertEquals("", after[i]);
                assertFalse("BOK".contains(before[i]));
            }
        }
        assertEquals(1, cleared);
    }

    @Test
    public void hintFillsTheTappedSlotForFiveRuby() throws Exception {
        GameUtils.saveMoney(RuntimeEnvironment.getApplication(), 20);
        ActivityImage game = Screens.openSection(1);
        game.findViewById(R.id.btnGoiY).performClick();
        // The charge is taken on confirm, before any slot is chosen.
        Screens.answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(15, GameUtils.money);
        assertEquals(15, Screens.savedMoney());

        // While a hint is pending, a tile tap is refused with a toast and the hint keeps waiting
        // for a slot.
        Screens.cells(game, R.id.linOChu)[0].performClick();
        assertEquals("You are welcome to select a suggestion box!", ShadowToast.getTextOfLatestToast());
        TextView slot = Screens.cells(game, R.id.linKetQua)[3];
        slot.performClick();
        // Slot 3 of BOOK gets K.
        assertEquals("K", slot.getText().toString());
    }

    @Test
    public void aHintOnAFilledSlotGivesItsTileBackAndTakesOnlyOneTile() throws Exception {
        GameUtils.saveMoney(RuntimeEnvironment.getApplication(), 20);
        ActivityImage game = Screens.openSection(1);
        TextView[] slots = Screens.cells(game, R.id.linKetQua);
        hint(game, slots[1]);
        // The hint fills slot 1 with O, the letter the answer has there, and uses up one O tile.
        assertEquals("O", slots[1].getText().toString());
        // A hinted slot takes no second hint; the hint waits for another slot.
        hint(game, slots[1]);
        // 16 - 1 = 15: the refused second hint took no tile, and its paid charge is used on slot 2
        // instead.
        assertEquals(15, tilesLeft(game));
        slots[2].performClick();
        assertEquals("O", slots[2].getText().toString());

        // B and then a wrong letter fill slots 0 and 3, giving a full wrong answer.
        Screens.tap(game, "B");
        String wrong = null;
        // Picks the first tile still showing a letter outside BOOK.
        for (String letter : letters(game)) {
            if (wrong == null && !letter.isEmpty() && !"BOK".contains(letter)) {
                wrong = letter;
            }
        }
        Screens.tap(game, wrong);
        assertEquals("The answer is wrong!", ShadowToast.getTextOfLatestToast());
        hint(game, slots[3]);
        // Twelve tiles were left before this hint; the wrong tile comes back and K is taken, so
        // the count stays 12.
        assertEquals(12, tilesLeft(game));
        // A right answer completed by a hint moves to Level 2 only after a while, so the test
        // waits for it.
        Screens.waitFor(() -> Screens.text(game, R.id.tvLevel).equals("Level 2"));
        // 20 minus three hints of 5 plus the win's 10 gives 15.
        assertEquals(15, GameUtils.money);
    }

    /**
     * Buys a hint on confirm and aims it at the given slot.
     */
    private static void hint(ActivityImage game, TextView slot) {
        game.findViewById(R.id.btnGoiY).performClick();
        Screens.answer(DialogInterface.BUTTON_POSITIVE);
        slot.performClick();
    }

    /**
     * Counts tiles still showing a letter; a used or deleted tile shows an empty string.
     */
    private static int tilesLeft(ActivityImage game) {
        int left = 0;
        for (String letter : letters(game)) {
            left += letter.isEmpty() ? 0 : 1;
        }
        return left;
    }

    @Test
    public void deleteAndHintRefuseWithFiveRubyOrLess() throws Exception {
        // 5 is not enough: both buttons need more than 5 Ruby.
        GameUtils.saveMoney(RuntimeEnvironment.getApplication(), 5);
        ActivityImage game = Screens.openSection(1);
        game.findViewById(R.id.btnDelete).performClick();
        assertEquals("Your Ruby number is not enough To delete a wrong character!", ShadowToast.getTextOfLatestToast());
        game.findViewById(R.id.btnGoiY).performClick();
        assertEquals("Your Ruby number is not enough to open a suggestion box!", ShadowToast.getTextOfLatestToast());
        assertEquals(5, GameUtils.money);
        // No confirm dialog was shown, so nothing could be spent.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void videoOpensTheEarnRubyScreenAndTheGameShowsTheNewBalanceOnReturn() throws Exception {
        ActivityController<ActivityImage> controller = Screens.startSection(1);
        ActivityImage game = controller.get();
        game.findViewById(R.id.btnXemVideo).performClick();
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(ActivityAbout.class.getName(), intent.getComponent().getClassName());
        // The game is paused and stopped as it would be behind the video screen, so its later
        // restart is what refreshes the balance.
        controller.pause().stop();
        ActivityAbout about = Robolectric.buildActivity(ActivityAbout.class, intent).setup().get();
        about.findViewById(R.id.btnWatchVideo).performClick();
        // The game keeps showing 0 while it is in the background; the 30 earned appears only after
        // it comes back.
        assertEquals("0", Screens.text(game, R.id.tvMoney));
        controller.restart().resume();
        assertEquals("30", Screens.text(game, R.id.tvMoney));
    }

    @Test
    public void shareAsksForStorageThenSharesAJpegScreenshot() throws Exception {
        ActivityImage game = Screens.openSection(1);
        game.findViewById(R.id.btnShare).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(game).getLastRequestedPermission();
        // Request code 1 is the value the result call below must repeat.
        assertEquals(1, request.requestCode);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);

        shadowOf(game.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Robolectric does not answer permission requests by itself, so the result is delivered by
        // hand after granting.
        game.onRequestPermissionsResult(1, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent chooser = shadowOf(game).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // A content URI under the app's FileProvider authority rather than a file URI.
        assertEquals("content", uri.getScheme());
        assertEquals(game.getString(R.string.file_provider_authority), uri.getAuthority());
        // The file behind the URI sits in the Screenshots folder under the same name.
        File file = new File(new File(Environment.getExternalStorageDirectory(), "Screenshots"), uri.getLastPathSegment());
        try (InputStream in = new FileInputStream(file)) {
            // 0xFF 0xD8 is the JPEG start-of-image marker.
            assertEquals(0xFF, in.read());
            assertEquals(0xD8, in.read());
        }
    }

    @Test
    public void winDialogSharesContinuesAndLinksGamesBelow300Ruby() throws Exception {
        ActivityImage game = Screens.openSection(1);
        Dialog dialog = Screens.win(game, "BOOK");
        // BOOK has no singer, so the singer line is hidden.
        assertEquals(View.GONE, dialog.findViewById(R.id.tvCasi).getVisibility());
        Screens.click(dialog, R.id.btnKhoeBan);
        Intent share = shadowOf(game).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=" + game.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));
        Screens.click(dialog, R.id.btnGame1);
        // btnGame1 and btnGame2 open store pages of two other apps.
        assertEquals("market://details?id=com.example.braingame", shadowOf(game).getNextStartedActivity().getDataString());
        Screens.click(dialog, R.id.btnGame2);
        assertEquals("market://details?id=com.example.blockgame", shadowOf(game).getNextStartedActivity().getDataString());
        // btnChoiTiep only closes the dialog.
        Screens.click(dialog, R.id.btnChoiTiep);
        assertFalse(dialog.isShowing());

        // The balance is raised to 300 before the next win, which makes it 310, and with that both
        // game links are hidden.
        GameUtils.money = 300;
        dialog = Screens.win(game, "BASKETBALL");
        assertEquals(View.GONE, dialog.findViewById(R.id.btnGame1).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.btnGame2).getVisibility());
    }

    /**
     * Reads each tile's text in order, so index i matches linOChu cell i.
     */
    private static String[] letters(ActivityImage game) {
        TextView[] tiles = Screens.cells(game, R.id.linOChu);
        String[] letters = new String[tiles.length];
        for (int i = 0; i < tiles.length; i++) {
            letters[i] = tiles[i].getText().toString();
        }
        return letters;
    }
}

/*
 * Each opening helper starts at AppStartTest.launch and clicks the button or grid item a player
 * would tap. It then takes the intent that click asked for from Robolectric's record of started
 * activities and builds the next activity from it with setup(). The game helpers find letter tiles
 * by their shown text in the linOChu rows, tap them to spell an answer, and then wait for the win
 * dialog by stepping the main looper in small increments. savedMoney reads the balance back from
 * the "money" preferences.
 */
package fenvimex.tienich.dn.thai.com.fenvimex;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dnt.gameblue.picsword.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** Drives the app's screens from its launcher, as a user would. */
class Screens {

    static ActivityController<ActivityMenuHome> openMenu() throws Exception {
        Activity main = AppStartTest.launch();
        // btnChoiNgay is the launcher button that leads to the section menu.
        main.findViewById(R.id.btnChoiNgay).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(ActivityMenuHome.class, intent).setup();
    }

    static ActivityImage openSection(int index) throws Exception {
        return startSection(index).get();
    }

    /** Taps a section of the menu's grid and starts the screen that the tap asked for. */
    static ActivityController<ActivityImage> startSection(int index) throws Exception {
        ActivityMenuHome menu = openMenu().get();
        RecyclerView grid = menu.findViewById(R.id.recy_menu);
        // Sections count from 1 and grid positions from 0, so section 3 is position 2. Scrolling
        // binds that item, and idling lets the layout run; without both,
        // findViewHolderForAdapterPosition can return null.
        grid.scrollToPosition(index - 1);
        shadowOf(Looper.getMainLooper()).idle();
        grid.findViewHolderForAdapterPosition(index - 1).itemView.performClick();
        Intent intent = shadowOf(menu).getNextStartedActivity();
        return Robolectric.buildActivity(ActivityImage.class, intent).setup();
    }

    /** The letter tiles (16) or answer slots of the game screen, in order. */
    static TextView[] cells(Activity game, int containerId) {
        ViewGroup container = game.findViewById(containerId);
        java.util.List<TextView> cells = new java.util.ArrayList<>();
        // The container holds rows and each row holds cells, so a grid of four rows of four gives
        // 16 cells in row order. A child of any other type throws ClassCastException at the casts.
        for (int row = 0; row < container.getChildCount(); row++) {
            ViewGroup rowView = (ViewGroup) container.getChildAt(row);
            for (int i = 0; i < rowView.getChildCount(); i++) {
                cells.add((TextView) rowView.getChildAt(i));
            }
        }
        return cells.toArray(new TextView[0]);
    }

    static int savedMoney() {
        // Gives -1 when nothing is saved, which keeps "never saved" apart from a saved balance of
        // 0.
        return RuntimeEnvironment.getApplication().getSharedPreferences("money", Context.MODE_PRIVATE).getInt("money", -1);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the first tile showing the letter. */
    static void tap(Activity game, String letter) {
        // Only the linOChu tiles are searched, and the first match wins. A repeated letter, such
        // as the second O of BOOK, taps the first tile that still shows O.
        for (TextView tile : cells(game, R.id.linOChu)) {
            if (tile.getText().toString().equals(letter)) {
                tile.performClick();
                return;
            }
        }
        // Fails the test at once rather than spelling a shorter word.
        throw new AssertionError("no tile shows " + letter);
    }

    static void spell(Activity game, String word) {
        for (char c : word.toCharArray()) {
            tap(game, String.valueOf(c));
        }
    }

    /** Spells the answer, then waits for the win dialog that the game shows after its pause. */
    static Dialog win(Activity game, String answer) throws InterruptedException {
        // The dialog shown before spelling is kept, so the wait can tell a new dialog from an old
        // one by identity.
        Dialog before = ShadowDialog.getLatestDialog();
        spell(game, answer);
        waitFor(() -> ShadowDialog.getLatestDialog() != before);
        return ShadowDialog.getLatestDialog();
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 300 rounds. Each round sleeps 10 ms of real time, so other threads can progress,
        // and moves the main looper 20 ms. That allows at most 300 × 20 = 6000 ms of looper time
        // before the wait gives up.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // Checked once more, so a condition met in the last round still passes.
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }

    /** Answers the latest confirm dialog with one of its buttons. */
    static void answer(int button) {
        // button is an AlertDialog button constant such as DialogInterface.BUTTON_POSITIVE; idling
        // afterwards runs whatever the click posted to the main thread.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
    }
}

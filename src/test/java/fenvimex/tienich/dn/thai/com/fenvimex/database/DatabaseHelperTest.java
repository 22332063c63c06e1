/*
 * Tests the question database helper against the SQLite file bundled with the app. Constructing
 * the helper copies that file into the app's database folder, getQuestions(section) reads one
 * section, and resetDatabase copies the file again. The second test shows that a reset restores
 * deleted rows only after onUpgrade has run, so the order is upgrade first, then reset.
 */
package fenvimex.tienich.dn.thai.com.fenvimex.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import fenvimex.tienich.dn.thai.com.fenvimex.model.Question;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void copiesTheBundledFileOnFirstUseAndReadsEverySection() {
        // The file must be absent before the helper is built, so its presence afterwards shows
        // that the constructor made the copy.
        assertFalse(context.getDatabasePath("db_dovuitrollmaxhg.sqlite").exists());
        DatabaseHelper helper = new DatabaseHelper(context);
        assertTrue(context.getDatabasePath("db_dovuitrollmaxhg.sqlite").exists());
        // Answers are stored with underscores between letters, so the letter count is the length
        // without them: B_O_O_K gives 4.
        String[] first = {"B_O_O_K", "H_E_L_L_O", "T_H_R_I_L_L_E_R", "C_A_T", "A_P_P_L_E", "P_A_R_I_S", "T_E_N_N_I_S"};
        for (int section = 1; section <= 7; section++) {
            List<Question> questions = helper.getQuestions(section);
            assertEquals(2, questions.size());
            Question question = questions.get(0);
            assertEquals(first[section - 1], question.getAnswer());
            assertEquals(question.getAnswer().replace("_", "").length(), question.getLetterCount());
            // Only sections 2 and 3 have a non-empty singer.
            assertEquals(section == 2 || section == 3, question.getSinger().length() > 0);
        }
    }

    @Test
    public void resetAfterAnUpgradeRestoresTheBundledQuestions() throws Exception {
        DatabaseHelper helper = new DatabaseHelper(context);
        SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath("db_dovuitrollmaxhg.sqlite").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        // Section 1's rows (loaicauhoi 0) are deleted directly in the file, without going through
        // the helper.
        db.delete("table4pics1word", "loaicauhoi = ?", new String[]{"0"});
        db.close();
        assertEquals(0, helper.getQuestions(1).size());

        helper.resetDatabase();
        // A reset on its own does not bring the rows back.
        assertEquals(0, helper.getQuestions(1).size());
        // onUpgrade is handed a null database here, so it must not use that argument. After it,
        // the reset restores both questions.
        helper.onUpgrade(null, 1, 2);
        helper.resetDatabase();
        assertEquals(2, helper.getQuestions(1).size());
    }
}

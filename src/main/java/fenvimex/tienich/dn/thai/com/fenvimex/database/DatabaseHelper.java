/*
 * Copies a prebuilt SQLite file from the app assets into the databases directory when it is not
 * there yet, then reads question rows from it. The constructor sets the shared static path, copies
 * the file if needed and opens it once through the helper. getQuestions opens its own read-write
 * handle, maps a section to a query, builds Question objects and closes the handle again.
 * onUpgrade only raises a flag, and resetDatabase then replaces the file with the asset copy.
 */
package fenvimex.tienich.dn.thai.com.fenvimex.database;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;

import fenvimex.tienich.dn.thai.com.fenvimex.model.Question;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class DatabaseHelper extends SQLiteOpenHelper {
    public static String databasePath;
    private SQLiteDatabase database;
    private Context context;
    private boolean upgradeNeeded = false;


    @SuppressLint("SdCardPath")
    public DatabaseHelper(Context context) {
        super(context, "db_dovuitrollmaxhg.sqlite", null, 1);
        this.context = context;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            databasePath = context.getApplicationInfo().dataDir + "/databases/";
        } else {
            databasePath = "/data/data/" + context.getPackageName() + "/databases/";
        }
        copyDatabaseIfNeeded();
        getReadableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    private void copyDatabaseIfNeeded() {
        if (!databaseExists()) {
            // Opening through the helper makes the databases directory and a file exist, and
            // closing it releases that handle so the asset bytes can overwrite the file.
            getReadableDatabase();
            close();
            try {
                copyDatabaseFromAssets();
            } catch (IOException e) {
                // A failed copy surfaces as an unchecked Error, so the constructor does not
                // return.
                throw new Error("ErrorCopyingDataBase");
            }
        }
    }

    private boolean databaseExists() {
        return new File(databasePath + "db_dovuitrollmaxhg.sqlite").exists();
    }

    private void copyDatabaseFromAssets() throws IOException {
        InputStream myInput = context.getAssets().open("db_dovuitrollmaxhg.sqlite");

        OutputStream myOutput = new FileOutputStream(databasePath + "db_dovuitrollmaxhg.sqlite");

        byte[] buffer = new byte[1024];
        int length;
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }

        myOutput.flush();
        myOutput.close();
        myInput.close();
    }

    public void resetDatabase() throws IOException {
        // Does nothing unless onUpgrade set the flag; clearing it afterwards makes a second call a
        // no-op.
        if (this.upgradeNeeded) {
            File database = new File(databasePath + "db_dovuitrollmaxhg.sqlite");
            if (database.exists()) {
                database.delete();
            }
            copyDatabaseIfNeeded();
            this.upgradeNeeded = false;
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (newVersion > oldVersion) this.upgradeNeeded = true;
    }

    public void openDatabase() {
        String myPath = context.getDatabasePath("db_dovuitrollmaxhg.sqlite").getPath();
        // A handle closed by closeDatabase stays in the field, so isOpen decides whether to
        // reopen.
        if (database != null && database.isOpen()) return;
        database = SQLiteDatabase.openDatabase(myPath, null,
                SQLiteDatabase.OPEN_READWRITE);
    }

    public void closeDatabase() {
        if (database != null) {
            database.close();
        }
    }

    public List<Question> getQuestions(int section) {
        List<Question> list = new ArrayList<>();
        openDatabase();
        String sql = "";
        // Each section picks a table and a loaicauhoi value, e.g. section 3 queries
        // table4pics1wordsong with loaicauhoi = 1.
        switch (section) {
            case 1:
                sql = "select * from table4pics1word where loaicauhoi = 0";
                break;
            case 2:
                sql = "select * from table4pics1wordsong where loaicauhoi = 0";
                break;
            case 3:
                sql = "select * from table4pics1wordsong where loaicauhoi = 1";
                break;
            case 4:
                sql = "select * from table4pics1word where loaicauhoi = 1";
                break;
            case 5:
                sql = "select * from table4pics1word where loaicauhoi = 2";
                break;
            case 6:
                sql = "select * from table4pics1word where loaicauhoi = 3";
                break;
            case 7:
                sql = "select * from table4pics1word where loaicauhoi = 4";
                break;
        }
        Cursor cursor = database.rawQuery(sql, null);
        // On an empty result moveToFirst leaves the cursor after the last row, so the loop is
        // skipped and an empty list is returned.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            // Columns are read by position, so the first six must be int, text, text, int, int,
            // text in the order Question expects.
            Question question = new Question(cursor.getInt(0), cursor.getString(1),
                    cursor.getString(2), cursor.getInt(3), cursor.getInt(4),
                    cursor.getString(5));
            list.add(question);
            cursor.moveToNext();
        }
        cursor.close();
        // Closes the shared handle, including one a caller opened with openDatabase before this
        // call.
        closeDatabase();
        return list;
    }

}

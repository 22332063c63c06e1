/*
 * Three static steps a caller runs in order: draw a view into a bitmap, make sure the Screenshots
 * folder exists, and write the bitmap there as a file. captureView and saveBitmap report failure
 * by returning null rather than throwing.
 */
package fenvimex.tienich.dn.thai.com.fenvimex.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Captures a view into a bitmap and saves it as a JPEG in the shared Screenshots folder, which
 * the app's FileProvider serves.
 */
public class ScreenshotUtils {

    /**
     * Gives null while the view has not been laid out, since an empty bitmap cannot be made.
     */
    public static Bitmap captureView(View view) {
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // Draws the view as it is now, children included, into a bitmap of exactly its size.
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static File getScreenshotDir(Context context) {
        File dir = new File(Environment.getExternalStorageDirectory(), "Screenshots");
        // mkdirs gives false both on failure and when the folder already exists, so its result is
        // not used; a missing folder makes saveBitmap return null.
        dir.mkdirs();
        return dir;
    }

    /**
     * Gives the written file, or null when it could not be written.
     */
    public static File saveBitmap(Bitmap bitmap, String fileName, File dir) {
        File file = new File(dir, fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 90 of 100; a file of the same name is overwritten.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file;
        } catch (IOException e) {
            return null;
        }
    }
}

/*
 * Starts the app the way the launcher does and checks the first screen: MainActivity inside the
 * app's AndroidApplication, the Play text on btnChoiNgay, a typeface on btnAbout, the sound-on
 * icon and a banner AdView in relQC. launch is shared with MainMenuTest.
 */
package fenvimex.tienich.dn.thai.com.fenvimex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.dnt.gameblue.picsword.R;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /** Starts the activity that the manifest names for MAIN/LAUNCHER, as the launcher does. */
    static Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Resolving the launch intent from the package manager makes the test follow the
        // manifest's MAIN/LAUNCHER entry instead of naming a class.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup drives the activity through create, start and resume, so work done in those
        // callbacks has already happened.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void launcherShowsTheMainMenu() throws Exception {
        Activity activity = launch();
        assertTrue(activity instanceof MainActivity);
        assertTrue(RuntimeEnvironment.getApplication() instanceof AndroidApplication);
        assertEquals("Play", ((TextView) activity.findViewById(R.id.btnChoiNgay)).getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.btnAbout)).getTypeface() != null);
        ImageView sound = activity.findViewById(R.id.btnAmThanh);
        // Robolectric records the resource a drawable was created from, which lets the icon be
        // compared by id.
        assertEquals(R.mipmap.ic_sound_on, shadowOf(sound.getDrawable()).getCreatedFromResId());
        RelativeLayout ad = activity.findViewById(R.id.relQC);
        assertTrue(ad.getChildAt(0) instanceof AdView);
    }
}

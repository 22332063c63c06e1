/*
 * Tests CountingTextView, which counts its text up to a number over a duration. countTo(42, 300)
 * with the format "%d Ruby" must end on "42 Ruby". The duration is 1200 unless the duration XML
 * attribute sets it, as 500 does here.
 */
package fenvimex.tienich.dn.thai.com.fenvimex.utils;

import android.os.Looper;

import com.dnt.gameblue.picsword.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CountingTextViewTest {

    @Test
    public void countsToTheValueInItsFormat() {
        CountingTextView view = new CountingTextView(RuntimeEnvironment.getApplication());
        view.setFormat("%d Ruby");
        view.countTo(42, 300);
        // Moves the clock 400 ms, past the 300 ms count, so the final value has been set.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals("42 Ruby", view.getText().toString());
    }

    @Test
    public void durationComesFromTheXmlAttribute() {
        CountingTextView view = new CountingTextView(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet().addAttribute(R.attr.duration, "500").build());
        assertEquals(500, view.getDuration());
        assertEquals(1200, new CountingTextView(RuntimeEnvironment.getApplication()).getDuration());
    }
}

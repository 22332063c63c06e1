/*
 * Checks that an incoming push message becomes a posted notification. postedText creates the
 * messaging service and hands it the message. It then reads notification 0 from Robolectric's
 * notification manager, checks that the notification has a registered channel and opens
 * MainActivity, and returns its text. When the message has a notification body, that body is shown
 * rather than the data's "message" value. A data-only message shows its "message" value.
 */
package fenvimex.tienich.dn.thai.com.fenvimex;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private CharSequence postedText(RemoteMessage message) {
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(message);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(0);
        // The channel must exist, because from Android 8 a notification posted to an unregistered
        // channel is not shown.
        assertNotNull(manager.getNotificationChannel(notification.getChannelId()));
        assertEquals(MainActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        return shadowOf(notification).getContentText();
    }

    @Test
    public void aNotificationPayloadIsShownWithItsBody() {
        assertEquals("New levels!", postedText(new RemoteMessage(Collections.singletonMap("message", "data"), "New levels!")));
    }

    @Test
    public void dataOnlyShowsItsMessage() {
        assertEquals("Come back", postedText(new RemoteMessage(Collections.singletonMap("message", "Come back"), null)));
    }
}

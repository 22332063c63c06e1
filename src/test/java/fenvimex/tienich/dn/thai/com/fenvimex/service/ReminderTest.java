/*
 * Tests the reminder path. A boot broadcast schedules exactly one JobScheduler job, with id 1, for
 * MyService. Both MyService and AlarmService, when run directly, post notification 1 titled with
 * the app name, showing one of four fixed messages and opening MainActivity. assertReminder holds
 * the checks the two services share, and only the MyService test also checks the channel.
 */
package fenvimex.tienich.dn.thai.com.fenvimex.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.dnt.gameblue.picsword.R;

import fenvimex.tienich.dn.thai.com.fenvimex.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {
    /**
     * Any of these four texts passes, so which one a service picks does not matter to the test.
     */
    private static final List<String> MESSAGES = Arrays.asList("Did you try it today?", "Fight now!",
            "How many sentences did you pass?", "Wish you happy gaming .");
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void bootQueuesTheReminderWork() {
        context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Idling the main looper delivers the broadcast to its receiver before the pending jobs
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
        List<JobInfo> jobs = ((JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getAllPendingJobs();
        assertEquals(1, jobs.size());
        assertEquals(1, jobs.get(0).getId());
        assertEquals(MyService.class.getName(), jobs.get(0).getService().getClassName());
    }

    @Test
    public void myServicePostsAReminderThatOpensTheGame() {
        // onHandleWork is called directly with an empty intent, so the service's work runs without
        // any scheduling.
        Robolectric.buildService(MyService.class).create().get().onHandleWork(new Intent());
        assertReminder();
        // From Android 8 a notification without a registered channel is dropped.
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(manager.getNotificationChannel(shadowOf(manager).getNotification(1).getChannelId()));
    }

    @Test
    public void alarmServicePostsAReminderThatOpensTheGame() {
        Robolectric.buildService(AlarmService.class).create().get().onHandleIntent(new Intent());
        assertReminder();
    }

    private void assertReminder() {
        // Both services must post under id 1; the remaining checks read title, text and tap target
        // from that notification.
        Notification notification = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
        assertEquals(context.getString(R.string.app_name), shadowOf(notification).getContentTitle());
        assertTrue(MESSAGES.contains(shadowOf(notification).getContentText().toString()));
        assertEquals(MainActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}

/*
 * Does the same reminder work as AlarmService on Android 8 and later, where AlarmReceiver enqueues
 * it after boot. start hands the intent to enqueueWork, and onHandleWork runs later on a
 * background thread without reading the intent. Each run registers the reminder channel, builds a
 * notification with a random one of four messages and posts it through showNotification, which
 * replaces the content intent before posting.
 */
package fenvimex.tienich.dn.thai.com.fenvimex.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.JobIntentService;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import fenvimex.tienich.dn.thai.com.fenvimex.MainActivity;

import com.dnt.gameblue.picsword.R;

import java.util.Random;

public class MyService extends JobIntentService {
    private NotificationManager notificationManager;
    private PendingIntent pendingIntent;

    public static void start(Context context, Intent intent) {
        // JobIntentService needs one job id per service class, so every enqueue here must keep
        // using 1.
        enqueueWork(context, MyService.class, 1, intent);
    }


    @Override
    protected void onHandleWork(Intent intent) {
        String[] content = {"Did you try it today?", "Fight now!", "How many sentences did you pass?", "Wish you happy gaming ."};
        Random random = new Random();
        // Yields 0 to 3, always a valid index into content.
        int id = random.nextInt(content.length);

        Log.i("BANANEALARM","Alarm Service has started.");
        Context context = getApplicationContext();
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent launchIntent = new Intent(this, MainActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("test","test");
        launchIntent.putExtras(bundle);
        pendingIntent = PendingIntent.getActivity(context, 0, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT);


        Resources res = getResources();
        // Android 8 and later drop a notification whose channel is not registered.
        notificationManager.createNotificationChannel(new NotificationChannel("reminder", "Reminders", NotificationManager.IMPORTANCE_DEFAULT));
        // The channel id must equal the one registered above, or the notification has no channel.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "reminder");
        // Auto-cancel dismisses the notification when tapped; showNotification overrides this
        // content intent.
        builder.setContentIntent(pendingIntent)
                .setSmallIcon(R.mipmap.ic_push)
                .setLargeIcon(BitmapFactory.decodeResource(res, R.mipmap.ic_push))
                .setTicker(res.getString(R.string.app_name))
                .setAutoCancel(true)
                .setContentTitle(res.getString(R.string.app_name))
                .setContentText(content[id]);

        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        showNotification(new Intent(context, MainActivity.class), context, builder);
    }

    private void showNotification(Intent intent, Context context, NotificationCompat.Builder builder) {
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        // With request code 0 and the same target activity, this matches the PendingIntent created
        // above, since extras and intent flags are ignored when matching; cancelling that one
        // keeps these flags.
        PendingIntent pIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        builder.setContentIntent(pIntent);
        // Fixed id 1, so a new reminder replaces one still shown rather than adding another.
        manager.notify(1, builder.build());
    }
}

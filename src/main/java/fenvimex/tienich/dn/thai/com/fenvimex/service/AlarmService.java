/*
 * Posts one reminder notification with a random message from four fixed ones, and tapping it opens
 * MainActivity. As an IntentService it runs onHandleIntent on a worker thread for each start
 * request. In the shown code AlarmReceiver starts it only below Android 8, which matches a builder
 * made without a channel id. onHandleIntent prepares the builder, and showNotification swaps in
 * the final PendingIntent before posting.
 */
package fenvimex.tienich.dn.thai.com.fenvimex.service;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import fenvimex.tienich.dn.thai.com.fenvimex.MainActivity;

import com.dnt.gameblue.picsword.R;

import java.util.Random;

public class AlarmService extends IntentService {

    private NotificationManager notificationManager;
    private PendingIntent pendingIntent;

    public AlarmService() {
        super("AlarmService");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String[] content = {"Did you try it today?", "Fight now!", "How many sentences did you pass?", "Wish you happy gaming ."};
        Random random = new Random();
        // nextInt(4) gives 0 to 3, so every message can be chosen and the index always fits
        // content.
        int id = random.nextInt(content.length);

        Log.i("BANANEALARM","Alarm Service has started.");
        Context context = getApplicationContext();
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent launchIntent = new Intent(this, MainActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("test","test");
        launchIntent.putExtras(bundle);
        // FLAG_UPDATE_CURRENT reuses a matching PendingIntent and replaces its extras with this
        // bundle.
        pendingIntent = PendingIntent.getActivity(context, 0, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT);


        Resources res = getResources();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        // Auto-cancel removes the notification once it is tapped; the content intent set here is
        // replaced in showNotification.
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
        // Request code 0 for the same activity matches the PendingIntent made in onHandleIntent,
        // because extras and intent flags are not part of PendingIntent matching; cancelling that
        // one keeps these flags.
        PendingIntent pIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        builder.setContentIntent(pIntent);
        // The fixed id 1 makes each new reminder replace the previous one instead of stacking.
        manager.notify(1, builder.build());
    }
}

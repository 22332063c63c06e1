/*
 * Turns incoming Firebase messages into a local notification that opens MainActivity. When the
 * message carries a notification part, its body is used; otherwise the "message" data value is
 * used.
 */
package fenvimex.tienich.dn.thai.com.fenvimex;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.dnt.gameblue.picsword.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // When a notification part exists but has no body, nothing is shown and the data branch is
        // not tried.
        if (remoteMessage.getNotification() != null){
            if (remoteMessage.getNotification().getBody() != null){
                showNotification(remoteMessage.getNotification().getBody());
            }
        }else if (remoteMessage.getData() != null){
            showNotification(remoteMessage.getData().get("message"));
        }
    }

    private void showNotification(String tag){
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT allows the intent to be sent only once, so tapping the notification opens
        // the screen a single time.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // The channel id "push" must match the channel that is registered below on Android 8 and
        // later.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "push")
                .setSmallIcon(R.mipmap.ic_512)
                .setSound(defaultSoundUri)
                .setContentTitle(getResources().getString(R.string.app_name))
                .setContentText(tag)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_512))
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Android 8 and later drop a notification whose channel is not registered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            notificationManager.createNotificationChannel(new NotificationChannel("push", "Messages", NotificationManager.IMPORTANCE_DEFAULT));
        // The fixed id 0 makes each new message replace the previous notification instead of
        // stacking with it.
        notificationManager.notify(0, notificationBuilder.build());
    }

}

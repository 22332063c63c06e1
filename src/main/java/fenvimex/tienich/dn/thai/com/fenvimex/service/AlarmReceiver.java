/*
 * Turns a broadcast into reminder work: on Android 8 and later only boot completion enqueues
 * MyService, and below that any broadcast starts AlarmService.
 */
package fenvimex.tienich.dn.thai.com.fenvimex.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("BANANEALARM","BroadcastReceiver has received alarm intent.");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String action = intent.getAction();
            if (Intent.ACTION_BOOT_COMPLETED.equals(action)) {
                // The intent stays empty because MyService never reads its contents.
                Intent workIntent = new Intent();
                MyService.start(context, workIntent);
            }
        }else {
            Intent cmdIntent =new Intent(context, AlarmService.class);
            context.startService(cmdIntent);
        }

    }
}

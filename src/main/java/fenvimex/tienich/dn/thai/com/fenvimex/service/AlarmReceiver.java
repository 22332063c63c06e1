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
        // From API 26 only boot-completed broadcasts are handled, and they are queued through
        // JobIntentService. Older versions start AlarmService for every broadcast received.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String data = intent.getAction();
            if (Intent.ACTION_BOOT_COMPLETED.equals(data)) {
                // An empty intent is enough because MyService does not read it.
                Intent mStartActivity = new Intent();
                MyService.start(context, mStartActivity);
            }
        }else {
            Intent cmdIntent =new Intent(context, AlarmService.class);
            context.startService(cmdIntent);
        }

    }
}

/*
 * Application class that installs MultiDex when its base context is attached, so classes split
 * across several dex files can load on older platforms.
 */
package fenvimex.tienich.dn.thai.com.fenvimex;

import android.content.Context;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

public class AndroidApplication extends MultiDexApplication {
    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }
}

/*
 * Lazily builds one GoogleApiClient per screen and ties its connection to the screen's lifecycle,
 * reporting each successful connection to the subclass through onSignInSucceeded. Every use goes
 * through getApiClient, so all calls share one client instance.
 */
package fenvimex.tienich.dn.thai.com.fenvimex.basegame;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Base of the screens that use Google Play games. The client connects by itself when a screen
 * starts and disconnects when it stops; signIn() connects at once.
 */
public abstract class BaseGameActivity extends Activity implements GoogleApiClient.ConnectionCallbacks {
    private GoogleApiClient apiClient;

    public abstract void onSignInSucceeded();

    public abstract void onSignInFailed();

    public GoogleApiClient getApiClient() {
        if (apiClient == null) {
            apiClient = new GoogleApiClient.Builder(this).addConnectionCallbacks(this).build();
        }
        return apiClient;
    }

    public boolean isSignedIn() {
        return getApiClient().isConnected();
    }

    public void signIn() {
        // Skipping connect while already connected keeps a later onStart from reconnecting a live
        // client.
        if (!isSignedIn()) {
            getApiClient().connect();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        signIn();
    }

    @Override
    protected void onStop() {
        super.onStop();
        getApiClient().disconnect();
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        onSignInSucceeded();
    }
}

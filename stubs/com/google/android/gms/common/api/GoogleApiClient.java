// Stand-in for Google Play services' GoogleApiClient (sign-in to Google Play games), which needs
// Google's servers: connecting succeeds at once and tells the connection callbacks.
package com.google.android.gms.common.api;

import android.content.Context;

public class GoogleApiClient {
    public interface ConnectionCallbacks {
        void onConnected(android.os.Bundle connectionHint);
    }

    private ConnectionCallbacks callbacks;
    private boolean connected;

    public void connect() {
        connected = true;
        if (callbacks != null) {
            // The callback runs inside connect(); a real client calls it after connect() returns.
            callbacks.onConnected(null);
        }
    }

    public void disconnect() {
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }

    public static class Builder {
        private final GoogleApiClient client = new GoogleApiClient();

        public Builder(Context context) {
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
            client.callbacks = callbacks;
            return this;
        }

        public GoogleApiClient build() {
            return client;
        }
    }
}

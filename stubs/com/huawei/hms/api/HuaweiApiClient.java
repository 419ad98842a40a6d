// Stand-in for Huawei Mobile Services (com.huawei.hms), which no registry here serves; a client for HMS APIs. It connects at once so that calls reach the pay stand-in, which answers cancelled.
package com.huawei.hms.api;

import android.app.Activity;
import android.content.Context;

/**
 * Connection happens at once: connect ignores its activity, sets the flag and calls onConnected
 * before returning.
 */
public class HuaweiApiClient {
    private final ConnectionCallbacks connectionCallbacks;
    private boolean connected;

    private HuaweiApiClient(ConnectionCallbacks connectionCallbacks) {
        this.connectionCallbacks = connectionCallbacks;
    }

    public boolean isConnected() {
        return connected;
    }

    public void connect(Activity activity) {
        connected = true;
        if (connectionCallbacks != null) {
            connectionCallbacks.onConnected();
        }
    }

    public void disconnect() {
        connected = false;
    }

    public interface ConnectionCallbacks {
        void onConnected();

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static class Builder {
        private ConnectionCallbacks connectionCallbacks;

        public Builder(Context context) {
        }

        public Builder addApi(Api<? extends Api.ApiOptions.NoOptions> api) {
            return this;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
            this.connectionCallbacks = callbacks;
            return this;
        }

        /**
         * The listener is dropped, so onConnectionFailed never runs.
         */
        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            return this;
        }

        public HuaweiApiClient build() {
            return new HuaweiApiClient(connectionCallbacks);
        }
    }
}

/*
 * Asks the system ConnectivityManager, through the stored Context, whether an active network
 * exists and reports itself connected.
 */
package com.evnonor.vyaratrekkingfestival.utilities;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has an active, connected network.
 */
public class ConnectionDetector {
    private final Context context;

    public ConnectionDetector(Context context) {
        this.context = context;
    }

    public boolean isConnectingToInternet() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // With no active network, getActiveNetworkInfo returns null, as the offline splash test
        // arranges; the null check turns that into false instead of throwing.
        return info != null && info.isConnected();
    }
}

/*
 * Tracks whether any cellular or Wi-Fi network is up and reports changes as a boolean to an
 * OnNetworkCallback. register() registers one ConnectivityManager.NetworkCallback that keeps a set
 * of available networks. Each gain reports true, and each loss reports whether any network
 * remains. callback() filters out repeats, so the listener hears only changes.
 */
package com.normezo.kwatchmanager.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import com.normezo.kwatchmanager.logic.OnNetworkCallback;

public class NetworkHelper {
    private Context mContext;
    private ConnectivityManager.NetworkCallback mNetworkCallback;
    private OnNetworkCallback mOnNetworkCallback;
    private NetworkRequest networkRequest;
    /**
     * Starts false, so an initial "no network" is never reported; register() does not reset it, so
     * re-registering while the state is unchanged reports nothing.
     */
    private boolean lastState;
    private ConnectivityManager connectivityManager;
    private final Set<Network> availableNetworks = Collections.synchronizedSet(new HashSet<Network>());

    public NetworkHelper(Context context) {
        this.mContext = context;
        if (networkRequest == null) {
            // A request with several transport types matches a network that has any one of them.
            networkRequest = new NetworkRequest.Builder()
                    .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                    .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                    .build();
        }
    }

    private void callback(boolean state) {
        if (lastState == state) {
            return;
        }
        lastState = state;
        try {
            if (mOnNetworkCallback != null) {
                mOnNetworkCallback.network(state);
            }
        } catch (Exception e) {
            Logger.e(e);
        }
    }

    public void register() {
        if (mContext == null) {
            return;
        }
        if (connectivityManager == null) {
            connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        }
        // Unregistering first keeps the single reused callback object from being registered twice;
        // clearing the set drops networks seen under the old registration.
        unregister();
        availableNetworks.clear();
        if (mNetworkCallback == null) {
            mNetworkCallback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(@NonNull Network network) {
                    super.onAvailable(network);
                    availableNetworks.add(network);
                    callback(true);
                }

                @Override
                public void onLost(@NonNull Network network) {
                    super.onLost(network);
                    availableNetworks.remove(network);
                    // Losing one of two networks, e.g. Wi-Fi while cellular stays up, leaves the
                    // set non-empty and reports true, which callback() then suppresses.
                    callback(!availableNetworks.isEmpty());
                }
            };
        }
        connectivityManager.registerNetworkCallback(networkRequest,mNetworkCallback);
    }

    public void setOnNetworkCallback(OnNetworkCallback callback) {
        this.mOnNetworkCallback = callback;
    }

    public void unregister() {
        // Errors from unregistering, such as a callback that was never registered, are swallowed.
        try {
            if (mNetworkCallback != null && connectivityManager != null) {
                connectivityManager.unregisterNetworkCallback(mNetworkCallback);
            }
        } catch (Exception e) {
        }
    }
}

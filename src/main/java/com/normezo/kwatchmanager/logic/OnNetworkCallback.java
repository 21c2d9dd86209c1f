/*
 * Single-method callback that receives a boolean network active flag.
 */
package com.normezo.kwatchmanager.logic;

public interface OnNetworkCallback {
    void network(boolean active);
}

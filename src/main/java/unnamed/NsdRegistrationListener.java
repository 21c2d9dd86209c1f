/*
 * Watches one network service registration. It calls NsdUtils.unregister with failureTag when
 * registration fails, or when the system registers the service under a name other than the one
 * requested.
 */
package unnamed;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

public final class NsdRegistrationListener implements NsdManager.RegistrationListener {

    public final String serviceName;

    public final String failureTag;

    public NsdRegistrationListener(String serviceName, String failureTag) {
        this.serviceName = serviceName;
        this.failureTag = failureTag;
    }

    @Override
    public void onRegistrationFailed(NsdServiceInfo nsdServiceInfo, int i) {
        // The error code i is not consulted, so every registration failure is handled the same
        // way.
        NsdUtils.unregister(failureTag);
    }

    @Override
    public void onServiceRegistered(NsdServiceInfo nsdServiceInfo) {
        // The system may rename the service on conflict; treat that as a failure
        if (!serviceName.equals(nsdServiceInfo.getServiceName())) {
            NsdUtils.unregister(failureTag);
        }
    }

    /**
     * Unregistration outcomes are ignored in both callbacks below.
     */
    @Override
    public void onUnregistrationFailed(NsdServiceInfo nsdServiceInfo, int i) {
    }

    @Override
    public void onServiceUnregistered(NsdServiceInfo nsdServiceInfo) {
    }
}

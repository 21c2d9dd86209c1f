/*
 * Builds the host part of a storage request address from a URI, an optional bucket name and a list
 * of known hosts. When a bucket is given and OSSUtils.isBareHost or matchesHost accepts the host,
 * the bucket becomes a leading subdomain. When the host is instead an IP address, the bucket is
 * appended as a path segment after host and port.
 */
package unnamed;

import com.alibaba.sdk.android.oss.common.utils.OSSUtils;
import android.text.TextUtils;

import java.net.URI;
import java.util.Collections;

public class HostNameResolver {

    public FederationTokenProvider options;
    public URI uri;
    public StringListHolder hostConfig;

    /**
     * The fields are only stored; buildHostName reads its own arguments instead.
     */
    public HostNameResolver(URI uri, FederationTokenProvider options,
                            StringListHolder hostConfig) {
        this.uri = uri;
        this.options = options;
        this.hostConfig = hostConfig;
    }

    public final String buildHostName(URI uri, String bucket, StringListHolder hostConfig) {
        String host = uri.getHost();
        uri.getPath();
        int port = uri.getPort();
        String portSpecifier = null;
        // getPort returns −1 when the URI has no port, and then only the host is used.
        if (port != -1) {
            portSpecifier = String.valueOf(port);
        }

        boolean isIpAddress = false;
        String hostName = host;
        if (!TextUtils.isEmpty(portSpecifier)) {
            hostName = host + ':' + portSpecifier;
        }

        if (!TextUtils.isEmpty(bucket)) {
            if (OSSUtils.isBareHost(host)) {
                // The subdomain form is built from the bare host, so any port is dropped: host h,
                // port 8080 and bucket b give b.h.
                hostName = bucket + '.' + host;
            } else {
                if (OSSUtils.matchesHost(host, Collections.unmodifiableList(hostConfig.items))) {
                    hostName = bucket + '.' + host;
                } else {
                    // A failed IP check is printed and counted as not an IP, so the result stays
                    // host[:port] without the bucket.
                    try {
                        isIpAddress = OSSUtils.isIpAddress(host);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        }
        // IP hosts take the bucket as a path segment
        if (isIpAddress) {
            hostName += '/' + bucket;
        }
        return hostName;
    }

}

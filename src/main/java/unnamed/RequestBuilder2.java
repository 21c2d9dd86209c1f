/*
 * Assembles the URL for an object-storage request from an endpoint, an optional bucket, an object
 * key and query parameters, and may set a Host header on the inherited request headers.
 * buildRequestUrl starts from scheme, host and port, decides whether the bucket goes into the host
 * name or the path, then appends the endpoint path, bucket, encoded key and query string in that
 * order. Fields must be set before the call, and the endpoint is required.
 */
package unnamed;

import com.alibaba.sdk.android.oss.common.utils.OSSUtils;
import android.net.Uri;
import android.text.TextUtils;

import java.net.URI;
import java.util.LinkedHashMap;
import java.util.Map;

public class RequestBuilder2 extends BaseRequest {
    public boolean includePath;
    public String bucketName;
    public byte[] payload;
    public String extraInfo;
    public FederationTokenProvider signer;
    public String objectKey;
    /**
     * LinkedHashMap keeps parameters in insertion order when the query string is built.
     */
    public Map<String, String> parameters = new LinkedHashMap<>();
    public URI endpoint;
    public String customHost;
    public RequestMethod bodyProvider;
    public boolean retryOnError;
    public boolean useCustomEndpoint;
    public boolean useCustomDomain;
    public boolean useHttpDns = false;
    public Uri uri;
    public boolean secure = true;

    public String buildRequestUrl() throws Exception {
        String resolvedHost;
        // Whether the bucket name goes into the path instead of the host name.
        boolean appendBucketToPath;
        // A missing endpoint fails here with an exception before anything is built.
        OSSUtils.checkTrue(this.endpoint != null, "Endpoint haven't been set!");
        String scheme = this.endpoint.getScheme();
        String host = this.endpoint.getHost();
        String path = this.endpoint.getPath();


        int port = this.endpoint.getPort();
        // getPort returns -1 when the URI has no port, so no ":port" is added.
        String portText = port != -1 ? String.valueOf(port) : null;
        if (TextUtils.isEmpty(host)) {
            this.endpoint.toString();
        }
        String url = TextHelpers.concat(scheme, "://", host);
        if (!TextUtils.isEmpty(portText)) {
            url = TextHelpers.concat(url, ":", portText);
        }


        if (!TextUtils.isEmpty(this.bucketName)) {
            // On an OSS domain the bucket becomes a subdomain, e.g. bucket b on host h gives b.h;
            // the Host header keeps that name even when HttpDNS puts a resolved address in the
            // URL.
            if (OSSUtils.isOssDomain(host)) {
                String bucketHost = TextHelpers.appendThreeStrings(new StringBuilder(), this.bucketName, ".", host);
                if (this.useHttpDns) {
                    resolvedHost = DnsLookup.getInstance().resolve(bucketHost);
                } else {
                    resolvedHost = null;
                }
                this.requestHeaders.put("Host", bucketHost);
                // An empty or null lookup result falls back to the bucket host name.
                if (!TextUtils.isEmpty(resolvedHost)) {
                    url = TextHelpers.concat(scheme, "://", resolvedHost);
                } else {
                    url = TextHelpers.concat(scheme, "://", bucketHost);
                }
                appendBucketToPath = false;
            } else if (this.useCustomDomain) {
                // A custom domain without a custom endpoint also puts the bucket in the host; with
                // a custom endpoint the bucket goes into the path.
                if (!this.useCustomEndpoint) {
                    url = TextHelpers.appendThreeStrings(TextHelpers.concatBuilder(scheme, "://"), this.bucketName, ".", host);
                    appendBucketToPath = false;
                } else {
                    appendBucketToPath = true;
                }
            } else if (OSSUtils.isIpAddress(host)) {
                // On an IP host, a custom Host header keeps the bucket out of the path. Without
                // one, the bucket is path-style.
                if (!TextUtils.isEmpty(this.customHost)) {
                    this.requestHeaders.put("Host", this.customHost);
                    appendBucketToPath = false;
                } else {
                    appendBucketToPath = true;
                }
            } else {
                appendBucketToPath = false;
            }
        } else {
            appendBucketToPath = false;
        }

        if (this.includePath && path != null) {
            url = TextHelpers.concat(url, path);
        }

        if (appendBucketToPath) {
            url = TextHelpers.concatBuilder(url, "/").append(this.bucketName).toString();
        }
        if (!TextUtils.isEmpty(this.objectKey)) {
            // The key is URL-encoded as UTF-8 and joined with a single slash.
            url = TextHelpers.concatBuilder(url, "/").append(CommonUtilsKt.urlEncodeSafe(this.objectKey, "utf-8")).toString();
        }

        String buildQueryString = OSSUtils.buildQueryString(this.parameters, "utf-8");

        for (String key : this.requestHeaders.keySet()) {
            this.requestHeaders.get(key);
        }

        // An empty query string leaves the URL without a trailing '?'.
        if (TextUtils.isEmpty(buildQueryString)) {
            return url;
        }
        return TextHelpers.concat(url, "?", buildQueryString);
    }
}

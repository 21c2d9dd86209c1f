package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The account server's HTTP DNS answers (LoginManager.refreshHttpDns): for each host the
 * addresses and canonical names it resolves to, and for a host with a canonical name, the name
 * its URLs are sent to.
 */
public final class DnsResolver {
    public static final Map<String, List<Entry>> cache = new ConcurrentHashMap<>();
    public static final Map<String, String> aliases = new ConcurrentHashMap<>();

    private DnsResolver() {
    }

    /** One address of a host: an IP address, or a canonical name (isAlias). */
    public static final class Entry {
        public final String address;
        public final boolean isAlias;

        public Entry(String address) {
            this.address = address;
            this.isAlias = !address.matches("[0-9.]+|.*:.*:.*");
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Entry && ((Entry) o).address.equals(address);
        }

        @Override
        public int hashCode() {
            return address.hashCode();
        }
    }

    public static String normalizeHost(String host) {
        String h = host.trim().toLowerCase(Locale.ROOT);
        return h.endsWith(".") ? h.substring(0, h.length() - 1) : h;
    }

    /** The host name of a URL, or of a bare host. */
    public static String resolveAlias(String urlOrHost) {
        if (TextUtils.isEmpty(urlOrHost)) {
            return null;
        }
        if (urlOrHost.contains("://")) {
            return Uri.parse(urlOrHost).getHost();
        }
        return urlOrHost.split("[/:]", 2)[0];
    }

    public static List<Entry> toEntries(List<String> addresses) {
        List<Entry> entries = new ArrayList<>();
        if (addresses != null) {
            for (String address : addresses) {
                if (!TextUtils.isEmpty(address)) {
                    entries.add(new Entry(normalizeHost(address)));
                }
            }
        }
        return entries;
    }

    /** The URL with its host replaced by the name the DNS answers gave for it, if any. */
    public static String getHttpDnsUrlBySrc(String src) {
        String host = resolveAlias(src);
        if (TextUtils.isEmpty(host)) {
            return src;
        }
        String target = aliases.get(normalizeHost(host));
        if (TextUtils.isEmpty(target) || target.equals(normalizeHost(host))) {
            return src;
        }
        return src.replaceFirst("(?i)" + java.util.regex.Pattern.quote(host), target);
    }
}

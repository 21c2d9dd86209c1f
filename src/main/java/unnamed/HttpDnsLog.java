package unnamed;

import kotlin.jvm.functions.Function0;

/** LoginManager.refreshHttpDns's debug line for one host's answer. */
public final class HttpDnsLog implements Function0<String> {
    public final com.normezo.passport.entity.HttpDNS item;

    public HttpDnsLog(com.normezo.passport.entity.HttpDNS item) {
        this.item = item;
    }

    @Override
    public String invoke() {
        return "http dns: " + item.getHost();
    }
}

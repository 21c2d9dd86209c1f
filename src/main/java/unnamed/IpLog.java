package unnamed;

import kotlin.jvm.functions.Function0;

/** LoginManager.refreshHttpDns's debug line for one address. */
public final class IpLog implements Function0<String> {
    public final String ip;

    public IpLog(String ip) {
        this.ip = ip;
    }

    @Override
    public String invoke() {
        return "  ip: " + ip;
    }
}

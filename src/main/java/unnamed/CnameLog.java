package unnamed;

import kotlin.jvm.functions.Function0;

/** LoginManager.refreshHttpDns's debug line for one canonical name. */
public final class CnameLog implements Function0<String> {
    public final String cname;

    public CnameLog(String cname) {
        this.cname = cname;
    }

    @Override
    public String invoke() {
        return "  cname: " + cname;
    }
}

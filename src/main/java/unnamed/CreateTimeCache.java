package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/** The account's create time when it is known before the person info is stored (LoginFlowManager). */
public final class CreateTimeCache {
    public static final AtomicReference<Long> value = new AtomicReference<>();

    private CreateTimeCache() {
    }
}

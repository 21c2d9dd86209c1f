package unnamed;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** A set of server routes; keeps the last status the server answered each of them with. */
public abstract class FieldProvider {
    public final Map<String, Integer> lastStatus = new ConcurrentHashMap<>();

    public abstract List<FieldInfo> getFields();

    public void handleStatus(String url, int statusCode) {
        for (FieldInfo field : getFields()) {
            if (field.pattern.matches(url)) {
                lastStatus.put(field.name, statusCode);
                return;
            }
        }
    }
}

package unnamed;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/** Stand-in for the map SDK's statistics recorder: keeps each record, tagged, as a log entry. */
public class StatsRecorder implements DataChunk {
    private final String header;
    private final ByteArrayOutputStream records = new ByteArrayOutputStream();

    public StatsRecorder(Context context, String product, String version, String tag) {
        this.header = product + "," + version + "," + tag + ",";
    }

    public synchronized void record(String entity) {
        byte[] line = (header + entity + "\n").getBytes(StandardCharsets.UTF_8);
        records.write(line, 0, line.length);
    }

    @Override
    public synchronized byte[] getBytes() {
        return records.toByteArray();
    }
}

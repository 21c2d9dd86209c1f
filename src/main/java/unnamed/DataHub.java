/*
 * Holds two GeoPoint sessions, a record store, a task queue and a result cache. It also has a
 * static volatile instance slot and a shared lock object. Builder is a separate bag of public
 * fields.
 */
package unnamed;

import java.util.List;

public final class DataHub {

    /**
     * Because the field is volatile, a write to it is seen by every thread that reads it later.
     */
    public static volatile DataHub instance;

    public static Object lock = new Object();

    public GeoPoint activeSession;
    public GeoPoint pendingSession;
    public RecordStore recordStore;
    public TaskQueue taskQueue;
    public ResultCache resultCache;

    /**
     * activeSession is not created here and starts as null; the other four fields always get fresh
     * objects.
     */
    public DataHub() {
     pendingSession=new GeoPoint();
     recordStore=new RecordStore();
     taskQueue=new TaskQueue();
     resultCache =new ResultCache();
    }
    /**
     * Builder has only public fields with Java defaults and no build method.
     */
    public static final class Builder{
        public boolean flag;
        public byte mode;
        public long interval;
        public GeoPoint session;
        public String label;
        public List<SessionEntry> entries;
        public long startTime;
        public long endTime;
        public List<ActionRecord> records;
        public boolean enabled;
    }
}

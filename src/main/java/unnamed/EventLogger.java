package unnamed;

/** Receives one tagged log line. */
public interface EventLogger {
   void log(String tag, String msg);
}

package unnamed;

/**
 * Overloads differ only in their arguments. Only report(boolean) returns a value.
 */
public interface Logger2 {
   void report();

   void report(int code);

   void report(int code, String message);

   void report(String message);

   void report(String tag, String message);

   void report(String message, boolean flag);

   void report(String format, Object... args);

   boolean report(boolean enabled);

   void update(int code);

   void update(String message);

   void update(String tag, String message);

   void update(boolean enabled);

   /** The tagged info log; the message is built only when it is logged. */
   static void log(String tag, kotlin.jvm.functions.Function0<String> message) {
      LogKt.logInfo(tag, message);
   }

   /** The tagged verbose log; the message is built only when it is logged. */
   static void logVerbose(String tag, kotlin.jvm.functions.Function0<String> message) {
      LogKt.logVerbose(tag, message);
   }
}

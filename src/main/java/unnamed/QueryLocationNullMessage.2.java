package unnamed;

import kotlin.jvm.functions.Function0;
public final class QueryLocationNullMessage implements Function0 {
   public static final QueryLocationNullMessage INSTANCE = new QueryLocationNullMessage();

   @Override
   public final Object invoke() {
      return "queryLocationResult == null";
   }
}

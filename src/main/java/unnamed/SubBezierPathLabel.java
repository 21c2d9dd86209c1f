package unnamed;

/**
 * Shared instance that always returns the same fixed text.
 */
public final class SubBezierPathLabel implements Producer {
   public static final SubBezierPathLabel INSTANCE = new SubBezierPathLabel();

   @Override
   public final Object invoke() {
      return "drawSubBezierPath....";
   }
}

package unnamed;

public final class UnBindSelfProvider implements NoArgFunction {
   public static final UnBindSelfProvider INSTANCE = new UnBindSelfProvider();

   @Override
   public final Object invoke() {
      return "unBindSelf";
   }
}

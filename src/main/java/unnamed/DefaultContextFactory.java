package unnamed;

public final class DefaultContextFactory extends LambdaBase implements Function0 {
  public static final DefaultContextFactory INSTANCE = new DefaultContextFactory();
  
  @Override
  public Object invoke() {
    return ScopedContext.ContextElement.defaults.plus2((JobElement)AppUtils.createJob(null, 1), DispatcherProvider.dispatcher);
  }

  public DefaultContextFactory() {
    super(0);
  }
}

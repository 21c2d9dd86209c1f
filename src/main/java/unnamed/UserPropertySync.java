/*
 * Process-wide holder of user-property sync state and dependencies, plus the entry point that
 * triggers a push. Class loading runs the static block, which reads Koin's global root scope once
 * per dependency, so Koin must be started before this class is first used. The dependencies
 * themselves are fetched from that scope only when a Lazy is first read. pushUserProperties turns
 * each call into a signal on SignalBus.events. On the first call it also subscribes a pipeline
 * that throttles those signals, moves them to the io scheduler and runs LocalPropertyCollector,
 * which reads preferenceStore and pendingItems from here.
 */
package unnamed;

import org.koin.core.Koin;
import io.reactivex.internal.operators.flowable.FlowableInternalHelper.RequestMax;
import io.reactivex.internal.operators.flowable.FlowableThrottleLatest;
import org.koin.core.scope.Scope;
import org.koin.core.component.KoinComponent;
import org.koin.core.qualifier.Qualifier;
import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.flowable.FlowableObserveOn;
import io.reactivex.internal.subscribers.LambdaSubscriber;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.functions.Action;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import kotlin.LazyKt;
import org.koin.core.context.GlobalContext;

public final class UserPropertySync implements KoinComponent {

  public static final UserPropertySync INSTANCE = new UserPropertySync();
  public static Function0<String> userIdSupplier;

  /** The properties endpoint for properties that name none (UserPropertyHelper sets it). */
  public static Function0<String> defaultApi;

  /** Interceptors that every local property read and write goes through. */
  public static final List<Object> interceptors = new ArrayList<>();

  /**
   * Starts empty; LocalPropertyCollector iterates it on each push.
   */
  public static final List<PropertyBinding<?, ?>> pendingItems;

  /**
   * Resolves to the UserPropertyLocalDataSource bound in Koin when first read.
   */
  public static final Lazy<UserPropertyLocalDataSource> dataRepository;

  /**
   * Resolves to the FetchRegisteredPropsUseCase bound in Koin when first read.
   */
  public static final Lazy<FetchRegisteredPropsUseCase> userRepository;

  /**
   * Resolves to the BatchPushUseCase bound in Koin when first read.
   */
  public static final Lazy<BatchPushUseCase> deviceRepository;

  /**
   * Created empty at the end of the static block.
   */
  public static final List<FetchParams> syncListeners;

  /**
   * Resolves to the GetAllLocalPropertiesUseCase bound in Koin; LocalPropertyCollector reads its
   * store.
   */
  public static final Lazy<GetAllLocalPropertiesUseCase> preferenceStore;

  static {

    List<PropertyBinding<?, ?>> operations = new ArrayList();
    pendingItems = operations;
    // The root scope is fetched now, at class load, and captured by the provider below; only the
    // scope.get call waits for the Lazy.
    final Scope scope = GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();

    class UserPropertyStoreProvider extends Lambda implements Function0 {

      @Override
      public final Object invoke() {
        return scope.get(Reflection.getOrCreateKotlinClass(UserPropertyLocalDataSource.class), (Qualifier) null, (Function0) null);
      }

      /**
       * All three arguments are ignored; invoke uses the captured scope instead.
       */
      UserPropertyStoreProvider(Scope scopeArg, Qualifier qualifier, Function0 parameters) {
        super(0);

      }

    }

    Function0 storeProvider = new UserPropertyStoreProvider((Scope) null, (Qualifier) null, (Function0) null);
    // LazyKt.lazy defaults to synchronized mode, so concurrent first reads resolve the dependency
    // once.
    dataRepository = LazyKt.lazy(storeProvider);

    // Each later provider repeats the same pattern with its own captured root-scope lookup.
    Scope scope2 = GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();

    class FetchRegisteredPropsProvider extends Lambda implements Function0 {

      FetchRegisteredPropsProvider(Scope scopeArg, Qualifier qualifier, Function0 parameters) {
        super(0);

      }

      @Override
      public final Object invoke() {
        return scope2.get(Reflection.getOrCreateKotlinClass(FetchRegisteredPropsUseCase.class), (Qualifier) null, (Function0) null);
      }

    }

    Function0 fetchRegisteredPropsProvider = new FetchRegisteredPropsProvider((Scope) null, (Qualifier) null, (Function0) null);
    userRepository = LazyKt.lazy(fetchRegisteredPropsProvider);

    Scope scope3 = GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();

    class PropertySyncDependencyProvider extends Lambda implements Function0 {

      PropertySyncDependencyProvider(Scope scopeArg, Qualifier qualifier, Function0 parameters) {
        super(0);

      }

      @Override
      public final Object invoke() {
        return scope3.get(Reflection.getOrCreateKotlinClass(PropertySyncDependency.class), (Qualifier) null, (Function0) null);
      }

    }

    Function0 dependencyProvider = new PropertySyncDependencyProvider((Scope) null, (Qualifier) null, (Function0) null);
    LazyKt.lazy(dependencyProvider);

    Scope scope4 = GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();

    class BatchPushProvider extends Lambda implements Function0 {

      BatchPushProvider(Scope scopeArg, Qualifier qualifier, Function0 parameters) {
        super(0);

      }

      @Override
      public final Object invoke() {
        return scope4.get(Reflection.getOrCreateKotlinClass(BatchPushUseCase.class), (Qualifier) null, (Function0) null);
      }

    }

    Function0 batchPushProvider = new BatchPushProvider((Scope) null, (Qualifier) null, (Function0) null);
    deviceRepository = LazyKt.lazy(batchPushProvider);

    Scope scope5 = GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();

    class LastSyncCheckerProvider extends Lambda implements Function0 {

      LastSyncCheckerProvider(Scope scopeArg, Qualifier qualifier, Function0 parameters) {
        super(0);

      }

      @Override
      public final Object invoke() {
        return scope5.get(Reflection.getOrCreateKotlinClass(LastSyncPropertiesChecker.class), (Qualifier) null, (Function0) null);
      }

    }

    Function0 lastSyncCheckerProvider = new LastSyncCheckerProvider((Scope) null, (Qualifier) null, (Function0) null);
    LazyKt.lazy(lastSyncCheckerProvider);

    Scope scope6 = GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();

    class GetAllLocalPropertiesProvider extends Lambda implements Function0 {

      GetAllLocalPropertiesProvider(Scope scopeArg, Qualifier qualifier, Function0 parameters) {
        super(0);

      }

      @Override
      public final Object invoke() {
        return scope6.get(Reflection.getOrCreateKotlinClass(GetAllLocalPropertiesUseCase.class), (Qualifier) null, (Function0) null);
      }

    }

    Function0 localPropertiesProvider = new GetAllLocalPropertiesProvider((Scope) null, (Qualifier) null, (Function0) null);
    preferenceStore = LazyKt.lazy(localPropertiesProvider);

    Scope scope7 = GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();

    class LocalDataSourceHolderProvider extends Lambda implements Function0 {

      LocalDataSourceHolderProvider(Scope scopeArg, Qualifier qualifier, Function0 parameters) {
        super(0);

      }

      @Override
      public final Object invoke() {
        return scope7.get(Reflection.getOrCreateKotlinClass(LocalDataSourceHolder.class), (Qualifier) null, (Function0) null);
      }

    }

    Function0 localDataSourceProvider = new LocalDataSourceHolderProvider((Scope) null, (Qualifier) null, (Function0) null);
    LazyKt.lazy(localDataSourceProvider);
    List listeners = new ArrayList();
    syncListeners = listeners;
  }

  /**
   * Returns the same global Koin that the static block read its scopes from.
   */
  @Override
  public Koin getKoin() {
    return GlobalContext.INSTANCE.get();
  }

  /**
   * Each call emits one signal; repeated calls within the throttle window collapse into fewer
   * pushes.
   */
  public final void pushUserProperties() {
    SignalBus signalBus = SignalBus.INSTANCE;

    LocalPropertyCollector pushAction = LocalPropertyCollector.INSTANCE;

    // Logs the batch-upload label before any signal is sent.
    LogKt.logVerbose("$UserProperty", BatchUploadTaskLabel.instance);
    PublishSubject events = SignalBus.events;
    // Locking the subject makes the observer check and the subscription one step, so two first
    // calls cannot both subscribe a pipeline.
    synchronized (events) {
      // Without a subscriber yet, the throttled push pipeline is subscribed before emitting.
      if (events.hasObservers()) {
        // An existing pipeline receives the signal; nothing else is set up.
        events.onNext(Unit.INSTANCE);
      } else {
        long timeoutMillis = SignalBus.timeoutMillis;
        // LATEST keeps only the newest pending signal when downstream is slow, which fits signals
        // that all carry Unit.
        Flowable flowable = events.toFlowable(BackpressureStrategy.LATEST);
        TimeUnit unit = TimeUnit.MILLISECONDS;
        Objects.requireNonNull(flowable);
        Scheduler timerScheduler = Schedulers.computation();
        Objects.requireNonNull(unit, "unit is null");
        Objects.requireNonNull(timerScheduler, "scheduler is null");
        // Throttling passes the first signal at once, then at most one per timeoutMillis window,
        // the newest. With emitLast false, a signal still waiting when upstream completes is
        // dropped. Example: with 1000 ms and calls at 0, 200 and 500 ms, pushes run at about 0 and
        // 1000 ms.
        FlowableThrottleLatest timed = new FlowableThrottleLatest<>(flowable, timeoutMillis, unit, timerScheduler, false);
        Scheduler observeScheduler = Schedulers.io();
        int bufferSize = Flowable.bufferSize();
        Objects.requireNonNull(observeScheduler, "scheduler is null");
        ObjectHelper.verifyPositive(bufferSize, "bufferSize");
        // The push action runs on an io thread, with errors not delayed and the default buffer
        // size.
        Flowable observed = new FlowableObserveOn<>(timed, observeScheduler, false, bufferSize);
        // Wraps LocalPropertyCollector as the per-signal handler.
        UserPropertyConsumer onNext = new UserPropertyConsumer<>(pushAction);
        PropertyUploadErrorLogger onError = PropertyUploadErrorLogger.INSTANCE;
        Action onComplete = Functions.EMPTY_ACTION;
        // Requests an unbounded number of items from upstream.
        RequestMax onSubscribe = RequestMax.INSTANCE;
        // Subscription happens before the emit below because a PublishSubject only delivers to
        // observers already present, so the first signal would otherwise be lost.
        observed.subscribe(new LambdaSubscriber<>(onNext, onError, onComplete, onSubscribe));
        events.onNext(Unit.INSTANCE);

      }

    }
  }
}

/*
 * Holds a per-user dependency scope for heart-rate code, which ScopeInitializer creates lazily,
 * along with Kotlin property references for nine delegated properties. The constructor stores
 * userId and builds the scope Lazy. It then calls getScope before creating each of eight further
 * Lazy wrappers, so the scope is resolved during construction, while each other initializer runs
 * only if its Lazy value is requested. Index 0 of the property array stands for the scope and is
 * the entry getScope reads.
 */
package unnamed;

import org.koin.core.scope.Scope;
import org.greenrobot.greendao.Property;
import kotlin.jvm.internal.ReflectionFactory;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty;
import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;
import java.util.Objects;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class HeartRateScopeComponent implements Tagged {
    /**
     * Holds one reference per delegated property in declaration order: scope first, then eight
     * getters. Each entry records the property name and its JVM getter signature.
     */
    public static final KProperty[] delegatedProperties;
    /**
     * Assigned before scopeLazy is built, so it is already set when ScopeInitializer receives
     * this.
     */
    public final String userId;
    /**
     * Kotlin Lazy whose value ScopeInitializer produces on the first getValue call; later calls
     * reuse that cached value.
     */
    public final Lazy scopeLazy;

    static {
        KProperty[] kPropertyArr = new KProperty[9];
        PropertyReference1Impl propertyReference1Impl = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(HeartRateScopeComponent.class), "scope", "getScope()Lorg/koin/core/scope/Scope;");
        ReflectionFactory reflectionFactory = unnamed.Reflection.factory;
        // Fails class initialization with a NullPointerException if the shared reflection factory
        // is null. The same check repeats before each later array slot.
        Objects.requireNonNull(reflectionFactory);
        kPropertyArr[0] = propertyReference1Impl;
        PropertyReference1Impl propertyReference1Impl2 = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(HeartRateScopeComponent.class), "queryManualHeartRateUseCase", "getQueryManualHeartRateUseCase()Lcom/normezo/heartrate/usecase/QueryManualHeartRateUseCase;");
        Objects.requireNonNull(reflectionFactory);
        kPropertyArr[1] = propertyReference1Impl2;
        PropertyReference1Impl propertyReference1Impl3 = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(HeartRateScopeComponent.class), "getLocalMeasureHRDataUseCase", "getGetLocalMeasureHRDataUseCase()Lcom/normezo/heartrate/usecase/GetLocalMeasureHRDataUseCase;");
        Objects.requireNonNull(reflectionFactory);
        kPropertyArr[2] = propertyReference1Impl3;
        PropertyReference1Impl propertyReference1Impl4 = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(HeartRateScopeComponent.class), "getWholeDayHrDataUseCase", "getGetWholeDayHrDataUseCase()Lcom/normezo/heartrate/usecase/GetWholeDayHrDataUseCase;");
        Objects.requireNonNull(reflectionFactory);
        kPropertyArr[3] = propertyReference1Impl4;
        PropertyReference1Impl propertyReference1Impl5 = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(HeartRateScopeComponent.class), "restHrUseCase", "getRestHrUseCase()Lcom/normezo/heartrate/usecase/QueryRestHeartRateByDayUseCase;");
        Objects.requireNonNull(reflectionFactory);
        kPropertyArr[4] = propertyReference1Impl5;
        PropertyReference1Impl propertyReference1Impl6 = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(HeartRateScopeComponent.class), "queryHeartRateUseCase", "getQueryHeartRateUseCase()Lcom/normezo/heartrate/usecase/QueryHeartRateUseCase;");
        Objects.requireNonNull(reflectionFactory);
        kPropertyArr[5] = propertyReference1Impl6;
        PropertyReference1Impl propertyReference1Impl7 = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(HeartRateScopeComponent.class), "bigDataUseCase", "getBigDataUseCase()Lcom/normezo/heartrate/usecase/HeartRateBigDataUseCase;");
        Objects.requireNonNull(reflectionFactory);
        kPropertyArr[6] = propertyReference1Impl7;
        PropertyReference1Impl propertyReference1Impl8 = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(HeartRateScopeComponent.class), "kvHelper", "getKvHelper()Lcom/normezo/heartrate/repository/local/KvHelper;");
        Objects.requireNonNull(reflectionFactory);
        kPropertyArr[7] = propertyReference1Impl8;
        PropertyReference1Impl propertyReference1Impl9 = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(HeartRateScopeComponent.class), "fetchRemoteMeasureHrUseCase", "getFetchRemoteMeasureHrUseCase()Lcom/normezo/heartrate/usecase/FetchRemoteMeasureHrUseCase;");
        Objects.requireNonNull(reflectionFactory);
        kPropertyArr[8] = propertyReference1Impl9;
        delegatedProperties = kPropertyArr;
    }

    public HeartRateScopeComponent(String userId) {
        // Rejects a null userId with an exception that names the parameter.
        Intrinsics.checkNotNullParameter(userId, "userId");
        this.userId = userId;
        // Must be assigned before the first getScope call below, which would otherwise read a null
        // field and fail.
        scopeLazy = LazyKt.lazy(new ScopeInitializer(this));
        // This first call runs ScopeInitializer, so the scope is created inside the constructor,
        // and the later calls return the cached instance.
        Scope scope = getScope();
        // Each Lazy gets the scope plus null for its two remaining arguments. Its initializer does
        // not run until the Lazy value is requested.
        LazyKt.lazy(new QueryManualHeartRateUseCaseInitializer(scope, null, null));
        Scope scope2 = getScope();
        LazyKt.lazy(new GetLocalMeasureHRDataUseCaseInitializer(scope2, null, null));
        Scope scope3 = getScope();
        LazyKt.lazy(new GetWholeDayHrDataUseCaseInitializer(scope3, null, null));
        Scope scope4 = getScope();
        LazyKt.lazy(new RestHrUseCaseInitializer(scope4, null, null));
        Scope scope5 = getScope();
        LazyKt.lazy(new QueryHeartRateUseCaseInitializer(scope5, null, null));
        Scope scope6 = getScope();
        LazyKt.lazy(new BigDataUseCaseInitializer(scope6, null, null));
        Scope scope7 = getScope();
        LazyKt.lazy(new KvHelperInitializer(scope7, null, null));
        Scope scope8 = getScope();
        LazyKt.lazy(new FetchRemoteMeasureHrUseCaseInitializer(scope8, null, null));
    }

    /**
     * Returns the Lazy's value, creating the scope on the first call. The cast assumes
     * ScopeInitializer yields a Koin Scope.
     */
    public final Scope getScope() {
        Lazy lazy = this.scopeLazy;
        KProperty kProperty = delegatedProperties[0];
        return (Scope) lazy.getValue();
    }
}

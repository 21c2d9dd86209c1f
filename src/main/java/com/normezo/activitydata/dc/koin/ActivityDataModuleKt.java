/*
 * Wires the activity data dependencies into Koin and exposes their scope. loadActivityDataModule
 * returns a module whose init registers one scope under the "activity_data_koin_scope_id"
 * qualifier. That scope's setup runs the caller's scopeSet and then InnerScopeSet on the same
 * ScopeDefinition. getAcKoinScope and getActivityDataKoinScope read a lazy delegate. On first
 * access the delegate runs AcKoinScopeLambda to get or create that scope, and it returns the same
 * Scope object after that. The module should be in the Koin application before the scope is first
 * read, because the scope's definitions come from the registration made here.
 */
package com.normezo.activitydata.dc.koin;

import java.util.Objects;

import unnamed.AppUtils;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import unnamed.DefinitionRegistry;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.Metadata;
import kotlin.jvm.internal.PackageReference;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.PropertyReference0Impl;
import unnamed.Reflection;
import org.koin.core.scope.Scope;
import unnamed.ScopeDefinition;
import unnamed.StringValue;
import kotlin.Unit;

public final class ActivityDataModuleKt {
    /**
     * This constant is the shared scope key, but AcKoinScopeLambda and ModuleScopeInit each use
     * the same text as a literal, so changing it here alone would move neither of them.
     */
    public static final String ACTIVITY_DATA_KOIN_SCOPE_ID = "activity_data_koin_scope_id";
    /**
     * Property reference for acKoinScope; getAcKoinScope reads entry 0 but takes the value from
     * the lazy delegate alone.
     */
    public static final KProperty[] $$delegatedProperties;
    /**
     * Built from AcKoinScopeLambda.INSTANCE, so the scope lookup runs on the first getValue only
     * and every later read gets the cached Scope.
     */
    public static final Lazy acKoinScope$delegate;

    static {
        KProperty[] properties = new KProperty[1];
        Objects.requireNonNull(Reflection.factory);
        PackageReference owner = new PackageReference(ActivityDataModuleKt.class, "activity-data-core_release");
        properties[0] = new PropertyReference0Impl(owner, "acKoinScope", "getAcKoinScope()Lorg/koin/core/scope/Scope;");
        $$delegatedProperties = properties;
        acKoinScope$delegate = LazyKt.lazy(AcKoinScopeLambda.INSTANCE);
    }

    /**
     * Public accessor that gives the same Scope as getAcKoinScope.
     */
    public static final Scope getActivityDataKoinScope() {
        return getAcKoinScope();
    }

    /**
     * scopeSet must not be null; it receives the same ScopeDefinition as InnerScopeSet and runs
     * before it, so its definitions are already present when the module's ten bindings are
     * declared.
     */
    public static final DefinitionRegistry loadActivityDataModule(Function1<? super ScopeDefinition, Unit> scopeSet) {
        Intrinsics.checkNotNullParameter(scopeSet, "scopeSet");
        InnerScopeSet innerScopeSet = InnerScopeSet.INSTANCE;

        // Supplies a scope setup that runs the caller's setup first, then the module's own definitions.
        @Metadata
        final class Combine2 extends Lambda<Function1<? super ScopeDefinition, ? extends Unit>>
                implements Function0<Function1<? super ScopeDefinition, ? extends Unit>> {
            public final Function1 scopeSet;
            public final Function1 innerScopeSet;

            /**
             * Each call returns a new CombinedScopeSet bound to the two stored setups;
             * ModuleScopeInit calls it each time the module init runs.
             */
            @Override
            public final Function1<ScopeDefinition, Unit> invoke() {
                @Metadata
                final class CombinedScopeSet extends Lambda implements Function1 {
                    public final void invoke(ScopeDefinition $receiver) {
                        Intrinsics.checkNotNullParameter($receiver, "$receiver");
                        // The caller's setup runs first and the module's setup second; swapping
                        // these lines changes which definitions already exist when InnerScopeSet
                        // adds its own.
                        Combine2.this.scopeSet.invoke($receiver);
                        Combine2.this.innerScopeSet.invoke($receiver);
                    }

                    public CombinedScopeSet() {
                        super(1);
                    }

                    @Override
                    public Object invoke(Object o) {
                        invoke((ScopeDefinition) o);
                        return Unit.INSTANCE;
                    }
                }
                return new CombinedScopeSet();
            }

            public Combine2(Function1 scopeSet, Function1 innerScopeSet) {
                super(0);
                this.scopeSet = scopeSet;
                this.innerScopeSet = innerScopeSet;
            }
        }
        Combine2 combinedScopeSet = new Combine2(scopeSet, innerScopeSet);

        @Metadata
        final class ModuleScopeInit extends Lambda implements Function1 {
            public final Combine2 combineScopeSet;

            public final void invoke(DefinitionRegistry $receiver) {
                Intrinsics.checkNotNullParameter($receiver, "$receiver");
                Intrinsics.checkNotNullParameter("activity_data_koin_scope_id", "name");
                // Registers the combined setup under a StringValue qualifier built from the scope
                // id, which is the qualifier AcKoinScopeLambda later asks Koin for.
                $receiver.addScope(new StringValue("activity_data_koin_scope_id"), combineScopeSet.invoke());
            }

            public ModuleScopeInit(Combine2 combineScopeSet) {
                super(1);
                this.combineScopeSet = combineScopeSet;
            }

            @Override
            public Object invoke(Object o) {
                invoke((DefinitionRegistry) o);
                return Unit.INSTANCE;
            }
        }
        return AppUtils.module$default(false, false, new ModuleScopeInit(combinedScopeSet), 3);
    }

    /**
     * The first call triggers AcKoinScopeLambda through the lazy delegate; later calls skip Koin
     * and return the same Scope object.
     */
    public static final Scope getAcKoinScope() {
        Lazy lazy = acKoinScope$delegate;
        KProperty kProperty = $$delegatedProperties[0];
        return (Scope) lazy.getValue();
    }
}

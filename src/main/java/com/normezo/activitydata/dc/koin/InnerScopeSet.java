/*
 * Declares the ten bindings of the activity data scope on the ScopeDefinition it is given, after
 * the caller's own setup has run. Six are Single, each created once per scope on first request:
 * ActivityDataDb, IActivityDataRepo, IBandDataApi, IManualDataApi, IEarbudDataApi and
 * IHttpDelegate. Four are Factory, each built again on every request with a FlowUserInfo
 * parameter: BandDataFlow, ManualDataFlow, EarbudDataFlow and ShoesDataFlow. Every binding follows
 * the same steps. It builds a Definition with the scope's qualifier and a class key, then attaches
 * the matching definition lambda's INSTANCE and the kind. Finally it declares the Definition with
 * both options false, checks the list and adds it.
 */
package com.normezo.activitydata.dc.koin;

import com.normezo.activitydata.dc.flow.BandDataFlow;
import com.normezo.activitydata.dc.flow.EarbudDataFlow;
import com.normezo.activitydata.dc.flow.ManualDataFlow;
import com.normezo.activitydata.dc.flow.ShoesDataFlow;
import com.normezo.activitydata.dc.local.ActivityDataDb;
import com.normezo.activitydata.dc.remote.api.IBandDataApi;
import com.normezo.activitydata.dc.remote.api.IEarbudDataApi;
import com.normezo.activitydata.dc.remote.api.IManualDataApi;
import com.normezo.activitydata.dc.repo.IActivityDataRepo;
import com.normezo.activitydata.dc.repo.delegate.interfaces.IHttpDelegate;

import kotlin.jvm.functions.Function1;
import unnamed.Definition;
import org.koin.core.error.DefinitionOverrideException;
import unnamed.DefinitionOptions;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Metadata;
import org.koin.core.qualifier.Qualifier;
import kotlin.jvm.internal.Reflection;
import org.koin.core.definition.Kind;
import unnamed.ScopeDefinition;
import unnamed.TextHelpers;
import kotlin.Unit;

@Metadata
public final class InnerScopeSet extends Lambda implements Function1 {
    /**
     * Shared instance that holds no state; loadActivityDataModule passes this same object into
     * every combined setup it builds.
     */
    public static final InnerScopeSet INSTANCE = new InnerScopeSet();

    /**
     * The receiver must not be null. Bindings are added in order and the first failure stops the
     * method, so bindings declared before it stay in the list and all later ones are skipped.
     */
    public final void invoke(ScopeDefinition receiver) {
        try {
            Intrinsics.checkNotNullParameter(receiver, "$receiver");
            ScopeDefinition $receiver = receiver;
            ActivityDataDbDefinition activityDataDbDefinition = ActivityDataDbDefinition.INSTANCE;
            // Taking the scope's own qualifier ties the Definition to this scope; the class passed
            // third is the key that scope.get looks up, which here is the concrete ActivityDataDb
            // class and not an interface.
            Qualifier qualifier = $receiver.qualifier;
            Kind kind = Kind.Single;
            Definition definition = new Definition<>(null, qualifier, Reflection.getOrCreateKotlinClass(ActivityDataDb.class));
            definition.setDefinition(activityDataDbDefinition);
            definition.setKind(kind);
            // All ten bindings pass the same pair of false options, so none of them is declared
            // differently from the others.
            DefinitionOptions options = new DefinitionOptions(false, false);
            $receiver.declareDefinition(definition, options);
            // A definition already in the list stops registration with
            // DefinitionOverrideException instead of adding a second binding for the same
            // key.
            if ($receiver.definitions.contains(definition)) {
                throw new DefinitionOverrideException(TextHelpers.appendToString(TextHelpers.builderOf("Can't add definition ", definition, " for scope "), $receiver.qualifier,
                        " as it already exists"));
            }
            // The add comes only after the check, so the list holds at most one Definition equal
            // to this one.
            $receiver.definitions.add(definition);
            // IActivityDataRepo is served by ActivityDataRepoDefinition; when the repository is
            // first requested, it resolves the ActivityDataDb bound above from the same scope.
            ActivityDataRepoDefinition activityDataRepoDefinition = ActivityDataRepoDefinition.INSTANCE;
            Qualifier qualifier2 = $receiver.qualifier;
            Kind kind2 = Kind.Single;
            Definition definition2 = new Definition<>(null, qualifier2, Reflection.getOrCreateKotlinClass(IActivityDataRepo.class));
            definition2.setDefinition(activityDataRepoDefinition);
            definition2.setKind(kind2);
            DefinitionOptions options2 = new DefinitionOptions(false, false);
            $receiver.declareDefinition(definition2, options2);
            if ($receiver.definitions.contains(definition2)) {
                throw new DefinitionOverrideException(TextHelpers.appendToString(TextHelpers.builderOf("Can't add definition ", definition2, " for scope "), $receiver.qualifier,
                        " as it already exists"));
            }
            $receiver.definitions.add(definition2);
            // Keyed by the IBandDataApi interface, so the object returned by DcConfigManager is
            // what HttpDelegateDefinition receives for the band API.
            BandDataApiDefinition bandDataApiDefinition = BandDataApiDefinition.INSTANCE;
            Qualifier qualifier3 = $receiver.qualifier;
            Kind kind3 = Kind.Single;
            Definition definition3 = new Definition<>(null, qualifier3, Reflection.getOrCreateKotlinClass(IBandDataApi.class));
            definition3.setDefinition(bandDataApiDefinition);
            definition3.setKind(kind3);
            DefinitionOptions options3 = new DefinitionOptions(false, false);
            $receiver.declareDefinition(definition3, options3);
            if ($receiver.definitions.contains(definition3)) {
                throw new DefinitionOverrideException(TextHelpers.appendToString(TextHelpers.builderOf("Can't add definition ", definition3, " for scope "), $receiver.qualifier,
                        " as it already exists"));
            }
            $receiver.definitions.add(definition3);
            // IManualDataApi is served by a new ManualDataApiImpl, which is created once per scope
            // and handed to the HTTP delegate.
            ManualDataApiDefinition manualDataApiDefinition = ManualDataApiDefinition.INSTANCE;
            Qualifier qualifier4 = $receiver.qualifier;
            Kind kind4 = Kind.Single;
            Definition definition4 = new Definition<>(null, qualifier4, Reflection.getOrCreateKotlinClass(IManualDataApi.class));
            definition4.setDefinition(manualDataApiDefinition);
            definition4.setKind(kind4);
            DefinitionOptions options4 = new DefinitionOptions(false, false);
            $receiver.declareDefinition(definition4, options4);
            if ($receiver.definitions.contains(definition4)) {
                throw new DefinitionOverrideException(TextHelpers.appendToString(TextHelpers.builderOf("Can't add definition ", definition4, " for scope "), $receiver.qualifier,
                        " as it already exists"));
            }
            $receiver.definitions.add(definition4);
            // IEarbudDataApi is served by a new EarbudDataApiImpl, which is created once per scope
            // and is the third API the delegate needs.
            EarbudDataApiDefinition earbudDataApiDefinition = EarbudDataApiDefinition.INSTANCE;
            Qualifier qualifier5 = $receiver.qualifier;
            Kind kind5 = Kind.Single;
            Definition definition5 = new Definition<>(null, qualifier5, Reflection.getOrCreateKotlinClass(IEarbudDataApi.class));
            definition5.setDefinition(earbudDataApiDefinition);
            definition5.setKind(kind5);
            DefinitionOptions options5 = new DefinitionOptions(false, false);
            $receiver.declareDefinition(definition5, options5);
            if ($receiver.definitions.contains(definition5)) {
                throw new DefinitionOverrideException(TextHelpers.appendToString(TextHelpers.builderOf("Can't add definition ", definition5, " for scope "), $receiver.qualifier,
                        " as it already exists"));
            }
            $receiver.definitions.add(definition5);
            // IHttpDelegate depends on the three API bindings above; it is created once per scope
            // and shared by all four flows declared below.
            HttpDelegateDefinition httpDelegateDefinition = HttpDelegateDefinition.INSTANCE;
            Qualifier qualifier6 = $receiver.qualifier;
            Kind kind6 = Kind.Single;
            Definition definition6 = new Definition<>(null, qualifier6, Reflection.getOrCreateKotlinClass(IHttpDelegate.class));
            definition6.setDefinition(httpDelegateDefinition);
            definition6.setKind(kind6);
            DefinitionOptions options6 = new DefinitionOptions(false, false);
            $receiver.declareDefinition(definition6, options6);
            if ($receiver.definitions.contains(definition6)) {
                throw new DefinitionOverrideException(TextHelpers.appendToString(TextHelpers.builderOf("Can't add definition ", definition6, " for scope "), $receiver.qualifier,
                        " as it already exists"));
            }
            $receiver.definitions.add(definition6);
            // The kind changes to Factory from here on. Each request builds a new flow and must
            // supply a FlowUserInfo as its first parameter, while the delegate and repository
            // inside each flow stay the per-scope singles.
            BandDataFlowDefinition bandDataFlowDefinition = BandDataFlowDefinition.INSTANCE;
            Qualifier qualifier7 = $receiver.qualifier;
            Kind kind7 = Kind.Factory;
            Definition definition7 = new Definition<>(null, qualifier7, Reflection.getOrCreateKotlinClass(BandDataFlow.class));
            definition7.setDefinition(bandDataFlowDefinition);
            definition7.setKind(kind7);
            DefinitionOptions options7 = new DefinitionOptions(false, false);
            $receiver.declareDefinition(definition7, options7);
            if ($receiver.definitions.contains(definition7)) {
                throw new DefinitionOverrideException(TextHelpers.appendToString(TextHelpers.builderOf("Can't add definition ", definition7, " for scope "), $receiver.qualifier,
                        " as it already exists"));
            }
            $receiver.definitions.add(definition7);
            // ManualDataFlow follows the same Factory pattern; only the class key and the lambda
            // differ.
            ManualDataFlowDefinition manualDataFlowDefinition = ManualDataFlowDefinition.INSTANCE;
            Qualifier qualifier8 = $receiver.qualifier;
            Kind kind8 = Kind.Factory;
            Definition definition8 = new Definition<>(null, qualifier8, Reflection.getOrCreateKotlinClass(ManualDataFlow.class));
            definition8.setDefinition(manualDataFlowDefinition);
            definition8.setKind(kind8);
            DefinitionOptions options8 = new DefinitionOptions(false, false);
            $receiver.declareDefinition(definition8, options8);
            if ($receiver.definitions.contains(definition8)) {
                throw new DefinitionOverrideException(TextHelpers.appendToString(TextHelpers.builderOf("Can't add definition ", definition8, " for scope "), $receiver.qualifier,
                        " as it already exists"));
            }
            $receiver.definitions.add(definition8);
            // EarbudDataFlow follows the same Factory pattern, with its own class key and lambda.
            EarbudDataFlowDefinition earbudDataFlowDefinition = EarbudDataFlowDefinition.INSTANCE;
            Qualifier qualifier9 = $receiver.qualifier;
            Kind kind9 = Kind.Factory;
            Definition definition9 = new Definition<>(null, qualifier9, Reflection.getOrCreateKotlinClass(EarbudDataFlow.class));
            definition9.setDefinition(earbudDataFlowDefinition);
            definition9.setKind(kind9);
            DefinitionOptions options9 = new DefinitionOptions(false, false);
            $receiver.declareDefinition(definition9, options9);
            if ($receiver.definitions.contains(definition9)) {
                throw new DefinitionOverrideException(TextHelpers.appendToString(TextHelpers.builderOf("Can't add definition ", definition9, " for scope "), $receiver.qualifier,
                        " as it already exists"));
            }
            $receiver.definitions.add(definition9);
            // ShoesDataFlow is the last Factory binding and the last step, so any failure above
            // leaves it undeclared.
            ShoesDataFlowDefinition shoesDataFlowDefinition = ShoesDataFlowDefinition.INSTANCE;
            Qualifier qualifier10 = $receiver.qualifier;
            Kind kind10 = Kind.Factory;
            Definition definition10 = new Definition<>(null, qualifier10, Reflection.getOrCreateKotlinClass(ShoesDataFlow.class));
            definition10.setDefinition(shoesDataFlowDefinition);
            definition10.setKind(kind10);
            DefinitionOptions options10 = new DefinitionOptions(false, false);
            $receiver.declareDefinition(definition10, options10);
            if ($receiver.definitions.contains(definition10)) {
                throw new DefinitionOverrideException(TextHelpers.appendToString(TextHelpers.builderOf("Can't add definition ", definition10, " for scope "), $receiver.qualifier,
                        " as it already exists"));
            }
            $receiver.definitions.add(definition10);
        } catch (Throwable throwable) {
            // Keeps the original exception type for callers of invoke, including
            // DefinitionOverrideException.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Arity 1 matches the single ScopeDefinition argument that both invoke overloads take.
     */
    public InnerScopeSet() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        // Bridge for the generic Function1 interface, and it always returns Unit.
        invoke((ScopeDefinition) o);
        return Unit.INSTANCE;
    }

    // Rethrows any throwable unchanged, so checked exceptions can leave invoke without being declared.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

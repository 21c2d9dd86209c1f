/*
 * Module body for the activity-data Koin module. Applied to a ScopeDefinition, it registers two
 * definitions under that scope's qualifier: IGetFlowUserInfo built by FlowUserInfoFactory with
 * Kind.Factory, and DcConfig built by DcConfigFactory with Kind.Single. Each definition is
 * declared, checked for a duplicate, then added to the scope's definition set, and any throwable
 * raised on the way is passed on unchanged.
 */
package com.normezo.kwatchmanager.di;

import com.normezo.activitydata.dc.config.DcConfig;
import com.normezo.activitydata.dc.koin.IGetFlowUserInfo;

import unnamed.Definition;
import org.koin.core.error.DefinitionOverrideException;
import org.koin.core.definition.Kind;
import unnamed.DefinitionOptions;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;
import kotlin.jvm.internal.Lambda;
import unnamed.ScopeDefinition;
import org.koin.core.qualifier.Qualifier;
import kotlin.jvm.internal.Reflection;
import kotlin.Unit;

@Metadata
public final class ActivityDataModuleInit extends Lambda implements Function1 {
    /**
     * The single instance that ActivityDataModulesKt passes to loadActivityDataModule.
     */
    public static final ActivityDataModuleInit INSTANCE = new ActivityDataModuleInit();

    /**
     * Generic Function1 entry: casts the argument to ScopeDefinition, so any other type fails with
     * ClassCastException, and returns Unit.
     */
    @Override
    public Object invoke(Object o) {
        invoke((ScopeDefinition) o);
        return Unit.INSTANCE;
    }

    public final void invoke(ScopeDefinition loadActivityDataModule) {
        try {
            Intrinsics.checkNotNullParameter(loadActivityDataModule, "$this$loadActivityDataModule");
            FlowUserInfoFactory flowUserInfoFactory = FlowUserInfoFactory.INSTANCE;
            Qualifier scopeQualifier = loadActivityDataModule.scopeQualifier;
            // With Kind.Factory, Koin calls the factory on every lookup, so each request gets a
            // new FlowUserInfoProvider.
            Kind factoryKind = Kind.Factory;
            Definition flowUserInfoDefinition = new Definition<>(null, scopeQualifier, Reflection.getOrCreateKotlinClass(IGetFlowUserInfo.class));
            flowUserInfoDefinition.setFactory(flowUserInfoFactory);
            flowUserInfoDefinition.setKind(factoryKind);
            loadActivityDataModule.declareDefinition(flowUserInfoDefinition, new DefinitionOptions(false, false));
            // If an equal definition is already in the set, this throws DefinitionOverrideException;
            // running this initialiser twice on the same builder therefore fails at the first
            // definition.
            if (loadActivityDataModule.definitions.contains(flowUserInfoDefinition)) {
                throw new DefinitionOverrideException("Can't add definition " + flowUserInfoDefinition + " for scope "
                        + loadActivityDataModule.scopeQualifier + " as it already exists");
            }
            loadActivityDataModule.definitions.add(flowUserInfoDefinition);
            DcConfigFactory dcConfigFactory = DcConfigFactory.INSTANCE;
            Qualifier dcConfigScopeQualifier = loadActivityDataModule.scopeQualifier;
            // With Kind.Single, Koin keeps the first DcConfig it builds and returns it for later
            // lookups.
            Kind scopedKind = Kind.Single;
            Definition dcConfigDefinition = new Definition<>(null, dcConfigScopeQualifier, Reflection.getOrCreateKotlinClass(DcConfig.class));
            dcConfigDefinition.setFactory(dcConfigFactory);
            dcConfigDefinition.setKind(scopedKind);
            loadActivityDataModule.declareDefinition(dcConfigDefinition, new DefinitionOptions(false, false));
            if (loadActivityDataModule.definitions.contains(dcConfigDefinition)) {
                throw new DefinitionOverrideException("Can't add definition " + dcConfigDefinition + " for scope "
                        + loadActivityDataModule.scopeQualifier + " as it already exists");
            }
            loadActivityDataModule.definitions.add(dcConfigDefinition);
        } catch (Throwable error) {
            // Catches every Throwable, including the DefinitionOverrideException above, and
            // rethrows it unwrapped.
            throw rethrow(error);
        }
    }

    public ActivityDataModuleInit() {
        // Arity 1, matching Function1.
        super(1);
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the throwable propagates as is; the
        // RuntimeException return type only lets callers write throw rethrow(error).
        throw (T) thrown;
    }
}

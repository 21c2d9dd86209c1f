/*
 * Owns a scope registry, a property registry and a root scope with the id "-Root-", created at
 * construction. createScope returns the scope already registered under an id, or else it builds,
 * fills and registers a new one from the definition named by the qualifier. dispatchRootEvent
 * resolves each definition held by the root scope.
 */
package unnamed;

import org.koin.core.KoinApplication;
import org.koin.core.scope.Scope;
import org.koin.core.logger.Level;
import org.koin.core.qualifier.Qualifier;
import java.util.HashSet;
import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;

public final class ScopeManager {
    public final ScopeRegistry registry = new ScopeRegistry();
    public final PropertyRegistry properties = new PropertyRegistry();
    public final Scope rootScope;

    /**
     * Does nothing unless the root scope is flagged as root. Each definition is resolved with an
     * event built from the root scope's Koin reference, the scope itself, a null value and the
     * argument 4.
     */
    public final void dispatchRootEvent() {
        Scope rootScope = this.rootScope;
        if (rootScope.isRoot) {
            HashSet observers = rootScope.registry.definitions;
            if (!observers.isEmpty()) {
                Iterator iterator = observers.iterator();
                while (iterator.hasNext()) {
                    Definition definition = (Definition) iterator.next();

                    definition.resolve(new ScopeEvent(rootScope.koin, rootScope, (Object) null, 4));
                }
            }
        }
    }

    public final Scope createScope(String scopeId, Qualifier qualifier) {
        Scope result;
        create:
        {
            Intrinsics.checkNotNullParameter(scopeId, "scopeId");
            Intrinsics.checkNotNullParameter(qualifier, "qualifier");
            ScopeRegistry registry = this.registry;
            Intrinsics.checkNotNullParameter(scopeId, "id");
            // An existing scope with this id is returned as it is, even if it was made from a
            // different qualifier.
            Scope scope = registry.scopes.get(scopeId);
            if (scope == null) {
                Intrinsics.checkNotNullParameter(scopeId, "scopeId");
                Intrinsics.checkNotNullParameter(qualifier, "qualifier");
                KoinApplication companion = KoinApplication.companion;
                if (KoinApplication.logger.isEnabled(Level.DEBUG)) {
                    KoinApplication.logger.debug("!- create scope - id:" + scopeId + " q:" + qualifier);
                }

                registry = this.registry;
                Intrinsics.checkNotNullParameter(this, "koin");
                Intrinsics.checkNotNullParameter(scopeId, "id");
                Intrinsics.checkNotNullParameter(qualifier, "scopeName");
                // The qualifier is cast to StringValue and its value is the key for the lookup, so
                // any other qualifier type fails with a ClassCastException.
                ScopeDefinition scopeDef = registry.scopeDefinitions.get(((StringValue) qualifier).value);
                if (scopeDef == null) {
                    throw new ValidationException2("No scope definition found for scopeName '" + qualifier + "'");
                }

                // The new scope is not a root scope. Each definition from the scope definition is
                // added to its registry and then initialized.
                scope = (Scope) (new Scope(scopeId, false, this));
                scope.definition = scopeDef;
                Iterable defs = scopeDef.definitions;
                if (defs != null) {
                    Iterator iterator = defs.iterator();

                    while (iterator.hasNext()) {
                        Definition def = (Definition) iterator.next();

                        scope.registry.addDefinition(def);
                        def.initialize();
                    }
                }

                // The id is checked again just before the scope is stored. A scope registered
                // under this id since the first lookup causes ScopeAlreadyExistsException rather
                // than being overwritten.
                if (registry.scopes.get(scope.id) != null) {
                    StringBuilder message = TextHelpers.newStringBuilder("A scope with id '");

                    throw new ScopeAlreadyExistsException(TextHelpers.appendTwo(message, scope.id, "' already exists. Reuse or close it."));
                }

                registry.scopes.put(scope.id, scope);
                result = scope;
                break create;
            }

            result = scope;
        }

        return result;
    }

    public ScopeManager() {
        this.rootScope = new Scope("-Root-", true, this);
    }
}

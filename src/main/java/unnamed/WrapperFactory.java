/*
 * Koin factory lambda taking a scope and definition parameters: each call resolves a
 * DataBaseSource from the scope and wraps it in a new InsertMeasureHrToDbUseCase.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.DefinitionParameters;
import kotlin.jvm.internal.Lambda;
public final class WrapperFactory extends Lambda implements Function2 {
  public static final WrapperFactory INSTANCE = new WrapperFactory();
  
  @Override
  public Object invoke(Object o, Object o1) {
    // The labels passed here name the receiver and the parameters for
    // TextHelpers.resolveWithChecks.
    DataBaseSource dataBaseSource = (DataBaseSource)TextHelpers.resolveWithChecks((Scope)o, "$receiver", (DefinitionParameters)o1, "it", DataBaseSource.class, null, null);
    return new InsertMeasureHrToDbUseCase(dataBaseSource);
  }

  public WrapperFactory() {
    super(2);
  }
}

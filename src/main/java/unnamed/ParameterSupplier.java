package unnamed;

import kotlin.jvm.functions.Function0;
import org.koin.core.parameter.DefinitionParameters;

/** Supplies the parameters of one Koin lookup. */
public interface ParameterSupplier extends Function0<DefinitionParameters> {
}

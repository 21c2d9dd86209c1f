/*
 * Holds the Koin container, taken once from KoinHolder's application when the class loads.
 */
package unnamed;

import org.koin.core.Koin;
public final class ConfigHolder4 {

    public static final Koin defaultConfig = KoinHolder.getKoinApplication().getKoin();
}

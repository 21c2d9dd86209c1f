package unnamed;

import org.koin.core.KoinApplication;
import org.koin.core.Koin;
/**
 * Accessor to Koin dependency resolution.
 */
public final class KoinHolder {
	public static KoinApplication koinApplication = null;
	
	/**
	 * Get current Koin application instance to access dependencies.
	 *
	 * @return Koin application instance
	 */
	public static final KoinApplication getKoinApplication() {
		KoinApplication ret = koinApplication;
		
		// Throws until koinApplication has been assigned, so startup must set it before any
		// lookup.
		if (ret == null) {
			throw new IllegalStateException(
				"KoinApplication has not been started".toString());
		}
		
		return ret;
	}
}

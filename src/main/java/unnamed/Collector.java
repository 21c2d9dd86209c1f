package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
/**
 * Receives values emitted by an upstream source, one call per value.
 */
public interface Collector<T> {

	/**
	 * Collects the value emitted by the upstream.
	 */
	public Object emit(T value, Continuation<? super Unit> continuation);
}

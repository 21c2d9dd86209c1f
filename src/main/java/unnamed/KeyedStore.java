/*
 * Typed value holder read with get, written with set, named by a key.
 */
package unnamed;

public interface KeyedStore<DataType> {
	DataType get();
	
	void set(DataType value);
	
	String getKey();
}

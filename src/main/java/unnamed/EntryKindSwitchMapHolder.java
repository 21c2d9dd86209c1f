/*
 * Builds a static five-slot int table in which slots 1 and 2 hold cases 1 and 2 and every other
 * slot stays 0.
 */
package unnamed;

public final class EntryKindSwitchMapHolder {

	// Ordinal-to-case table for switches over EntryKind
	public static final int[] $SwitchMap$unnamed$EntryKind;

	static {
		EntryKind.values();
		$SwitchMap$unnamed$EntryKind = new int[5];
		$SwitchMap$unnamed$EntryKind[1] = 1;
		$SwitchMap$unnamed$EntryKind[2] = 2;
	}
}

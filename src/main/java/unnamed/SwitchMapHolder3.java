/*
 * Holds four lookup tables that map TrackEvent ordinals to switch case numbers starting at 1. A
 * slot left at 0 means that ordinal has no case and falls to the default branch.
 */
package unnamed;

public final class SwitchMapHolder3 {
	public static final int[] $SwitchMap$unnamed$TrackEvent;
	public static final int[] $SwitchMap$unnamed$TrackEvent$;
	public static final int[] $SwitchMap$unnamed$TrackEvent$$;
	public static final int[] $SwitchMap$unnamed$TrackEvent$$$;

	static {
		// values() runs before each table is built, so TrackEvent is loaded first.
		TrackEvent.values();
		$SwitchMap$unnamed$TrackEvent = new int[5];
		$SwitchMap$unnamed$TrackEvent[0] = 1;
		$SwitchMap$unnamed$TrackEvent[1] = 2;
		$SwitchMap$unnamed$TrackEvent[2] = 3;
		$SwitchMap$unnamed$TrackEvent[3] = 4;
		$SwitchMap$unnamed$TrackEvent[4] = 5;
		TrackEvent.values();
		// Only ordinals 1 to 3 are mapped here; slots 0 and 4 stay 0.
		$SwitchMap$unnamed$TrackEvent$ = new int[5];
		$SwitchMap$unnamed$TrackEvent$[1] = 1;
		$SwitchMap$unnamed$TrackEvent$[2] = 2;
		$SwitchMap$unnamed$TrackEvent$[3] = 3;
		TrackEvent.values();
		$SwitchMap$unnamed$TrackEvent$$ = new int[5];
		$SwitchMap$unnamed$TrackEvent$$[0] = 1;
		$SwitchMap$unnamed$TrackEvent$$[1] = 2;
		$SwitchMap$unnamed$TrackEvent$$[2] = 3;
		$SwitchMap$unnamed$TrackEvent$$[3] = 4;
		$SwitchMap$unnamed$TrackEvent$$[4] = 5;
		TrackEvent.values();
		// Slot 4 is left 0 here, so that ordinal gets no case in this table.
		$SwitchMap$unnamed$TrackEvent$$$ = new int[5];
		$SwitchMap$unnamed$TrackEvent$$$[0] = 1;
		$SwitchMap$unnamed$TrackEvent$$$[1] = 2;
		$SwitchMap$unnamed$TrackEvent$$$[2] = 3;
		$SwitchMap$unnamed$TrackEvent$$$[3] = 4;
	}
}

/*
 * Holds a required list of PaiRemoteVo items plus an optional next PaiRemoteVo, in the same shape
 * as HollyEventVo but fixed to that element type.
 */
package com.normezo.pai.vo;

import androidx.annotation.Keep;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public final class PaiEventVo {
	public final ArrayList<PaiRemoteVo> items;
	public final PaiRemoteVo next;

	public PaiEventVo(ArrayList<PaiRemoteVo> items, PaiRemoteVo next) {
		Intrinsics.checkNotNullParameter(items, "items");
		this.items = items;
		this.next = next;
	}

	public final ArrayList<PaiRemoteVo> getItems() {
		return this.items;
	}

	public final PaiRemoteVo getNext() {
		return this.next;
	}

	// Default-argument constructor: bit 2 of the mask leaves next null.
	public PaiEventVo(ArrayList list, PaiRemoteVo next, int mask, DefaultConstructorMarker marker) {
		// For example, mask 3 yields a null next and mask 1 keeps it, since only bit 2 is tested.
		this(list, (mask & 2) != 0 ? null : next);
	}
}

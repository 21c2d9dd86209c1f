/*
 * Generic value holder pairing a required list of items with an optional next value; the
 * constructor rejects a null list, while next may be null.
 */
package com.normezo.pai.vo;

import androidx.annotation.Keep;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public final class HollyEventVo<T> {
	public final ArrayList<T> items;
	public final T next;

	public HollyEventVo(ArrayList<T> items, T next) {
		Intrinsics.checkNotNullParameter(items, "items");
		this.items = items;
		this.next = next;
	}

	public final ArrayList<T> getItems() {
		return this.items;
	}

	public final T getNext() {
		return this.next;
	}

	// Default-argument constructor: bit 2 of the mask leaves next null.
	public HollyEventVo(ArrayList list, Object next, int mask, DefaultConstructorMarker marker) {
		// Mask 2 gives a null next whatever was passed, while mask 0 keeps the passed value.
		this(list, (T) ((mask & 2) != 0 ? null : next));
	}
}

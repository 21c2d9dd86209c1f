/*
 * A compound row that inflates the footer item layout into itself and exposes its label, value and
 * unit text views. All three getters go through findViewCached, which remembers each child by id.
 * Repeated calls, such as StatisticsObserver's on every update, therefore skip another search of
 * the hierarchy.
 */
package com.normezo.heartrate.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.normezo.kwatchmanager.component.R;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class HeartRateFooterView extends ConstraintLayout {
    public HashMap viewCache;

    public HeartRateFooterView(Context context) {
        // Mask 6 sets bits 2 and 4, so both the attribute set and the style default. The result is
        // (context, null, 0).
        this(context, null, 0, 6, null);
    }

    public HeartRateFooterView(Context context, AttributeSet attributeSet) {
        // Mask 4 defaults only the style attribute to 0 and keeps the given attribute set.
        this(context, attributeSet, 0, 4, null);
    }

    public HeartRateFooterView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Intrinsics.checkNotNullParameter(context, "context");
        // Inflating with this view as root attaches the item's children directly to it. That is
        // why findViewById on this view finds heart_rate_label, heart_rate_value and
        // heart_rate_unit.
        ViewGroup.inflate(context, R.layout.heart_rate_fragment_detail_footer_item, this);
    }

    // Bits of mask mark which arguments fall back to their defaults
    public HeartRateFooterView(Context context, AttributeSet attributeSet, int i, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : i);
    }

    public final AppCompatTextView getLabelText() {
        AppCompatTextView appCompatTextView = (AppCompatTextView) findViewCached(R.id.heart_rate_label);
        Intrinsics.checkNotNullExpressionValue(appCompatTextView, "heart_rate_label");
        return appCompatTextView;
    }

    public final AppCompatTextView getUnitText() {
        AppCompatTextView appCompatTextView = (AppCompatTextView) findViewCached(R.id.heart_rate_unit);
        Intrinsics.checkNotNullExpressionValue(appCompatTextView, "heart_rate_unit");
        return appCompatTextView;
    }

    public final AppCompatTextView getValueText() {
        AppCompatTextView appCompatTextView = (AppCompatTextView) findViewCached(R.id.heart_rate_value);
        Intrinsics.checkNotNullExpressionValue(appCompatTextView, "heart_rate_value");
        return appCompatTextView;
    }

    /**
     * The map is created on first use. On a miss, whatever findViewById returned is stored,
     * including null. A stored null reads as a miss, so an id that is absent is looked up again on
     * every call.
     */
    public View findViewCached(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(i);
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this.viewCache.put(i, findViewById);
        return findViewById;
    }
}

/*
 * Frame layout that inflates view_server_fault into itself when built. The one- and two-argument
 * constructors fill in missing arguments through the mask-based bridge, and every path ends in the
 * three-argument constructor, which does the inflation.
 */
package com.normezo.http.serverfault.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.normezo.kwatchmanager.component.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * 服务器故障view
 */
public final class ServerFaultView extends FrameLayout {

    public ServerFaultView(Context context) {
        // Mask 6 sets bits 2 and 4, so attributeSet becomes null and defStyleAttr becomes -1.
        this(context, null, 0, 6, null);
    }

    public ServerFaultView(Context context, AttributeSet attributeSet) {
        // Mask 4 keeps the given attributeSet and sets defStyleAttr to -1.
        this(context, attributeSet, 0, 4, null);
    }

    // bits of mask select the default value for attributeSet (2) and defStyleAttr (4)
    public ServerFaultView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? -1 : defStyleAttr);
    }

    public ServerFaultView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        // attachToRoot true adds the inflated layout as a child of this view.
        LayoutInflater.from(context).inflate(R.layout.view_server_fault, this, true);
    }
}

package com.normezo.hmchartui.ui.view;

import androidx.cardview.widget.CardView;

/**
 * 公用cardview
 */
public final class CommonCardView extends CardView {

    /**
     * Adds nothing to CardView; it serves only as a shared type.
     */
    protected CommonCardView() {
        super(null);
    }
}

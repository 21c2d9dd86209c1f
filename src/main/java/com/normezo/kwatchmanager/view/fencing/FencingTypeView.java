/*
 * Shows a toggle icon for the fence shape and turns clicks on it into a stream of shape codes. The
 * fencingType field holds the current shape. setType sets the field and the icon without emitting
 * anything. Each throttled click flips the field between TYPE_CIECLE and TYPE_RECT, swaps the icon
 * and emits the new code.
 */
package com.normezo.kwatchmanager.view.fencing;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.normezo.kwatchmanager.R;

import java.util.concurrent.TimeUnit;

import com.jakewharton.rxbinding2.view.RxView;
import io.reactivex.functions.Function;
import io.reactivex.Observable;

public class FencingTypeView extends AppCompatImageView implements IFencingTypeView {

    /**
     * Starts at 0, which matches neither constant, so the first click moves it to TYPE_CIECLE.
     */
    public int fencingType;

    public FencingTypeView(Context context) {
        super(context);
    }

    public FencingTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FencingTypeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Clicks within one second after an accepted click are dropped, so a quick double tap toggles
     * only once.
     */
    @Override
    public Observable<Integer> getType() {
        return RxView.clicks(this)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .map(new Function<Object, Integer>() {
                    @Override
                    public Integer apply(Object o) throws Exception {
                        if (fencingType == TYPE_CIECLE) {
                            fencingType = TYPE_RECT;
                            FencingTypeView.this.setImageResource(R.drawable.icon_fencing_change1);
                        } else {
                            fencingType = TYPE_CIECLE;
                            FencingTypeView.this.setImageResource(R.drawable.icon_fencing_change2);
                        }
                        return fencingType;
                    }
                });
    }

    /**
     * The icon choice mirrors the click handler: a circle shows icon_fencing_change2, and any
     * other value shows icon_fencing_change1.
     */
    @Override
    public void setType(int type) {
        this.fencingType = type;
        if (type == TYPE_CIECLE) {
            FencingTypeView.this.setImageResource(R.drawable.icon_fencing_change2);
        } else {
            FencingTypeView.this.setImageResource(R.drawable.icon_fencing_change1);
        }
    }
}

/*
 * Hosts the fence overlay and the shape toggle, and turns touches into fence resizing while
 * editing is enabled. Adding a child records it when it is a FencingView or FencingTypeView. A
 * touch that stays within 10 pixels for 300 ms enters edit mode and activates the fence. Later
 * moves then resize the fence by the distance moved since the previous event, and those moves are
 * not passed on to children. Lifting or cancelling leaves edit mode; moving too early cancels the
 * long press, so the gesture goes through as usual.
 */
package com.normezo.kwatchmanager.view.fencing;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class FencingViewLayout extends FrameLayout {

    /**
     * Runs the long-press callback on the main thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    private FencingView   fencingView;
    private FencingTypeView fencingTypeView;

    /**
     * Created once and reused, so removeCallbacks can find the posted instance.
     */
    private Runnable mPendingCheckForLongPress;
    /**
     * Position of the previous event handled; each edit move updates it, so zoom deltas are
     * incremental.
     */
    public float recentX;
    public float recentY;

    public boolean editMode;
    /**
     * Set when a move beyond 10 pixels comes before the long press fires; reset on each down.
     */
    public boolean canceled;

    private boolean canEdit;

    public FencingViewLayout(Context context) {
        this(context, null);
    }

    public FencingViewLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FencingViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Edit mode starts only if no up, cancel or large move removes this callback within 300 ms.
     */
    private void checkForLongPress() {
        if (mPendingCheckForLongPress == null) {
            mPendingCheckForLongPress = new Runnable() {
                @Override
                public void run() {
                    editMode = true;
                    fencingView.setActivated(true);
                }
            };
        }
        handler.postDelayed(mPendingCheckForLongPress, 300L);
    }

    /**
     * Each addView overload records the child in the matching field; a later child of the same
     * type replaces the earlier reference.
     */
    @Override
    public void addView(View child) {
        super.addView(child);
        if (child instanceof FencingView) {
            this.fencingView = (FencingView) child;
        }else if (child instanceof FencingTypeView){
            this.fencingTypeView = (FencingTypeView) child;
        }
    }

    @Override
    public void addView(View child, int index) {
        super.addView(child, index);
        if (child instanceof FencingView) {
            this.fencingView = (FencingView) child;
        }else if (child instanceof FencingTypeView){
            this.fencingTypeView = (FencingTypeView) child;
        }
    }

    @Override
    public void addView(View child, int width, int height) {
        super.addView(child, width, height);
        if (child instanceof FencingView) {
            this.fencingView = (FencingView) child;
        }else if (child instanceof FencingTypeView){
            this.fencingTypeView = (FencingTypeView) child;
        }
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        super.addView(child, params);
        if (child instanceof FencingView) {
            this.fencingView = (FencingView) child;
        }else if (child instanceof FencingTypeView){
            this.fencingTypeView = (FencingTypeView) child;
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if (child instanceof FencingView) {
            this.fencingView = (FencingView) child;
        }else if (child instanceof FencingTypeView){
            this.fencingTypeView = (FencingTypeView) child;
        }
    }

    /**
     * Hides children with INVISIBLE, so they keep their layout space. Children added after this
     * call keep their own visibility.
     */
    public void setCanEdit(boolean canEdit) {
        this.canEdit = canEdit;
        if (fencingView != null) {
            fencingView.setVisibility(canEdit ? View.VISIBLE : View.INVISIBLE);
        }
        if (fencingTypeView != null) {
            fencingTypeView.setVisibility(canEdit ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public boolean canEdit() {
        return this.canEdit;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Without editing enabled or a recorded fence view, events pass through unchanged.
        if (!canEdit) {
            return super.dispatchTouchEvent(event);
        }
        if (fencingView == null) {
            return super.dispatchTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                canceled = false;
                recentX = event.getX();
                recentY = event.getY();
                checkForLongPress();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (canceled) {
                    return super.dispatchTouchEvent(event);
                }
                if (editMode) {
                    float newX = event.getX();
                    float newY = event.getY();
                    int centerX = getWidth() / 2;
                    int centerY = getHeight() / 2;
                    // Direction depends on which side of centre the last point lies. Right of
                    // centre, moving right (a positive delta) enlarges the width; left of centre,
                    // moving left enlarges it. The same holds for y with top and bottom. Example:
                    // centre x 540, last x 700 and new x 720 give zoomX(20).
                    if (recentX > centerX) {
                        fencingView.zoomX(newX - recentX);
                    } else {
                        fencingView.zoomX(recentX - newX);
                    }
                    if (recentY > centerY) {
                        fencingView.zoomY(newY - recentY);
                    } else {
                        fencingView.zoomY(recentY - newY);
                    }
                    recentX = newX;
                    recentY = newY;
                    // Returning without calling super keeps edit moves from reaching the children
                    // underneath.
                    return false;
                } else {
                    float newX = event.getX();
                    float newY = event.getY();
                    // A move of more than 10 pixels on either axis before edit mode counts as a
                    // drag, not a long press.
                    if (Math.abs(newX - recentX) > 10 || Math.abs(newY - recentY) > 10) {
                        canceled = true;
                        if (mPendingCheckForLongPress != null) {
                            handler.removeCallbacks(mPendingCheckForLongPress);
                        }
                    }
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                if (mPendingCheckForLongPress != null) {
                    handler.removeCallbacks(mPendingCheckForLongPress);
                }
                // Leaving edit mode deactivates the fence, so it returns to its normal drawable.
                if (editMode) {
                    editMode = false;
                    fencingView.setActivated(false);
                }
                break;
            }
            default:
                break;
        }
        return super.dispatchTouchEvent(event);
    }
}

/*
 * A pull-to-refresh header for the smart refresh layout. It inflates an arrow, a hint label and a
 * dot label, then changes them as the layout's callbacks arrive. Pulling down shows the arrow
 * pointing down with a sync hint, and passing the release point flips the arrow up. Starting the
 * refresh hides the arrow and runs an RxJava timer that cycles trailing dots on the main thread.
 * Finishing the refresh or leaving the window cancels that timer through the shared
 * refreshSubscription field.
 */
package com.normezo.exercise.ui.quickadapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.normezo.kwatchmanager.component.R;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import unnamed.PullRefreshListener;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import unnamed.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import unnamed.TextHelpers;

/**
 * 运动下拉刷新头部
 */
public class ExercisePtrHeaderView extends LinearLayout implements PullRefreshListener {


    public TextView hintText;

    /**
     * Handle of the dot timer started in startDotsAnimation; it stays null until the first refresh
     * starts, and it is what stopDotsAnimation cancels.
     */
    public Subscription refreshSubscription;
    public Animation flipUpAnimation;
    public Animation flipDownAnimation;
    public ImageView arrowView;
    public TextView dotText;

    public ExercisePtrHeaderView(Context context) {
        super(context);
        initViews(context);
    }

    public ExercisePtrHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }


    /**
     * Inflates the white header layout into this view and caches its three child views; both
     * constructors call it, so the views exist before any refresh callback uses them.
     */
    public final void initViews(Context context) {

        LayoutInflater.from(context).inflate(R.layout.xrefreshview_white_header, this);
        arrowView = findViewById(R.id.xrefreshview_header_arrow);
        hintText = findViewById(R.id.xrefreshview_header_hint_textview);
        dotText = findViewById(R.id.xrefreshview_header_hint_dot);

        // Rotates the arrow from 0 to -180 degrees about its own centre (0.5f of its width and
        // height); fill-after keeps it flipped once the 90 ms run ends.
        flipUpAnimation = new RotateAnimation(0f, -180f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        flipUpAnimation.setDuration(90);
        flipUpAnimation.setFillAfter(true);

        // The reverse turn, from -180 back to 0, so playing it after flipUpAnimation returns the
        // arrow to its starting direction.
        flipDownAnimation = new RotateAnimation(-180f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        flipDownAnimation.setDuration(90);
        flipDownAnimation.setFillAfter(true);
    }

    // 刷新中每300毫秒循环显示0到3个点
    public final void startDotsAnimation() {
        // Emits 0, 1, 2, ... every 300 ms on a background timer; observeOn moves each tick to the
        // main thread because onNext writes to dotText.
        refreshSubscription = Observable.interval(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Maps ticks to 1, 2, 3, 0, 1, ...: tick 0 gives one dot, tick 2 gives
                        // three dots and tick 3 gives none.
                        int position = (aLong.intValue() + 1) % 4;
                        String refreshingTextStr = "";
                        // Each of the three slots gets a dot if it is below position and a space
                        // otherwise, so position 2 gives dot, dot, space.
                        for (int i = 0; i < 3; i++) {
                            if (i < position) {
                                refreshingTextStr = TextHelpers.concat2(refreshingTextStr, ".");
                            } else {
                                refreshingTextStr = TextHelpers.concat2(refreshingTextStr, " ");
                            }
                        }
                        dotText.setText(refreshingTextStr);
                    }
                });
    }

    /**
     * Writes three spaces instead of empty text, the same three-slot form that the timer writes.
     */
    public final void clearDots(){
        String refreshingTextStr = "";
        for (int i = 0; i < 3; i++) {
            refreshingTextStr = TextHelpers.concat2(refreshingTextStr, " ");
        }
        dotText.setText(refreshingTextStr);
    }

    /**
     * Does nothing when no timer has started (null) or it is already unsubscribed, so both
     * onFinish and onDetachedFromWindow can call it.
     */
    public final void stopDotsAnimation() {
        if (refreshSubscription != null && !refreshSubscription.isUnsubscribed()) {
            refreshSubscription.unsubscribe();
        }
    }


    /**
     * Stops the dot timer when the view leaves the window, so ticks no longer update a detached
     * view.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopDotsAnimation();
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(@ColorInt int... colors) {

    }

    /**
     * Sets the same state as PullDownToRefresh: the arrow is visible and turned back to point
     * down, with the sync prompt.
     */
    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int extendHeight) {
        arrowView.setVisibility(VISIBLE);
        arrowView.startAnimation(flipDownAnimation);
        hintText.setText(R.string.exercise_pull_label_sync_data);
    }

    @Override
    public void onPullingDown(float percent, int offset, int headerHeight, int extendHeight) {

    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public void onReleasing(float percent, int offset, int headerHeight, int extendHeight) {

    }

    /**
     * Runs when the refresh begins. It clears the kept rotation before hiding the arrow, then
     * blanks the dots and starts the timer, so the first dot shows after 300 ms.
     */
    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int headerHeight, int extendHeight) {
        arrowView.clearAnimation();
        arrowView.setVisibility(INVISIBLE);

        hintText.setText(R.string.exercise_pull_to_refresh_refreshing_label);
        clearDots();
        startDotsAnimation();
    }

    /**
     * Hides the arrow, resets the dots and cancels the timer; the 50 returned is the delay in
     * milliseconds that the refresh layout waits before closing the header.
     */
    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        arrowView.setVisibility(INVISIBLE);
        clearDots();
        stopDotsAnimation();
        return 50;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // Only the two pull states change the view; every other state, including refreshing
        // (handled in onStartAnimator), goes to default and does nothing.
        switch (newState) {
            default:
                break;
            case PullDownToRefresh:
                arrowView.setVisibility(VISIBLE);
                arrowView.startAnimation(flipDownAnimation);
                hintText.setText(R.string.exercise_pull_label_sync_data);
                break;
            case ReleaseToRefresh:
                arrowView.setVisibility(VISIBLE);
                // Clears the kept down rotation first, so the up flip replaces it rather than
                // starting over it.
                arrowView.clearAnimation();
                arrowView.startAnimation(flipUpAnimation);
                hintText.setText(R.string.exercise_release_to_sync);
                break;

        }

    }
}

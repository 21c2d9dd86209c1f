/*
 * Turns a press-and-hold into a timed speak session reported to a listener. A press held for 200
 * ms starts the session, then a one-second countdown reports the seconds left, and lifting the
 * finger ends it. onTouchEvent owns the gesture state (started, canceled and the pending start
 * delay), while startTimer and cancelTimer own the countdown; both report through
 * OnHoldSpeakListener on the main thread. Sliding outside the measured width, above the top or
 * more than maxMoveHeight below it marks the press as canceled, so releasing reports onCancel
 * instead of onEnd. A listener must be set before the press, because without one the session never
 * starts.
 */
package com.normezo.kwatchmanager.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

import com.normezo.kwatchmanager.utils.DensityUtil;

import java.util.concurrent.TimeUnit;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;

/**
 * 按住说话的按钮
 */

public class HoldSpeakButton extends AppCompatTextView {

    /**
     * Length of a session in seconds: the countdown reports ticks from this value down to 1 before
     * it ends.
     */
    private int maxSpeakSeconds = 60;
    private boolean canceled;
    /**
     * Lower bound of the allowed touch area in pixels, 86 dp below the view's top, which is not
     * the view's own height.
     */
    private int maxMoveHeight;
    /**
     * Handle of the 200 ms start delay; disposing it before it fires keeps a short tap or an early
     * slide-out from starting a session.
     */
    private Disposable pendingLongClick;
    private Disposable maxSpeakTimeDisposable;
    public boolean started;
    public OnHoldSpeakListener mListener;

    public interface OnHoldSpeakListener {
        /**
         * Cancel结束
         */
        void onCancel();

        /**
         * 松开结束
         */
        void onEnd();

        /**
         * Cancel提示状态，进入可取消状态和从取消状态返回
         */
        void onMove(boolean canceled);

        /**
         * 开始按下
         */
        void onStart();

        /**
         * 时钟滴答一次，时间是剩余多少秒
         */
        void onTick(int secondsLeft);
    }

    public HoldSpeakButton(Context context) {
        this(context, null);
    }

    public HoldSpeakButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HoldSpeakButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        maxMoveHeight = DensityUtil.dip2px(context, 86f);
        setClickable(true);
        setFocusable(true);
    }

    /**
     * The running countdown reads this field on every tick, so changing it during a session shifts
     * the time that is left.
     */
    public void setMaxSpeakSeconds(int maxSpeakSeconds) {
        this.maxSpeakSeconds = maxSpeakSeconds;
    }

    /**
     * Disposes and clears only a live subscription, so calling it twice or with no timer running
     * does nothing.
     */
    private void cancelTimer() {
        if (null != maxSpeakTimeDisposable && !maxSpeakTimeDisposable.isDisposed()) {
            maxSpeakTimeDisposable.dispose();
            maxSpeakTimeDisposable = null;
        }
    }

    /**
     * The interval has no initial delay, so cnt 0 fires at once; with 60 seconds the listener sees
     * onTick(60) down to onTick(1), then at cnt 60 left reaches 0, the timer stops, onEnd fires
     * and started is cleared. A value of 0 or below ends the session on the first tick.
     */
    private void startTimer() {
        maxSpeakTimeDisposable = Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long cnt) throws Exception {
                        int left = maxSpeakSeconds - cnt.intValue();
                        if (left <= 0) {
                            cancelTimer();
                            if (null != mListener) {
                                mListener.onEnd();
                            }
                            // Clearing started here sends the later ACTION_UP to the not-started
                            // branch, so onEnd is not reported a second time.
                            started = false;
                        } else {
                            if (null != mListener) {
                                mListener.onTick(left);
                            }
                        }
                    }
                });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each press resets both flags, so state from the previous gesture cannot carry
                // into this one.
                started = false;
                canceled = false;
                pendingLongClick = Observable.timer(200L, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                // started is set only when a listener exists, so without one the
                                // rest of the gesture is handled as a plain press.
                                if (null != mListener) {
                                    mListener.onStart();
                                    started = true;
                                    startTimer();
                                }
                            }
                        });
                break;
            case MotionEvent.ACTION_MOVE:
                // If the finger slid out before the session started, the start delay has already
                // been disposed, and later moves are ignored.
                if (!started && canceled) {
                    break;
                }
                float x = event.getX();
                float y = event.getY();
                // x is tested against the measured width but y against maxMoveHeight, so the
                // finger may slide up to 86 dp below the top while anything above the top counts
                // as outside.
                boolean movedOut = x > getMeasuredWidth() || x < 0 || y > maxMoveHeight || y < 0;
                if (movedOut) {
                    if (null != pendingLongClick && !pendingLongClick.isDisposed()) {
                        pendingLongClick.dispose();
                        pendingLongClick = null;
                    }
                    // onMove(false) is sent once on entering the canceled state and onMove(true)
                    // once on coming back inside, so the listener sees only the transitions, not
                    // every move.
                    if (!canceled) { // last time not cancel; now is cancel
                        if (null != mListener) {
                            mListener.onMove(false);
                        }
                    }
                    canceled = true;
                } else {
                    if (canceled) {
                        if (null != mListener) {
                            mListener.onMove(true);
                        }
                    }
                    canceled = false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A release before the 200 ms delay only drops the pending start, so a short tap
                // reports nothing to the listener.
                if (!started) {
                    if (null != pendingLongClick && !pendingLongClick.isDisposed()) {
                        pendingLongClick.dispose();
                        pendingLongClick = null;
                    }
                } else {
                    cancelTimer();
                    if (null != mListener) {
                        // The canceled flag at the moment of release decides between onCancel and
                        // onEnd.
                        if (canceled) {
                            mListener.onCancel();
                        } else {
                            mListener.onEnd();
                        }
                    }
                }
                break;
        }
        // Passing the event on keeps the default clickable and pressed-state handling.
        return super.onTouchEvent(event);
    }

    public void setOnHoldSpeakListener(OnHoldSpeakListener listener) {
        mListener = listener;
    }
}

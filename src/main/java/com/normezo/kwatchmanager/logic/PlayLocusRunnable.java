/*
 * Steps through a chain of LocusResult.Data points linked by next and pre, posting each point to a
 * Handler as a START_PLAY message. run() is the playback loop. About once a second it posts the
 * point under the cursor and moves along next, and it idles while paused. It posts PLAY_COMPLETE
 * when the chain runs out or stopPlay() is called. playNext, playPre and seekTo move the same
 * cursor from the caller's thread, pausing the loop during the move and then putting back the
 * earlier paused or playing state.
 */
package com.normezo.kwatchmanager.logic;

import android.os.Handler;
import android.os.Message;

import com.normezo.kwatchmanager.network.response.LocusResult;
import com.normezo.kwatchmanager.utils.Logger;

public class PlayLocusRunnable implements Runnable {

    public static final int START_PLAY = 0;
    public static final int PLAY_COMPLETE = 1;

    private static final int THREAD_SLEEP_TIME = 1000;

    //标志线程是否暂停
    private boolean pause;
    //标记是否结束线程
    private boolean needStop;
    //线程是否正在运行
    private boolean isRunning;
    //通知handle更新数据
    private Handler mHandler;
    //播放的数据
    private LocusResult.Data locusResult;
    //操作前是否处于播放状态
    private boolean needRestart;

    public PlayLocusRunnable(Handler handler, LocusResult.Data data) {
        mHandler = handler;
        locusResult = data;
    }

    public boolean isPlaying() {
        return !pause && isRunning;
    }

    public boolean isRunning() {
        return isRunning;
    }

    /**
     * 暂停播放
     */
    public void pause() {
        pause = true;
    }

    /**
     * 播放下一个点
     */
    public void playNext() {
        // Each manual step remembers whether playback was running and pauses the loop while it
        // moves the cursor; the last line restores that state.
        needRestart = !pause;
        pause = true;
        if (locusResult != null) {
            Message message = Message.obtain();
            message.what = START_PLAY;
            message.obj = locusResult;
            mHandler.sendMessage(message);
            locusResult = locusResult.next;
        }
        pause = !needRestart;
    }

    /**
     * 播放前一个点
     */
    public void playPre(LocusResult.Data data) {
        needRestart = !pause;
        pause = true;
        // At the end of the chain the cursor is null, so the caller's point is posted and becomes
        // the cursor. Otherwise the cursor steps back one point and posts it. At the first point,
        // which has no pre, nothing is posted.
        if (locusResult == null) {
            Logger.i("1");
            locusResult = data;
            Message message = Message.obtain();
            message.what = START_PLAY;
            message.obj = data;
            mHandler.sendMessage(message);
        } else if (locusResult.pre != null) {
            Logger.i("2");
            locusResult = locusResult.pre;
            Message message = Message.obtain();
            message.what = START_PLAY;
            message.obj = locusResult;
            mHandler.sendMessage(message);
        }
        pause = !needRestart;
    }

    /**
     * 重新播放
     */
    public boolean reStart() {
        pause = false;
        return isRunning;
    }

    /**
     * 跳到指定点播放
     */
    public void seekTo(LocusResult.Data currentLocus, LocusResult.Data destLocus, boolean needPlayCurrent,
                       boolean isBarReverse, boolean isManual) {
        needRestart = !pause;
        pause = true;
        // Forward: posts every point from currentLocus (itself only when needPlayCurrent is set)
        // through destLocus, leaving the cursor on destLocus.next. With A→B→C→D, current A and
        // dest C, it posts A, B and C and stops with the cursor on D.
        if (isManual) {
            //正向跳转
            locusResult = currentLocus;
            if (needPlayCurrent) {
                Message msg = Message.obtain();
                msg.what = START_PLAY;
                msg.obj = locusResult;
                mHandler.sendMessage(msg);
            }
            locusResult = locusResult.next;
            while (destLocus.next != locusResult) {
                Message msg = Message.obtain();
                msg.what = START_PLAY;
                msg.obj = locusResult;
                mHandler.sendMessage(msg);
                locusResult = locusResult.next;
            }
        } else {
            //反向跳转
            locusResult = currentLocus;
            // Backward along pre. From D back to B, the bar case posts D, C and B and leaves the
            // cursor on B. The other case posts D and C and leaves the cursor on C, which is
            // destLocus.next.
            if (isBarReverse) {
                while (destLocus.pre != locusResult) {
                    Message msg = Message.obtain();
                    msg.what = START_PLAY;
                    msg.obj = locusResult;
                    mHandler.sendMessage(msg);
                    locusResult = locusResult.pre;
                }
                locusResult = destLocus;
            } else {
                while (destLocus != locusResult) {
                    Message msg = Message.obtain();
                    msg.what = START_PLAY;
                    msg.obj = locusResult;
                    mHandler.sendMessage(msg);
                    locusResult = locusResult.pre;
                }
                locusResult = destLocus.next;
            }
        }
        pause = !needRestart;
    }

    //结束播放线程
    public void stopPlay() {
        needStop = true;
    }

    @Override
    public void run() {
        isRunning = true;
        while (locusResult != null && !needStop) {
            if (!pause) {
                Message msg = Message.obtain();
                msg.what = START_PLAY;
                msg.obj = locusResult;
                mHandler.sendMessage(msg);
                locusResult = locusResult.next;
                // Checking here skips the last one-second wait, so PLAY_COMPLETE follows the final
                // point at once.
                if (needStop || locusResult == null) {
                    break;
                }
                try {
                    Thread.sleep(THREAD_SLEEP_TIME);
                } catch (InterruptedException e) {
                    // 忽略中断，继续循环
                }
            } else {
                // While paused the loop only polls once a second, so a resume can take up to a
                // second to show.
                try {
                    Thread.sleep(THREAD_SLEEP_TIME);
                } catch (InterruptedException e) {
                    // 忽略中断，继续循环
                }
            }
        }
        // Sent both at the natural end and after stopPlay(); isRunning is cleared after it.
        mHandler.sendEmptyMessage(PLAY_COMPLETE);
        isRunning = false;
    }
}

package com.zaltatia.libs.common.timer;

import android.os.Handler;
import android.os.Looper;

/**
 * A countdown on the main thread in whole seconds. setTimer(n, listener) calls timerFinish once a
 * second with the seconds still left, n - 1 down to 0, so type 0 is the finish. A new setTimer
 * replaces a countdown still running.
 */
public class TimerManager {
    private static final TimerManager INSTANCE = new TimerManager();

    public interface OnTimerFinishListener {
        void timerFinish(int type);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable tick;

    public static TimerManager getInstance() {
        return INSTANCE;
    }

    public void setTimer(int seconds, OnTimerFinishListener listener) {
        if (tick != null) {
            handler.removeCallbacks(tick);
        }
        tick = new Runnable() {
            int left = seconds;

            @Override
            public void run() {
                left--;
                if (left > 0) {
                    handler.postDelayed(this, 1000);
                } else {
                    tick = null;
                }
                listener.timerFinish(left);
            }
        };
        handler.postDelayed(tick, 1000);
    }
}

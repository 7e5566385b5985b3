package com.data.yjh.goods;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.data.yjh.R;
import com.data.yjh.TestApp;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.time.Duration;

/** What the goods and cart tests do as the user: find what is written on screen and tap it. */
final class Taps {
    private Taps() {
    }

    /** Lets answers arrive and the screen lay itself out. */
    static void settle() {
        TestApp.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static void tap(View root, String text) {
        View view = TestApp.find(root, text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" on screen:\n" + TestApp.texts(root));
        }
        view.performClick();
        settle();
    }

    /** The cart row of the goods. */
    static View cartRow(View root, String name) {
        View view = TestApp.find(root, name);
        while (view != null && view.getId() != R.id.cl_item) {
            view = (View) view.getParent();
        }
        if (view == null) {
            throw new AssertionError("no cart row " + name + ":\n" + TestApp.texts(root));
        }
        return view;
    }

    static void tap(View row, int id) {
        row.findViewById(id).performClick();
        settle();
    }

    /** A finger held on the view until it counts as a long press, then lifted. */
    static void longPress(View view) {
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        settle();
    }

    /** Pulls up at the end of the screen's list, so that its next page loads. */
    static void loadMore(Activity activity) {
        ((SmartRefreshLayout) activity.findViewById(R.id.srl_refresh)).autoLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        settle();
    }

    static View screen(Activity activity) {
        return activity.getWindow().getDecorView();
    }
}

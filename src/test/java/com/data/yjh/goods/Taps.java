package com.data.yjh.goods;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.data.yjh.R;
import com.data.yjh.TestApp;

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

    static View screen(Activity activity) {
        return activity.getWindow().getDecorView();
    }
}

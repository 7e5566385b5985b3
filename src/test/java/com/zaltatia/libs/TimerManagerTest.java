/*
 * Runs the shared TimerManager singleton on Robolectric's paused main looper, moving its clock by
 * hand. A 3-second timer should report nothing in the first 999 ms and then 2, 1 and 0, one per
 * second; starting a second timer should stop the first, whose only tick by then was 1.
 */
package com.zaltatia.libs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zaltatia.libs.common.timer.TimerManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The countdown the splash screen waits on: one callback a second with the seconds left, 0 last.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CustomAppication.class)
public class TimerManagerTest {

    @Test
    public void countsDownToZeroOncePerSecond() {
        List<Integer> ticks = new ArrayList<>();
        TimerManager.getInstance().setTimer(3, ticks::add);
        // idleFor advances the looper's clock and runs what falls due, so no real time passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertEquals(List.of(), ticks);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(List.of(2, 1, 0), ticks);
    }

    @Test
    public void aNewTimerReplacesTheRunningOne() {
        List<Integer> first = new ArrayList<>();
        List<Integer> second = new ArrayList<>();
        TimerManager.getInstance().setTimer(2, first::add);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // One second in, the first timer has reported 1; the new 1-second timer then reports 0,
        // and the first reports nothing more.
        TimerManager.getInstance().setTimer(1, second::add);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(List.of(1), first);
        assertEquals(List.of(0), second);
    }
}

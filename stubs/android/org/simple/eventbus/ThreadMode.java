/*
 * Stand-in for AndroidEventBus (org.simple.eventbus), which no registry serves: the thread a
 * subscriber method runs on.
 */
package org.simple.eventbus;

public enum ThreadMode {
    /** On the main thread: at once when posted there, else handed to the main looper. */
    MAIN,
    /** On the posting thread. */
    POST,
    /** On a background thread. */
    ASYNC
}

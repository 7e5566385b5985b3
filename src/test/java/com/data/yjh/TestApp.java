package com.data.yjh;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.data.yjh.backend.BackendStandIn;
import com.data.yjh.entity.LoginInfoEntity;
import com.data.yjh.http.BaseSubscriber;
import com.data.yjh.http.RemoteRepository;
import com.data.yjh.tools.AppPreferences;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/**
 * What the tests do as the user and the outside world: the backend stand-in on this machine, a
 * signed-in session, screens started the way the app starts them, and waiting for answers.
 */
public final class TestApp {
    /** Seeded users of the backend stand-in: an inviter (PLUS) and the member he invited. */
    public static final String INVITER = "13900000001";
    public static final String MEMBER = "13800000000";

    private static final List<ActivityController<?>> screens = new ArrayList<>();
    private static Application screensOf;

    private TestApp() {
    }

    /** Starts the backend stand-in (once) and points the app at it; call before any request. */
    public static BackendStandIn backend() {
        return BackendStandIn.start();
    }

    /** Signs the phone in by the code the stand-in sent to it and keeps the session as the app does. */
    public static String signIn(String phone) {
        BackendStandIn backend = backend();
        RemoteRepository repository = RemoteRepository.getInstance();
        await(repository.getCode(phone));
        LoginInfoEntity login = await(repository.codeLogin(phone, backend.issuedCode(phone)));
        AppPreferences.getInstence(RuntimeEnvironment.getApplication()).putSeesionId(login.getToken());
        return login.getToken();
    }

    /** The signed-in user recharges droplets for the yuan amount, and the payment service pays it. */
    public static void recharge(String yuan) {
        String payNo = String.valueOf(await(RemoteRepository.getInstance().rechargeDrib(yuan)));
        backend().store().pendingPayments.remove(payNo).run();
    }

    /** The value the observable delivers, through the app's own subscriber. */
    public static <T> T await(io.reactivex.Observable<T> observable) {
        AtomicReference<T> value = new AtomicReference<>();
        AtomicReference<String> error = new AtomicReference<>();
        boolean[] done = {false};
        observable.safeSubscribe(new BaseSubscriber<T>() {
            @Override
            public void _onNext(T t) {
                value.set(t);
                done[0] = true;
            }

            @Override
            public void _onError(String msg) {
                error.set(msg);
                done[0] = true;
            }

            @Override
            public void onComplete() {
                done[0] = true;
            }
        });
        idleUntil(() -> done[0]);
        if (error.get() != null) {
            throw new AssertionError("backend refused: " + error.get());
        }
        return value.get();
    }

    /** Runs the main looper until the condition holds (answers arrive from other threads). */
    public static void idleUntil(BooleanSupplier condition) {
        long until = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            sleep();
        }
        throw new AssertionError("timed out waiting on the screen");
    }

    /** Runs the main looper until nothing new arrived for a short while. */
    public static void settle() {
        long quietSince = System.currentTimeMillis();
        long until = quietSince + 10000;
        while (System.currentTimeMillis() < until && System.currentTimeMillis() - quietSince < 400) {
            if (!shadowOf(Looper.getMainLooper()).isIdle()) {
                shadowOf(Looper.getMainLooper()).idle();
                quietSince = System.currentTimeMillis();
            }
            sleep();
        }
    }

    /** Creates, starts and resumes the screen, then lets its first requests answer. */
    public static <A extends Activity> A open(Class<A> screen, Intent intent) {
        closeEarlierTests();
        ActivityController<A> controller = Robolectric.buildActivity(screen, intent == null
                ? new Intent(RuntimeEnvironment.getApplication(), screen) : intent);
        screens.add(controller);
        A activity = controller.setup().get();
        settle();
        return activity;
    }

    /**
     * Screens that an earlier test left open (each test has its own application) are closed, so
     * they no longer answer the app's events.
     */
    private static void closeEarlierTests() {
        if (screensOf == RuntimeEnvironment.getApplication()) {
            return;
        }
        for (ActivityController<?> controller : screens) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException e) {
                EventBus.getDefault().unregister(controller.get());
            }
        }
        screens.clear();
        screensOf = RuntimeEnvironment.getApplication();
    }

    /** Opens the screen the given one started last, as the system would. */
    public static Activity openNext(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        if (next == null) {
            throw new AssertionError("no screen was started");
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            return open(screen, next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Every text on screen, in view order, joined by newlines: what a person reads. */
    public static String texts(View root) {
        StringBuilder b = new StringBuilder();
        collect(root, b);
        return b.toString();
    }

    /** The first shown view, in view order, that reads exactly the text, or null. */
    public static View find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void collect(View view, StringBuilder b) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            b.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), b);
            }
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}

/*
 * Shared helpers for the wallet tests: screen steps that find a view by its text and tap it, set a
 * field's text, or read a screen's joined texts, and a backend step that builds a shipped order
 * through RemoteRepository. The order step signs users in and out in a fixed order, because each
 * repository call acts for whoever signed in last. Payments are completed by running the pending
 * runnable that the store keeps under the pay number.
 */
package com.data.yjh.wallet;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.data.yjh.TestApp;
import com.data.yjh.backend.Store;
import com.data.yjh.entity.OrderMsgEntity;
import com.data.yjh.http.RemoteRepository;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** What the wallet tests do as the user (taps, typing) and as the outside world (paying, shipping). */
final class WalletSteps {
    /**
     * One repository instance is used for all the steps; calls go to whichever user is signed in
     * at that moment.
     */
    private static final RemoteRepository REPOSITORY = RemoteRepository.getInstance();

    /**
     * Static helpers only; no instances.
     */
    private WalletSteps() {
    }

    /**
     * The buyer, invited by the inviter, orders two phones (commission 99.95 each) and pays them;
     * the order is shipped and its id returned. The buyer stays signed in.
     */
    static int shippedOrderOfInvitee(String inviter, String buyer) {
        TestApp.signIn(inviter);
        // The inviter's user id can only be read while the inviter is signed in.
        int inviterId = TestApp.await(REPOSITORY.getUserInfo()).getId();
        // signIn returns the buyer's token, which bindSuperId needs together with the inviter's
        // id.
        String token = TestApp.signIn(buyer);
        TestApp.await(REPOSITORY.bindSuperId(String.valueOf(inviterId), token));
        TestApp.await(REPOSITORY.addAddress("李四", buyer, "广东省", "深圳市", "南山区", "科技园2号", 1));
        TestApp.await(REPOSITORY.addGoodsToShopCar("10011", 2, "1001", "星空黑", "", "", "", "", "规格:星空黑"));
        // The cart id is taken from the first item of the first group in the cart.
        int cartId = TestApp.await(REPOSITORY.getShopCarData(1, "CASH")).getList().get(0).getOmsCartItemList().get(0).getId();
        Map<String, Object> order = new HashMap<>();
        order.put("cartIds", Collections.singletonList(cartId));
        int orderId = TestApp.await(REPOSITORY.confimOrder(order)).getIds().get(0);
        Map<String, Object> pay = new HashMap<>();
        pay.put("ids", Collections.singletonList(orderId));
        // Pay mode 2 is passed as an Integer in the pay map.
        pay.put("payMode", 2);
        OrderMsgEntity payment = TestApp.await(REPOSITORY.toPay(pay));
        Store store = TestApp.backend().store();
        // The order counts as paid only after the pending payment stored under its pay number is
        // run; the order is then shipped with a courier name.
        store.pendingPayments.remove(payment.getPayNo()).run();
        store.ship(orderId, "顺丰速运");
        return orderId;
    }

    static void tap(View root, String text) {
        // If no view has this text, the test fails with a dump of every text on the screen, which
        // shows what was visible.
        View view = TestApp.find(root, text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" in\n" + TestApp.texts(root));
        }
        view.performClick();
        TestApp.settle();
    }

    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    static View decor(Activity screen) {
        return screen.getWindow().getDecorView();
    }

    static String texts(Activity screen) {
        return TestApp.texts(decor(screen));
    }
}

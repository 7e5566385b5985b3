/*
 * Checks that a paid and shipped order bought by an invitee appears first as expected droplets for
 * the buyer and expected earnings for the inviter, then as received earnings once the buyer
 * receives it. WalletSteps builds the order, and each screen is reached by tapping an entry on the
 * main screen's mine tab. The signed-in user is switched between the two phone numbers before each
 * view.
 */
package com.data.yjh.wallet;

import static com.data.yjh.wallet.WalletSteps.decor;
import static com.data.yjh.wallet.WalletSteps.tap;
import static com.data.yjh.wallet.WalletSteps.texts;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.data.yjh.MainActivity;
import com.data.yjh.R;
import com.data.yjh.TestApp;
import com.data.yjh.http.RemoteRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J25: a paid order shows as expected earnings and droplets; once received it counts in the totals. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class EarningsTest {
    private static final String INVITER = "13713000030";
    private static final String BUYER = "13713000031";

    @Test
    public void anInviteesOrderIsExpectedThenEarned() {
        // Leaves the buyer signed in, so the first screen opened is the buyer's droplet view.
        int orderId = WalletSteps.shippedOrderOfInvitee(INVITER, BUYER);
        Activity droplets = fromMine("预估油滴\n39980");
        assertTrue(texts(droplets).matches("(?s).*预估油滴\n39980\n购物返利\n[-0-9: ]+\n\\+39980\n.*"));

        TestApp.signIn(INVITER);
        // 199.9 is two phones at a commission of 99.95 each.
        Activity earnings = fromMine("预估收益\n199.9");
        assertTrue(texts(earnings).matches("(?s).*¥ 199.9\n油友0031购物分润\n[-0-9: ]+\n\\+199.9\n.*"));

        TestApp.signIn(BUYER);
        // Receiving the order must happen as the buyer, after which the inviter signs in again to
        // see the totals.
        TestApp.await(RemoteRepository.getInstance().receiveOrder(orderId));
        TestApp.signIn(INVITER);
        Activity total = fromMine("累计收益");
        // Once the order is received, the 199.9 appears under shopping in the cumulative
        // breakdown.
        assertTrue(texts(total).contains("累计收益分布\n199.9\n收益总额\n会员\n0.00\n加油\n0.00\n购物\n199.90\n其他\n0.00\n购物分润"));
    }

    /** Opens the screen behind the mine tab's entry showing this text. */
    private static Activity fromMine(String entry) {
        // Opens the mine tab and taps the entry whose text contains this string, so the text must
        // include any figure the entry shows.
        Activity main = TestApp.open(MainActivity.class, null);
        main.findViewById(R.id.tvMine).performClick();
        TestApp.settle();
        tap(decor(main), entry);
        return TestApp.openNext(main);
    }
}

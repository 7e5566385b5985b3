/*
 * Covers the cart tab of MainActivity with its cash and droplet carts. Each test signs in with its
 * own phone and fills the cart through repository calls before openCart shows it. The test then
 * acts through Taps and checks totals, quantities, the spec dialog, the long-press menu and the
 * screens the cart starts.
 */
package com.data.yjh.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.data.yjh.MainActivity;
import com.data.yjh.R;
import com.data.yjh.TestApp;
import com.data.yjh.http.RemoteRepository;
import com.data.yjh.tools.AppPreferences;
import com.data.yjh.ui.home.activity.ConfimSingleOrderActivity;
import com.data.yjh.ui.home.activity.OilGoodsDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J14: the cart tab with its cash and droplet carts. */
@RunWith(RobolectricTestRunner.class)
public class CartTest {
    /**
     * This is the same singleton TestApp.signIn uses, so the carts are filled and read under the
     * session just stored.
     */
    private final RemoteRepository repository = RemoteRepository.getInstance();

    @Test
    public void theCashCartIsEditedAndItsSelectionSettled() {
        TestApp.signIn("13700100001");
        put("10021", "1002", "黑色");
        put("10051", "1005", "M");
        Activity main = openCart();
        View screen = (View) main.findViewById(R.id.vp_shop_car).getParent();

        // With nothing selected, checkout is refused with a toast.
        Taps.tap(screen, "结算");
        assertEquals("请选择要结算的商品", TestApp.lastToast());

        Taps.tap(Taps.cartRow(screen, "无线蓝牙耳机"), R.id.iv_select);
        Taps.tap(Taps.cartRow(screen, "无线蓝牙耳机"), R.id.iv_add);
        assertEquals("2", quantity(Taps.cartRow(screen, "无线蓝牙耳机")));
        // The earphones cost 199.00, so a quantity of 2 gives 2 × 199.00 = 398.00.
        assertNotNull(TestApp.find(screen, "合计：¥398.00"));
        Taps.tap(Taps.cartRow(screen, "无线蓝牙耳机"), R.id.iv_subtract);
        // Two subtracts from 2 leave 1: the second one, at 1, does not go lower.
        Taps.tap(Taps.cartRow(screen, "无线蓝牙耳机"), R.id.iv_subtract);
        assertEquals("1", quantity(Taps.cartRow(screen, "无线蓝牙耳机")));

        Taps.tap(screen, "全选");
        // With both rows selected at quantity 1, the total is 199.00 + 69.00 = 268.00.
        assertNotNull(TestApp.find(screen, "合计：¥268.00"));
        assertTrue(main.findViewById(R.id.tv_all_select).isSelected());

        Taps.tap(Taps.cartRow(screen, "纯棉短袖T恤"), R.id.tv_product_attr);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Taps.tap(dialog, "L");
        Taps.tap(dialog, "确定");
        // The row shows the spec text that put stores as "规格:" plus the spec, now with L.
        assertNotNull(TestApp.find(Taps.cartRow(screen, "纯棉短袖T恤"), "规格:L"));

        Taps.longPress(Taps.cartRow(screen, "无线蓝牙耳机"));
        assertNull(shadowOf(main).getNextStartedActivity()); // the long press opens no goods
        // The long press shows a menu in the window, and moving the row to favourites removes it
        // from the cart.
        Taps.tap(Taps.screen(main), "移入收藏");
        assertNull(TestApp.find(screen, "无线蓝牙耳机"));
        assertEquals(1002, TestApp.await(repository.goodsCollectList(1)).list.get(0).getProductId());

        // The cart reloads after a deletion, without the selection.
        Taps.tap(Taps.cartRow(screen, "纯棉短袖T恤"), R.id.iv_select);
        Taps.tap(screen, "结算");
        Activity confirm = TestApp.openNext(main);
        assertTrue(confirm instanceof ConfimSingleOrderActivity);
        assertTrue(TestApp.texts(Taps.screen(confirm)).contains("纯棉短袖T恤"));
    }

    @Test
    public void theDropletCartOpensItsGoodsAndBothCartsAreCleared() {
        TestApp.signIn("13700100002");
        put("20022", "2002", "柠檬");
        put("10031", "1003", "55英寸");
        Activity main = openCart();
        View screen = (View) main.findViewById(R.id.vp_shop_car).getParent();

        ((View) TestApp.find(screen, "油滴").getParent()).performClick();
        Taps.settle();
        Taps.tap(Taps.cartRow(screen, "汽车香薰"), R.id.iv_select);
        // Droplet goods are priced in droplets, and the row price equals the total for one item.
        assertNotNull(TestApp.find(Taps.cartRow(screen, "汽车香薰"), "390油滴"));
        assertNotNull(TestApp.find(screen, "合计：390油滴"));
        Taps.tap(Taps.cartRow(screen, "汽车香薰"), R.id.iv_subtract);
        assertEquals("1", quantity(Taps.cartRow(screen, "汽车香薰")));

        Taps.cartRow(screen, "汽车香薰").performClick();
        // A plain tap on a droplet row starts the droplet goods details.
        Activity goods = TestApp.openNext(main);
        assertTrue(goods instanceof OilGoodsDetailsActivity);
        assertTrue(TestApp.texts(Taps.screen(goods)).contains("390油滴"));
        // Droplet goods opened from the cart can be collected and added again.
        Taps.tap(Taps.screen(goods), "收藏");
        assertEquals("收藏成功", TestApp.lastToast());
        assertNotNull(TestApp.find(Taps.screen(goods), "加入购物车"));

        // The clear action empties both carts, the droplet item and the TV in the cash cart, and
        // hides the badge.
        Taps.tap(screen, "清空");
        assertNull(TestApp.find(screen, "汽车香薰"));
        assertNull(TestApp.find(screen, "55英寸智能电视"));
        assertEquals(View.GONE, main.findViewById(R.id.tvCartNum).getVisibility());
    }

    private void put(String skuId, String productId, String spec) {
        // The last argument is the spec text the cart row displays, so each item reads "规格:"
        // followed by its spec.
        TestApp.await(repository.addGoodsToShopCar(skuId, 1, productId, spec, "", "", "", "", "规格:" + spec));
    }

    static Activity openCart() {
        // Set before the screen opens, since TestApp.open creates and resumes it at once.
        AppPreferences.getInstence(RuntimeEnvironment.getApplication()).setIsReadPriateDeal(true);
        Activity main = TestApp.open(MainActivity.class, null);
        main.findViewById(R.id.tvShopCar).performClick();
        // Settling first lets the home tab queue its starts. Each getNextStartedActivity call then
        // removes one, so the empty loop below leaves none for a later openNext.
        Taps.settle();
        // The home tab asks for the location permission; that screen is not the cart's.
        while (shadowOf(main).getNextStartedActivity() != null) {
        }
        return main;
    }

    private static String quantity(View row) {
        return ((TextView) row.findViewById(R.id.edt_num)).getText().toString();
    }
}

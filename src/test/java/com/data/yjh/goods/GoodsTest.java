package com.data.yjh.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.data.yjh.R;
import com.data.yjh.TestApp;
import com.data.yjh.entity.ShopCarDataEntity;
import com.data.yjh.http.RemoteRepository;
import com.data.yjh.ui.home.activity.GoodsDetailsActivity;
import com.data.yjh.ui.mine.activity.GoodsCollectActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J10, J12, J13: the goods details, its favourite toggle and its SKU choice into the cart; the favourites screen. */
@RunWith(RobolectricTestRunner.class)
public class GoodsTest {
    private final RemoteRepository repository = RemoteRepository.getInstance();

    @Test
    public void theDetailsAreCollectedAndAChosenSkuGoesToTheCart() {
        TestApp.signIn("13700100003");
        // Product 1005 is the T-shirt, sold in sizes M and L.
        Activity details = openDetails(1005);
        View screen = Taps.screen(details);
        assertTrue(TestApp.texts(screen).contains("纯棉短袖T恤"));

        Taps.tap(screen, "收藏");
        assertEquals("收藏成功", TestApp.lastToast());
        assertTrue(details.findViewById(R.id.collectButton).isSelected());

        Taps.tap(screen, "加入购物车");
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The first size in stock is chosen; a second tap takes it back and nothing is chosen.
        Taps.tap(dialog, "M");
        Taps.tap(dialog, "确定");
        assertEquals("请选择：规格", TestApp.lastToast());
        // L is chosen and + raises the quantity to 2 before confirming.
        Taps.tap(dialog, "L");
        Taps.tap(dialog, "+");
        Taps.tap(dialog, "确定");
        assertEquals("添加成功，在购物车等亲~", TestApp.lastToast());
        Taps.tap(screen, "加入购物车");
        // The earlier dialog reference is tapped again. After it, the cart holds one item of size
        // L with quantity 2 + 2 = 4, so both additions merge into it.
        Taps.tap(dialog, "确定");

        ShopCarDataEntity cart = TestApp.await(repository.getShopCarData(1, "CASH"));
        assertEquals(1, cart.getList().size());
        ShopCarDataEntity.ListEntity.OmsCartItemListEntity item = cart.getList().get(0).getOmsCartItemList().get(0);
        assertEquals("L", item.getSp1());
        assertEquals(4, item.getQuantity());
    }

    @Test
    public void tapsBeforeTheDetailsArriveDoNothing() {
        TestApp.signIn("13700100005");
        Activity details;
        synchronized (TestApp.backend().store()) { // the backend answers only after these taps
            details = openDetails(1005);
            Taps.tap(Taps.screen(details), "收藏");
            details.findViewById(R.id.stvParams).performClick();
            Taps.tap(Taps.screen(details), "加入购物车");
        }
        // Once the details arrive, the add-to-cart dialog opens normally and lists size M.
        TestApp.idleUntil(() -> TestApp.texts(Taps.screen(details)).contains("纯棉短袖T恤"));
        Taps.tap(Taps.screen(details), "加入购物车");
        assertNotNull(TestApp.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "M"));
    }

    @Test
    public void favouritesOpenTheirGoodsAndAreDeletedInEditMode() {
        TestApp.signIn("13700100004");
        TestApp.await(repository.collectGoods(1002, "无线蓝牙耳机", "", 199.0, ""));
        TestApp.await(repository.collectGoods(1005, "纯棉短袖T恤", "", 69.0, ""));
        TestApp.backend().store().goods(1010, 65, 302, "红茶 250g", 39.0, "食品", "250g"); // 11 to recommend: a second page
        TestApp.backend().store().goods(1011, 65, 302, "红茶 500g", 69.0, "食品", "500g");
        // Two favourites and eleven goods to recommend are in place before the screen opens.
        Activity favourites = TestApp.open(GoodsCollectActivity.class, null);
        View screen = Taps.screen(favourites);
        View list = favourites.findViewById(R.id.rv_content);

        ((View) TestApp.find(list, "无线蓝牙耳机").getParent()).performClick();
        Activity goods = TestApp.openNext(favourites);
        assertTrue(goods instanceof GoodsDetailsActivity);
        assertTrue(TestApp.texts(Taps.screen(goods)).contains("无线蓝牙耳机"));
        RecyclerView recommended = favourites.findViewById(R.id.rv_goods);
        Taps.loadMore(favourites);
        assertEquals(12, recommended.getAdapter().getItemCount()); // the header and 11 goods

        // In edit mode, tapping delete_collect selects the row and the count shows one selected;
        // deleting removes only that favourite.
        Taps.tap(screen, "编辑");
        View row = (View) TestApp.find(list, "纯棉短袖T恤").getParent();
        Taps.tap(row, R.id.delete_collect);
        assertNotNull(TestApp.find(screen, "已选1件"));
        Taps.tap(screen, "删除");
        assertNull(TestApp.find(list, "纯棉短袖T恤"));
        assertNotNull(TestApp.find(list, "无线蓝牙耳机"));
        assertEquals(1, TestApp.await(repository.goodsCollectList(1)).list.size());
        assertEquals(11, recommended.getAdapter().getItemCount()); // the first page again, alone
    }

    @After
    public void unlistTheGoodsAdded() {
        // Only the goods whose names start with 红茶 are removed, so the other seeded goods stay for
        // later tests.
        TestApp.backend().store().products.removeIf(goods -> goods.s("name").startsWith("红茶"));
    }

    private static Activity openDetails(int goodsId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailsActivity.class);
        // The id travels in the goodsId extra.
        return TestApp.open(GoodsDetailsActivity.class, intent.putExtra("goodsId", goodsId));
    }
}

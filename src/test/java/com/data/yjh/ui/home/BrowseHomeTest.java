package com.data.yjh.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.data.yjh.MainActivity;
import com.data.yjh.R;
import com.data.yjh.TestApp;
import com.data.yjh.backend.Store;
import com.data.yjh.tools.AppPreferences;
import com.data.yjh.ui.home.activity.CategoryWithGoodsActivity;
import com.data.yjh.ui.home.activity.GoodsDetailsActivity;
import com.data.yjh.ui.home.activity.SearchContentActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/** J7: the home tab shows the catalogue's header and goods and leads to search, categories and goods. */
@RunWith(RobolectricTestRunner.class)
public class BrowseHomeTest {
    static {
        TestApp.backend();
    }

    @Test
    public void theHomeTabShowsTheCatalogueAndLeadsOn() {
        MainActivity main = signedInMain(TestApp.MEMBER);
        View root = fragment(main, HomeFragment.class).requireView();
        String seen = TestApp.texts(laidOut(main));
        for (String text : Arrays.asList("数码家电", "全部分类", "汽车用品", "潮流服饰", "数码精选", "为你推荐", "智能手机 8+128G", "¥1999")) {
            assertTrue(text + " in " + seen, seen.contains(text));
        }
        assertNotNull(child((ViewFlipper) root.findViewById(R.id.flipperConsumer), "油友\"手机尾号1234\"常规消费199元"));

        // The location permission refused: the label keeps its text and the toast says why.
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        int[] refused = new int[asked.requestedPermissions.length];
        Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, refused);
        TestApp.settle();
        assertEquals("未获得定位权限，将不能准确获取商家距离", TestApp.lastToast());
        assertEquals("未定位", ((TextView) root.findViewById(R.id.tvCity)).getText().toString());

        child((ViewFlipper) root.findViewById(R.id.flipperHotSearch), "荐  耳机").performClick();
        Activity search = TestApp.openNext(main);
        assertTrue(search instanceof SearchContentActivity);
        assertEquals("耳机", ((TextView) search.findViewById(R.id.ret_content)).getHint().toString());

        tap(root, "服饰鞋包");
        Activity category = TestApp.openNext(main);
        assertTrue(category instanceof CategoryWithGoodsActivity);
        assertTrue(TestApp.texts(laidOut(category)).contains("纯棉短袖T恤"));

        tap(laidOut(main), "智能手机 8+128G");
        assertEquals(GoodsDetailsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anEmptyShopAndAFailedRefreshLeaveTheHomeTabSettled() {
        List<Store.Rec> shop = TestApp.backend().store().products.stream().filter(goods -> goods.i("areaId") == 65).collect(Collectors.toList());
        TestApp.backend().store().products.removeAll(shop);
        HomeFragment home;
        try { // no goods to recommend, none in the areas: the header shows all the same
            home = fragment(signedInMain(TestApp.MEMBER), HomeFragment.class);
            assertFalse(ShadowToast.showedToast("网络错误"));
            assertEquals("汽车用品", home.headerBinding.tvMotionOne.getText().toString());
        } finally {
            TestApp.backend().store().products.addAll(0, shop);
        }

        // The session has run out when the user pulls to refresh: the goods fail, the pull ends.
        AppPreferences.getInstence(RuntimeEnvironment.getApplication()).putSeesionId("expired");
        SmartRefreshLayout refresh = (SmartRefreshLayout) home.requireView().findViewById(R.id.rvGoods).getParent();
        refresh.autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestApp.settle();
        assertFalse(refresh.isRefreshing());
    }

    /** MainActivity of a signed-in member who has accepted the privacy deal. */
    static MainActivity signedInMain(String phone) {
        TestApp.signIn(phone);
        AppPreferences.getInstence(RuntimeEnvironment.getApplication()).setIsReadPriateDeal(true);
        MainActivity main = TestApp.open(MainActivity.class, null);
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the location permission asked on opening is answered apart
        }
        return main;
    }

    /** The screen laid out on a tall display, so that whole lists show. */
    static View laidOut(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 8000);
        return decor;
    }

    static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> type) {
        return activity.getSupportFragmentManager().getFragments().stream()
                .filter(type::isInstance).map(type::cast).findFirst().orElseThrow();
    }

    /** Taps the first visible text as a finger would: the nearest view around it that takes taps. */
    static void tap(View root, String text) {
        View view = TestApp.find(root, text);
        assertNotNull("no " + text + " in " + TestApp.texts(root), view);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        TestApp.settle();
    }

    /** The page of the pager that is scrolled into view. */
    static View visiblePage(ViewPager pager) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1)); // lets a page that slides in arrive
        pager.computeScroll();
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page in view");
    }

    /** The names of the goods a list shows, one a line. */
    static String names(View list) {
        StringBuilder names = new StringBuilder();
        collectNames(list, names);
        return names.toString();
    }

    private static void collectNames(View view, StringBuilder names) {
        if (view.getId() == R.id.tv_goods_name) {
            names.append(((TextView) view).getText()).append('\n');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectNames(((ViewGroup) view).getChildAt(i), names);
            }
        }
    }

    /** The ticker row showing this text, whether or not it is the one flipped in. */
    private static TextView child(ViewFlipper flipper, String text) {
        for (int i = 0; i < flipper.getChildCount(); i++) {
            TextView row = flipper.getChildAt(i).findViewById(R.id.tv_flip_content);
            if (row.getText().toString().equals(text)) {
                return row;
            }
        }
        throw new AssertionError("no row " + text);
    }
}

/*
 * Checks the data-binding setup under Robolectric in two ways. The first test inflates each layout
 * in a table through DataBindingUtil, which goes through the app's generated mapper. It checks the
 * exact binding class and that every public View field, in that class and its superclasses below
 * ViewDataBinding, is filled, then checks the callers' own inflate methods and the goods screen's
 * aliased views. The second test resolves each number in a table to its resource entry name, then
 * checks that two layouts reached only by number contain the view ids their callers look up. All
 * inflation uses one plain activity's LayoutInflater.
 */
package com.data.yjh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.data.yjh.binding.*;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Every binding class comes out of its layout through DataBindingUtil and the app's mapper, with
 * each of its views found; and the resource ids the code holds as numbers name the resources the
 * code means.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BindingLayoutsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final LayoutInflater inflater = LayoutInflater.from(activity);

    /** Inflates the layout through DataBindingUtil and checks the class and that no view field is null. */
    private ViewDataBinding inflate(int layout, Class<?> expected) throws Exception {
        // A null parent with attach set to false gives a detached root, so each layout is inflated
        // on its own.
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, layout, null, false);
        // DataBindingUtil returns null for a layout with no mapped binding; the message is then
        // the layout's entry name.
        assertNotNull(activity.getResources().getResourceEntryName(layout), binding);
        // assertSame demands the exact class, so a layout mapped to a subclass or another Impl
        // fails here.
        assertSame(expected, binding.getClass());
        // Walks from the expected class up to, but not including, ViewDataBinding, so views
        // declared in abstract binding parents are checked too; expected must therefore be a
        // ViewDataBinding subclass, or the walk reaches a null superclass.
        for (Class<?> c = expected; c != ViewDataBinding.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                // Only public fields of a View type are checked; variables and private fields are
                // skipped, and the public ones can be read without setAccessible.
                if (View.class.isAssignableFrom(f.getType()) && Modifier.isPublic(f.getModifiers())) {
                    // The message names class and field, so one missing view points at that view.
                    assertNotNull(expected.getSimpleName() + "." + f.getName(), f.get(binding));
                }
            }
        }
        return binding;
    }

    @Test
    public void everyMappedLayoutInflatesToItsBinding() throws Exception {
        // Each row pairs a layout with the binding class it must yield; some layouts are given by
        // number, and the second test pins those numbers to the layout names the code means.
        Object[][] layouts = {
                {R.layout.activity_main, ActivityMainBinding.class},
                {R.layout.activity_web, ActivityWebViewBinding.class},
                {R.layout.goods_details_activity, ActivityGoodsDetailsBinding.class},
                {R.layout.layout_home_header, LayoutHomeHeaderBinding.class},
                {2131493001, FragmentHomeBindingImpl.class},
                {R.layout.fragment_refresh_list, LayoutRefAndLoadBinding.class},
                {R.layout.fragment_exchange_list, FragmentExchangeGoodsBinding.class},
                {2131492923, ScrollPagerBindingImpl.class},
                {2131492924, ActivityCategoryWithGoodsBinding.class},
                {R.layout.fragment_mine, ProfileFragmentBindingImpl.class},
                {2131493100, FragmentShopCarBinding.class},
                {R.layout.activity_confim_order, ActivityConfimOrderBinding.class},
                {R.layout.activity_login, ActivityLoginBinding.class},
                {R.layout.activity_register, ActivityRegisterBinding.class},
                {R.layout.activity_scan_qrcode, ActivityScanQrcodeBinding.class},
                {R.layout.dialog_product_sku, DialogProductSkuBinding.class},
                {R.layout.fragment_category, FragmentCategoryBinding.class},
                {R.layout.fragment_new_home, FragmentNewHomeBinding.class},
                {R.layout.fragment_two_new_home, FragmentTwoNewHomeBinding.class},
                {R.layout.layout_order_ref_and_load, LayoutOrderRefAndLoadBinding.class},
        };
        // Each entry is read as an Integer layout and then a Class, matching the table's column
        // order.
        for (Object[] entry : layouts) {
            inflate((Integer) entry[0], (Class<?>) entry[1]);
        }
        // The callers' own inflate methods reach the same classes.
        assertTrue(HomeHeaderBinding.inflate(inflater) instanceof LayoutHomeHeaderBinding);
        // Each static inflate is checked only by the runtime type it returns; its views were
        // checked through the table above.
        assertTrue(PagerLayoutBinding.inflate(inflater) instanceof ScrollPagerBindingImpl);
        assertTrue(TitleTabBinding.inflate(inflater) instanceof ActivityCategoryWithGoodsBinding);
        assertTrue(ProfileFragmentBinding.inflate(inflater) instanceof ProfileFragmentBindingImpl);
        // Views the two goods screens name differently are one view.
        GoodsDetailsActivityBinding goods = (GoodsDetailsActivityBinding) inflate(R.layout.goods_details_activity, ActivityGoodsDetailsBinding.class);
        // assertSame compares identity, so both field names must hold one view object.
        assertSame(goods.collectButton, goods.collectView);
        assertSame(goods.topLayout, goods.goodsInfoLayout);
        // The normal VIP layout field must be the view whose id is vipBannerParent1, a name that
        // differs from the field's.
        assertEquals(R.id.vipBannerParent1, goods.normalVipLayout.getId());
    }

    @Test
    public void numericIdsNameTheirResources() {
        // Each pair is a number and the entry name it must resolve to; getResourceEntryName
        // returns the bare name without package or type, so entries of any resource type can share
        // this one table.
        Object[][] ids = {
                {2131492906, "activity_balance_withdrawal"}, {2131492923, "activity_category"},
                {2131492924, "activity_category_with_goods"}, {2131492939, "activity_bind_game"},
                {2131492945, "activity_msg_center"}, {2131492946, "activity_msg_config"},
                {2131492953, "activity_order_details"}, {2131492962, "activity_splash"}, {2131493001, "fragment_home"},
                {2131493006, "activity_share"}, {2131493023, "item_category_tab"}, {2131493039, "item_flipper_text"},
                {2131493076, "layout_title_search"}, {2131493100, "fragment_shop_car"}, {2131493103, "item_share_poster"},
                {2131493170, "order_recommend_header"},
                {2131296671, "iv_status"}, {2131296955, "rll_search"}, {2131297275, "content_frame"},
                {2131297563, "tab_indicator"}, {2131296517, "divider"}, {2131297276, "scroll_view"},
                {2131296567, "view_pager"}, {2131296467, "card_profile"}, {2131297166, "refresh_layout"},
                {2131297576, "extra22"}, {2131165296, "share_page_overlap"}, {2131165297, "share_page_padding"},
                {2131099740, "colorPrimary"}, {2131099748, "color_333"}, {2131099760, "color_999"}, {2131099777, "color_f0"},
                {2131099779, "color_f2"}, {2131099782, "color_ff952e"}, {2131099783, "color_money_red"},
                {2131099802, "comm_D30B0B"}, {2131099809, "comm_FE8417"}, {2131100056, "white"},
                {2131230970, "picture_icon_back"}, {2131623955, "back_white"}, {2131623958, "balance_back_black"},
                {2131623959, "balance_bank_lable"}, {2131623981, "checked_geren"}, {2131623982, "checked_gouwuche"},
                {2131623983, "checked_shouye"}, {2131624005, "home_checked_yundong"}, {2131624019, "home_unchecked_yundong"},
                {2131624080, "new_home_bottm_duihuan"}, {2131624092, "new_home_youyou_sel"},
                {2131624093, "new_home_youyou_unsel"}, {2131624107, "order_is_not_pay"}, {2131624108, "order_is_pay"},
                {2131624109, "order_is_send"}, {2131624110, "order_more"}, {2131624113, "order_trade_success"},
                {2131624131, "share_more"}, {2131624138, "shop_car_no_data"}, {2131624164, "unchecked_geren"},
                {2131624165, "unchecked_gouwuche"}, {2131624166, "unchecked_shouye"}, {2131624206, "zfb_lable"},
        };
        for (Object[] entry : ids) {
            // A number that names no resource makes getResourceEntryName throw
            // Resources.NotFoundException, failing the test before assertEquals runs.
            assertEquals(entry[1], activity.getResources().getResourceEntryName((Integer) entry[0]));
        }
        // The layouts found by number hold the views their callers look up.
        assertNotNull(inflater.inflate(2131493023, null).findViewById(2131297563));
        assertNotNull(inflater.inflate(2131493076, null).findViewById(2131296955));
    }
}

/*
 * Maps Android layout resource IDs and root-view tags to generated data binding classes for the
 * data binding runtime. A static table turns each R.layout ID into a local ID from 1 to 20.
 * getDataBinder switches on that local ID, checks the root view's tag string and constructs the
 * matching binding. getLayoutId runs the other way, from tag string back to R.layout ID, through a
 * lazily built HashMap, and convertBrIdToString names the two binding variable IDs.
 * collectDependencies hands the runtime further mappers to consult.
 */
package com.data.yjh;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.data.yjh.binding.ActivityCategoryWithGoodsBinding;
import com.data.yjh.binding.ActivityConfimOrderBinding;
import com.data.yjh.binding.ActivityGoodsDetailsBinding;
import com.data.yjh.binding.ActivityLoginBinding;
import com.data.yjh.binding.ActivityMainBinding;
import com.data.yjh.binding.ActivityRegisterBinding;
import com.data.yjh.binding.ActivityScanQrcodeBinding;
import com.data.yjh.binding.ActivityWebViewBinding;
import com.data.yjh.binding.DialogProductSkuBinding;
import com.data.yjh.binding.FragmentCategoryBinding;
import com.data.yjh.binding.FragmentExchangeGoodsBinding;
import com.data.yjh.binding.FragmentHomeBindingImpl;
import com.data.yjh.binding.FragmentNewHomeBinding;
import com.data.yjh.binding.FragmentShopCarBinding;
import com.data.yjh.binding.FragmentTwoNewHomeBinding;
import com.data.yjh.binding.LayoutHomeHeaderBinding;
import com.data.yjh.binding.LayoutOrderRefAndLoadBinding;
import com.data.yjh.binding.LayoutRefAndLoadBinding;
import com.data.yjh.binding.ProfileFragmentBindingImpl;
import com.data.yjh.binding.ScrollPagerBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Adding a layout means changing four places together: a new LAYOUT_ constant, a layoutIds entry,
 * a switch case in getDataBinder with its tag string, and an InnerLayoutIdLookup entry. Without
 * the layoutIds entry, getDataBinder returns null for that layout even if its case exists.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local IDs start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 is
     * reserved to mean the layout is not handled here.
     */
    private static final int LAYOUT_ACTIVITYCATEGORY = 1;

    private static final int LAYOUT_ACTIVITYCATEGORYWITHGOODS = 2;

    private static final int LAYOUT_ACTIVITYCONFIMORDER = 3;

    private static final int LAYOUT_ACTIVITYGOODSDETAILS = 4;

    private static final int LAYOUT_ACTIVITYLOGIN = 5;

    private static final int LAYOUT_ACTIVITYMAIN = 6;

    private static final int LAYOUT_ACTIVITYREGISTER = 7;

    private static final int LAYOUT_ACTIVITYSCANQRCODE = 8;

    private static final int LAYOUT_ACTIVITYWEBVIEW = 9;

    private static final int LAYOUT_DIALOGPRODUCTSKU = 10;

    private static final int LAYOUT_FRAGMENTCATEGORY = 11;

    private static final int LAYOUT_FRAGMENTEXCHANGEGOODS = 12;

    private static final int LAYOUT_FRAGMENTHOME = 13;

    private static final int LAYOUT_FRAGMENTMINE = 14;

    private static final int LAYOUT_FRAGMENTNEWHOME = 15;

    private static final int LAYOUT_FRAGMENTSHOPCAR = 16;

    private static final int LAYOUT_FRAGMENTTWONEWHOME = 17;

    private static final int LAYOUT_LAYOUTHOMEHEADER = 18;

    private static final int LAYOUT_LAYOUTORDERREFANDLOAD = 19;

    private static final int LAYOUT_LAYOUTREFANDLOAD = 20;

    /**
     * Keyed by R.layout resource ID and valued by a local LAYOUT_ constant; the initial capacity
     * of 20 matches the number of entries put below.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(20);

    static {
        layoutIds.put(com.data.yjh.R.layout.activity_category, LAYOUT_ACTIVITYCATEGORY);
        layoutIds.put(com.data.yjh.R.layout.activity_category_with_goods, LAYOUT_ACTIVITYCATEGORYWITHGOODS);
        layoutIds.put(com.data.yjh.R.layout.activity_confim_order, LAYOUT_ACTIVITYCONFIMORDER);
        // Resource names and binding class names do not always match: goods_details_activity,
        // fragment_exchange_list and fragment_refresh_list map to the GoodsDetails, ExchangeGoods
        // and RefAndLoad local IDs, and the tag checks below use the resource name.
        layoutIds.put(com.data.yjh.R.layout.goods_details_activity, LAYOUT_ACTIVITYGOODSDETAILS);
        layoutIds.put(com.data.yjh.R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
        layoutIds.put(com.data.yjh.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
        layoutIds.put(com.data.yjh.R.layout.activity_register, LAYOUT_ACTIVITYREGISTER);
        layoutIds.put(com.data.yjh.R.layout.activity_scan_qrcode, LAYOUT_ACTIVITYSCANQRCODE);
        layoutIds.put(com.data.yjh.R.layout.activity_web, LAYOUT_ACTIVITYWEBVIEW);
        layoutIds.put(com.data.yjh.R.layout.dialog_product_sku, LAYOUT_DIALOGPRODUCTSKU);
        layoutIds.put(com.data.yjh.R.layout.fragment_category, LAYOUT_FRAGMENTCATEGORY);
        layoutIds.put(com.data.yjh.R.layout.fragment_exchange_list, LAYOUT_FRAGMENTEXCHANGEGOODS);
        layoutIds.put(com.data.yjh.R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
        layoutIds.put(com.data.yjh.R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
        layoutIds.put(com.data.yjh.R.layout.fragment_new_home, LAYOUT_FRAGMENTNEWHOME);
        layoutIds.put(com.data.yjh.R.layout.fragment_shop_car, LAYOUT_FRAGMENTSHOPCAR);
        layoutIds.put(com.data.yjh.R.layout.fragment_two_new_home, LAYOUT_FRAGMENTTWONEWHOME);
        layoutIds.put(com.data.yjh.R.layout.layout_home_header, LAYOUT_LAYOUTHOMEHEADER);
        layoutIds.put(com.data.yjh.R.layout.layout_order_ref_and_load, LAYOUT_LAYOUTORDERREFANDLOAD);
        layoutIds.put(com.data.yjh.R.layout.fragment_refresh_list, LAYOUT_LAYOUTREFANDLOAD);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An unknown resource ID yields 0, which skips the switch and falls through to return
        // null, so a caller can ask another mapper.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag must read layout/<resource name>_0. A missing tag throws rather than
            // returning null, because the layout is known to this mapper.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_ACTIVITYCATEGORY: {
                    if ("layout/activity_category_0".equals(tag)) {
                        // activity_category is bound by ScrollPagerBindingImpl. For example, tag
                        // layout/activity_category_0 matches here, while any other tag throws
                        // IllegalArgumentException naming the tag received.
                        return new ScrollPagerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_category is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYCATEGORYWITHGOODS: {
                    if ("layout/activity_category_with_goods_0".equals(tag)) {
                        return new ActivityCategoryWithGoodsBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_category_with_goods is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYCONFIMORDER: {
                    if ("layout/activity_confim_order_0".equals(tag)) {
                        return new ActivityConfimOrderBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_confim_order is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYGOODSDETAILS: {
                    if ("layout/goods_details_activity_0".equals(tag)) {
                        return new ActivityGoodsDetailsBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for goods_details_activity is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYLOGIN: {
                    if ("layout/activity_login_0".equals(tag)) {
                        return new ActivityLoginBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYMAIN: {
                    if ("layout/activity_main_0".equals(tag)) {
                        return new ActivityMainBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYREGISTER: {
                    if ("layout/activity_register_0".equals(tag)) {
                        return new ActivityRegisterBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYSCANQRCODE: {
                    if ("layout/activity_scan_qrcode_0".equals(tag)) {
                        return new ActivityScanQrcodeBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_scan_qrcode is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYWEBVIEW: {
                    if ("layout/activity_web_0".equals(tag)) {
                        return new ActivityWebViewBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGPRODUCTSKU: {
                    if ("layout/dialog_product_sku_0".equals(tag)) {
                        return new DialogProductSkuBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_product_sku is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTCATEGORY: {
                    if ("layout/fragment_category_0".equals(tag)) {
                        return new FragmentCategoryBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_category is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTEXCHANGEGOODS: {
                    if ("layout/fragment_exchange_list_0".equals(tag)) {
                        return new FragmentExchangeGoodsBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_exchange_list is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTHOME: {
                    if ("layout/fragment_home_0".equals(tag)) {
                        // fragment_home is bound by FragmentHomeBindingImpl.
                        return new FragmentHomeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTMINE: {
                    if ("layout/fragment_mine_0".equals(tag)) {
                        // fragment_mine is bound by ProfileFragmentBindingImpl.
                        return new ProfileFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTNEWHOME: {
                    if ("layout/fragment_new_home_0".equals(tag)) {
                        return new FragmentNewHomeBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_new_home is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTSHOPCAR: {
                    if ("layout/fragment_shop_car_0".equals(tag)) {
                        return new FragmentShopCarBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_shop_car is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTTWONEWHOME: {
                    if ("layout/fragment_two_new_home_0".equals(tag)) {
                        return new FragmentTwoNewHomeBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_two_new_home is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTHOMEHEADER: {
                    if ("layout/layout_home_header_0".equals(tag)) {
                        return new LayoutHomeHeaderBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_home_header is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTORDERREFANDLOAD: {
                    if ("layout/layout_order_ref_and_load_0".equals(tag)) {
                        return new LayoutOrderRefAndLoadBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_order_ref_and_load is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTREFANDLOAD: {
                    if ("layout/fragment_refresh_list_0".equals(tag)) {
                        return new LayoutRefAndLoadBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_refresh_list is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when layoutIds has no entry for layoutId.
        return null;
    }

    /**
     * Multi-root variant: a null or empty array returns null before any lookup. Otherwise it
     * applies the same tag check to the first view and then returns null for every layout ID, so
     * none of these layouts is bound from an array of roots here.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag gives 0, the same not-found result as an unknown tag.
        if (tag == null) {
            return 0;
        }
        // Example: layout/activity_main_0 yields R.layout.activity_main; an unlisted tag makes the
        // map return null, and the method returns 0 instead of unboxing null.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for any ID other than 0 or 1.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Returns three mappers: the base adapters mapper from the data binding library and two
        // separate new instances of this class.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.data.yjh.DataBinderMapperImpl());
        result.add(new com.data.yjh.DataBinderMapperImpl());
        return result;
    }

    /**
     * Holder class: under Java class initialization its table is built on the first use of sKeys,
     * not when the outer class loads.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(2);

        static {
            // ID 0 is the catch-all name _all; ID 1 is the single named variable handleClick.
            sKeys.put(0, "_all");
            sKeys.put(1, "handleClick");
        }
    }

    /**
     * Inverse of the tag checks in getDataBinder. Each key is the exact tag string the switch
     * accepts, mapped to the resource ID that layoutIds translates, so the two tables must change
     * together.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(20);

        static {
            sKeys.put("layout/activity_category_0", com.data.yjh.R.layout.activity_category);
            sKeys.put("layout/activity_category_with_goods_0", com.data.yjh.R.layout.activity_category_with_goods);
            sKeys.put("layout/activity_confim_order_0", com.data.yjh.R.layout.activity_confim_order);
            sKeys.put("layout/goods_details_activity_0", com.data.yjh.R.layout.goods_details_activity);
            sKeys.put("layout/activity_login_0", com.data.yjh.R.layout.activity_login);
            sKeys.put("layout/activity_main_0", com.data.yjh.R.layout.activity_main);
            sKeys.put("layout/activity_register_0", com.data.yjh.R.layout.activity_register);
            sKeys.put("layout/activity_scan_qrcode_0", com.data.yjh.R.layout.activity_scan_qrcode);
            sKeys.put("layout/activity_web_0", com.data.yjh.R.layout.activity_web);
            sKeys.put("layout/dialog_product_sku_0", com.data.yjh.R.layout.dialog_product_sku);
            sKeys.put("layout/fragment_category_0", com.data.yjh.R.layout.fragment_category);
            sKeys.put("layout/fragment_exchange_list_0", com.data.yjh.R.layout.fragment_exchange_list);
            sKeys.put("layout/fragment_home_0", com.data.yjh.R.layout.fragment_home);
            sKeys.put("layout/fragment_mine_0", com.data.yjh.R.layout.fragment_mine);
            sKeys.put("layout/fragment_new_home_0", com.data.yjh.R.layout.fragment_new_home);
            sKeys.put("layout/fragment_shop_car_0", com.data.yjh.R.layout.fragment_shop_car);
            sKeys.put("layout/fragment_two_new_home_0", com.data.yjh.R.layout.fragment_two_new_home);
            sKeys.put("layout/layout_home_header_0", com.data.yjh.R.layout.layout_home_header);
            sKeys.put("layout/layout_order_ref_and_load_0", com.data.yjh.R.layout.layout_order_ref_and_load);
            sKeys.put("layout/fragment_refresh_list_0", com.data.yjh.R.layout.fragment_refresh_list);
        }
    }
}

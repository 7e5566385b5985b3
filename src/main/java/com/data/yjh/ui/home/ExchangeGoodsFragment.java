/*
 * Shows a paged two-column grid of exchange goods for the category in the "id" argument, with a
 * header of tag rows that filter the list. getAdapter creates goodsAdapter, and initView adds the
 * header and the item click handler to it, so getAdapter must run before initView. initData
 * fetches the first page, finds the tag rows in the header, and loads the tag texts
 * asynchronously. Every tag click changes one filter field, resets page to 1 and calls requestData
 * again. requestData sends all the filter fields with each request. Category 114 uses two tag rows
 * that set categoryFilter and sortFilter. Other categories use one row that sets attributeFilter.
 */
package com.data.yjh.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.data.yjh.R;
import com.data.yjh.adapter.HomeGoodsAdapter2;
import com.data.yjh.binding.ExchangeListBinding;
import com.data.yjh.entity.ExchangeCategoryEntity;
import com.data.yjh.entity.HomeGoodsEntity;
import com.data.yjh.http.BaseSubscriber;
import com.data.yjh.http.RemoteRepository;
import com.data.yjh.ui.home.activity.OilGoodsDetailsActivity;
import com.zaltatia.libs.core.framework.base.fragment.BaseListFragment;
import com.zaltatia.libs.baselib.framework.base.basebean.BaseListEntity;
import com.zaltatia.libs.baselib.widget.flowlayout.FlowLayout;
import com.zaltatia.libs.baselib.widget.flowlayout.TagAdapter;
import com.zaltatia.libs.baselib.widget.flowlayout.TagFlowLayout;
import com.zaltatia.libs.baselib.widget.flowlayout.TagView;
import com.zaltatia.libs.baselib.widget.title.TitleBarView;
import com.zaltatia.libs.baselib.widget.view.RadiusTextView;

public class ExchangeGoodsFragment extends BaseListFragment<ExchangeListBinding> {

    HomeGoodsAdapter2 goodsAdapter;

    /**
     * These filters are null until a tag is clicked and become "" when a tag is unchecked.
     * requestData sends whatever value they hold.
     */
    String sizeFilter;
    String sortFilter;
    String categoryFilter;
    String attributeFilter;

    LayoutInflater inflater;
    TagFlowLayout firstTagLayout;
    TagFlowLayout secondTagLayout;
    RadiusTextView expandButton;

    int categoryId = 0;
    /**
     * Type code for this screen. It is sent with each goods request and passed to the detail
     * screen on item click.
     */
    int typeId = 64;

    /**
     * Built in initView. initData looks up the tag rows inside it, so initView must run first.
     */
    View headerView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_exchange_list;
    }

    @Override
    protected void initData() {
        categoryId = getArguments().getInt("id");
        // This first request runs with no filters set, before the tag rows are found.
        requestData();
        inflater = LayoutInflater.from(context);
        firstTagLayout = headerView.findViewById(R.id.firstTagLayout);
        secondTagLayout = headerView.findViewById(R.id.secondTagLayout);
        expandButton = headerView.findViewById(R.id.expandButton);
        // The tag texts come from this separate request with type 64. Until it returns, both rows
        // have no adapter or click listeners.
        RemoteRepository.getInstance().getExchangeChildCatList(64, categoryId)
                .compose(this.bindToLifecycle())
                .safeSubscribe(new BaseSubscriber<ExchangeCategoryEntity>() {
                    @Override
                    public void _onNext(ExchangeCategoryEntity exchangeCategoryEntity) {
                        // Category 114 gets a second tag row; other categories filter by attribute only
                        if (categoryId == 114) {
                            // For category 114, the first row shows the entity's "two" list and
                            // the second row shows its "one" list. In the other branch, the first
                            // row shows "one".
                            firstTagLayout.setAdapter(new TagAdapter<String>(exchangeCategoryEntity.two) {
                                @Override
                                public View getView(FlowLayout parent, int position, String s) {
                                    TextView tv = (TextView) inflater.inflate(R.layout.layout_category_tv_item, firstTagLayout, false);
                                    tv.setText(s);
                                    return tv;
                                }
                            });
                            secondTagLayout.setAdapter(new TagAdapter<String>(exchangeCategoryEntity.one) {
                                @Override
                                public View getView(FlowLayout parent, int position, String s) {
                                    TextView tv = (TextView) inflater.inflate(R.layout.layout_category_tv_item, firstTagLayout, false);
                                    tv.setText(s);
                                    return tv;
                                }
                            });
                            // Only positions 0 to 2 map to a category value. A checked tag at any
                            // other position leaves categoryFilter unchanged, but the list is
                            // still reloaded.
                            firstTagLayout.setOnTagClickListener((view, position, parent) -> {
                                if (((TagView) view).isChecked()) {
                                    if (position == 0) {
                                        categoryFilter = "鞋";
                                    } else if (position == 1) {
                                        categoryFilter = "服";
                                    } else if (position == 2) {
                                        categoryFilter = "配";
                                    }
                                } else {
                                    categoryFilter = "";
                                }
                                page = 1;
                                requestData();
                                return true;
                            });
                            // Positions 0 to 3 map to sort codes "1", "0", "2", "3", so the
                            // position does not equal the code. Unchecking a tag clears the sort.
                            secondTagLayout.setOnTagClickListener((view, position, parent) -> {
                                if (((TagView) view).isChecked()) {
                                    if (position == 0) {
                                        sortFilter = "1";
                                    } else if (position == 1) {
                                        sortFilter = "0";
                                    } else if (position == 2) {
                                        sortFilter = "2";
                                    } else if (position == 3) {
                                        sortFilter = "3";
                                    }
                                } else {
                                    sortFilter = "";
                                }
                                page = 1;
                                requestData();
                                return true;
                            });
                        } else {
                            firstTagLayout.setAdapter(new TagAdapter<String>(exchangeCategoryEntity.one) {
                                @Override
                                public View getView(FlowLayout parent, int position, String s) {
                                    TextView tv = (TextView) inflater.inflate(R.layout.layout_category_tv_item, firstTagLayout, false);
                                    tv.setText(s);
                                    return tv;
                                }
                            });
                            // This branch sends the clicked tag's own text from the "one" list as
                            // the attribute, so each tag is its own filter value.
                            firstTagLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                                @Override
                                public boolean onTagClick(View view, int position, FlowLayout parent) {
                                    if (((TagView) view).isChecked()) {
                                        attributeFilter = String.valueOf(exchangeCategoryEntity.one.get(position));
                                    } else {
                                        attributeFilter = "";
                                    }
                                    page = 1;
                                    requestData();
                                    return true;
                                }
                            });
                        }
                    }
                });
        // Toggles the header rows between hidden and shown. The second row is only shown for
        // category 114, and the button label and selected state switch with it.
        expandButton.setOnClickListener(v -> {
            if (firstTagLayout.getVisibility() == View.VISIBLE) {
                firstTagLayout.setVisibility(View.GONE);
                secondTagLayout.setVisibility(View.GONE);
                expandButton.setText("展开");
                expandButton.setSelected(false);
            } else {
                firstTagLayout.setVisibility(View.VISIBLE);
                if (categoryId == 114) {
                    secondTagLayout.setVisibility(View.VISIBLE);
                }
                expandButton.setText("收起");
                expandButton.setSelected(true);
            }
        });
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        setEasyStatusView(view.findViewById(R.id.bounceScrollView));
        loading();

        // Only a 10dp left padding is added to the grid.
        binding.recyclerView.setPadding(TitleBarView.dip2px(10), 0, 0, 0);
        // Opens the detail screen with the clicked item's id and type 64. Goods positions are
        // counted by the adapter, separately from the header.
        goodsAdapter.setOnItemClickListener((adapter, view1, position) -> {
                    OilGoodsDetailsActivity.start(context,
                            goodsAdapter.getData().get(position).id,
                            64);
                }
        );

        // The header is inflated without a parent and then attached to the adapter as its header.
        headerView = View.inflate(context, R.layout.layout_header_exchange_list, null);
        goodsAdapter.addHeaderView(headerView);
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        goodsAdapter = new HomeGoodsAdapter2();
        return goodsAdapter;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new GridLayoutManager(context, 2);
    }

    @Override
    protected void requestData() {
        RemoteRepository.getInstance().getExchangeGoodsList(
                        typeId,
                        sizeFilter,
                        categoryId,
                        page,
                        attributeFilter,
                        sortFilter,
                        categoryFilter)
                .compose(this.bindToLifecycle())
                .safeSubscribe(new BaseSubscriber<BaseListEntity<HomeGoodsEntity.ListEntity>>() {
                    @Override
                    public void _onNext(BaseListEntity<HomeGoodsEntity.ListEntity> listEntityBaseListEntity) {
                        // loadModeAndRefresh receives this page's list together with the adapter,
                        // and then the content state replaces the loading view.
                        loadModeAndRefresh(goodsAdapter, listEntityBaseListEntity.list);
                        content();
                    }
                });
    }
}

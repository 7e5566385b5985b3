/*
 * Shows one cart, cash or the other type chosen by the "type" argument, as a grouped list and
 * keeps its selected total in step with the server. Server calls for loading, quantity, delete and
 * SKU change are bound to the fragment lifecycle, and each success edits the adapter's group/item
 * lists in place and calls calculate(). calculate() pushes the total and the all-selected flag to
 * the OnCalculateListener, which must be set before any of these paths runs. Bulk selection and
 * local removal are driven from outside through setSel, remove and removeAll.
 */
package com.data.yjh.ui.dashboard;

import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.LogUtils;
import com.data.yjh.R;
import com.data.yjh.adapter.ShopCarProductAdapter;
import com.data.yjh.adapter.ShopCarAdapter;
import com.data.yjh.binding.FragmentShopCarBinding;
import com.data.yjh.entity.GoodsDetailsEntity;
import com.data.yjh.entity.Product;
import com.data.yjh.entity.ShopCarDataEntity;
import com.data.yjh.http.BaseSubscriber;
import com.data.yjh.http.RemoteRepository;
import com.data.yjh.http.ResultObserver;
import com.data.yjh.pop.ProductSkuDialog;
import com.data.yjh.pop.sku.bean.Sku;
import com.data.yjh.pop.sku.bean.SkuAttribute;
import com.zaltatia.libs.core.framework.base.fragment.BaseListFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class ShopCartFragment extends BaseListFragment<FragmentShopCarBinding> {
    /**
     * Groups of cart items; each group's getOmsCartItemList() holds the rows its inner
     * ShopCarProductAdapter shows.
     */
    ShopCarAdapter adapter;
    OnCalculateListener calculateListener;
    /**
     * True only when the cart is not empty and every valid item is selected; rewritten by each
     * calculate().
     */
    boolean allSel = false;
    /**
     * Read from the arguments in getAdapter(); 1 selects the "CASH" cart and the detail screen,
     * other values the "DRIB" cart.
     */
    int type;
    private ProductSkuDialog skuDialog;

    /**
     * Deletes one item on the server, then mirrors the change locally: removes it from its group,
     * drops the group if it became empty, and shows the empty view when no group is left.
     */
    final void deleteCartItem(ShopCarProductAdapter itemAdapter, int group, int position)
    {
        List<Integer> ids = new ArrayList();
        // Only this item's cart id is sent, as a one-element list.
        ids.add(itemAdapter.getData().get(position).getId());
        RemoteRepository.getInstance().deleteShopCar(ids).compose(this.bindToLifecycle()).safeSubscribe(new ResultObserver<Object>() {
            public void _onNext(Object result) {
                ShopCartFragment.this.adapter.getData().get(group).getOmsCartItemList().remove(position);
                LogUtils.e(">>>>" + ShopCartFragment.this.adapter.getData().toString());
                // A group with no items left is removed so no empty header stays in the list.
                if (ShopCartFragment.this.adapter.getData().get(group).getOmsCartItemList().isEmpty()) {
                    ShopCartFragment.this.adapter.removeAt(group);
                }

                // Posts the tag refresh() listens for, so a registered fragment reloads page 1 and
                // the cart count can update elsewhere.
                EventBus.getDefault().post(1, "REFRESH_SHOP_CAR_NUM");
                ShopCartFragment.this.adapter.notifyDataSetChanged();
                ShopCartFragment.this.calculate();
                if (ShopCartFragment.this.adapter.getData().isEmpty()) {
                    ShopCartFragment.this.empty();
                }

            }
        });
    }

    /**
     * Stores the cart type under "type", which getAdapter() reads back.
     */
    public static ShopCartFragment newInstance(int mode) {
        Bundle bundle = new Bundle();
        ShopCartFragment fragment = new ShopCartFragment();
        bundle.putInt("type", mode);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Loads the product's details so the SKU dialog can offer its variants; errors go to the
     * fragment's error view.
     */
    final void fetchSkuInfo(boolean selected, String productId, String cartItemId, int group, int quantity, int position) {
        RemoteRepository.getInstance().getGoodsDetails(productId).compose(this.bindToLifecycle()).safeSubscribe(new ResultObserver<GoodsDetailsEntity>() {
            public void _onError(String message) {
                super._onError(message);
                ShopCartFragment.this.error(message);
            }

            public void _onNext(GoodsDetailsEntity entity) {
                ShopCartFragment.this.showSkuDialog(selected, entity, cartItemId, group, quantity, position);
            }
        });
    }

    /**
     * Converts the goods details into a Product with its Sku list and opens the picker; a null
     * entity opens nothing.
     */
    private void showSkuDialog(boolean selected, GoodsDetailsEntity entity, String cartItemId, int group, int quantity, int position) {
        this.skuDialog = new ProductSkuDialog(this.getContext());
        if (entity == null) {
            return;
        }
        Product product = new Product();
        product.setName(entity.getPmsProduct().getName());
        product.setId("" + entity.getPmsProduct().getId());
        product.setQuantity(quantity);
        product.setMainImage(entity.getPmsProduct().getPic());
        product.setSellingPrice(entity.getPmsProduct().getPrice());
        // The product's own price fills both selling and original price.
        product.setOriginPrice(entity.getPmsProduct().getPrice());
        product.setMeasurementUnit("件");
        product.setStockQuantity(entity.getPmsProduct().getStock());
        ArrayList<Sku> arraySku = new ArrayList();
        int stockIndex;


        // Without stock entries the product is shown with an empty Sku list.
        if (entity.getPmsSkuStocks() != null) {
            // Build each stock's attribute list from the specification names and its sp1..sp5 values
            for(stockIndex = 0; stockIndex < entity.getPmsSkuStocks().size(); ++stockIndex) {
                entity.getPmsSkuStocks().get(stockIndex).setSkuAttribute(new ArrayList());

                // Specification i is paired with stock field sp(i+1): with specs [Color, Size] and
                // sp1 "Red", sp2 "L", the stock gets Color:Red and Size:L. A sixth or later spec
                // gets its key but no value.
                for (int specIndex = 0; specIndex < entity.getSpecifications().size(); ++specIndex) {
                    SkuAttribute attribute = new SkuAttribute();
                    attribute.setKey(entity.getSpecifications().get(specIndex).getName());
                    if (specIndex == 0) {
                        attribute.setValue(entity.getPmsSkuStocks().get(stockIndex).getSp1());
                    } else if (specIndex == 1) {
                        attribute.setValue(entity.getPmsSkuStocks().get(stockIndex).getSp2());
                    } else if (specIndex == 2) {
                        attribute.setValue(entity.getPmsSkuStocks().get(stockIndex).getSp3());
                    } else if (specIndex == 3) {
                        attribute.setValue(entity.getPmsSkuStocks().get(stockIndex).getSp4());
                    } else if (specIndex == 4) {
                        attribute.setValue(entity.getPmsSkuStocks().get(stockIndex).getSp5());
                    }
                    entity.getPmsSkuStocks().get(stockIndex).getSkuAttribute().add(attribute);
                }
            }

            // Each stock entry becomes one Sku with its own image, price, stock, sp1..sp5 and ids.
            for (stockIndex = 0; stockIndex < entity.getPmsSkuStocks().size(); ++stockIndex) {
                Sku sku = new Sku();
                sku.setMainImage(entity.getPmsSkuStocks().get(stockIndex).getPic());
                LogUtils.e(">>> " + entity.getPmsSkuStocks().get(stockIndex).getPic());
                sku.setSellingPrice(entity.getPmsSkuStocks().get(stockIndex).getPrice());
                sku.setOriginPrice(entity.getPmsSkuStocks().get(stockIndex).getPrice());
                sku.setStockQuantity(entity.getPmsSkuStocks().get(stockIndex).getStock());
                sku.setSp1(entity.getPmsSkuStocks().get(stockIndex).getSp1());
                sku.setSp2(entity.getPmsSkuStocks().get(stockIndex).getSp2());
                sku.setSp3(entity.getPmsSkuStocks().get(stockIndex).getSp3());
                sku.setSp4(entity.getPmsSkuStocks().get(stockIndex).getSp4());
                sku.setSp5(entity.getPmsSkuStocks().get(stockIndex).getSp5());
                sku.setId(String.valueOf(entity.getPmsSkuStocks().get(stockIndex).getId()));
                sku.setProductId(String.valueOf(entity.getPmsSkuStocks().get(stockIndex).getProductId()));
                List<SkuAttribute> attributes = new ArrayList();
                for (int attrIndex = 0; attrIndex < entity.getPmsSkuStocks().get(stockIndex).getSkuAttribute().size(); attrIndex++) {
                    SkuAttribute copy = new SkuAttribute();
                    copy.setKey(entity.getPmsSkuStocks().get(stockIndex).getSkuAttribute().get(attrIndex).getKey());
                    copy.setValue(entity.getPmsSkuStocks().get(stockIndex).getSkuAttribute().get(attrIndex).getValue());
                    // Each attribute copy takes the stock's product id as its param id.
                    copy.setParamId(entity.getPmsSkuStocks().get(stockIndex).getProductId());
                    attributes.add(copy);
                }
                sku.setAttributes(attributes);
                arraySku.add(sku);
            }
        }
        product.setSkus(arraySku);
        // The listener keeps the cart item id, selection and position so the chosen SKU replaces
        // this exact row.
        skuDialog.setData(product, new SkuSelectListener(this, cartItemId, selected, group, position));
        skuDialog.show();
    }

    /**
     * Sets a SKU's quantity on the server; only after success is the local quantity changed and
     * the total recomputed.
     */
    final void updateQuantity(int skuId, int quantity, int position, int group, ShopCarProductAdapter itemAdapter) {
        RemoteRepository.getInstance().updateCartQuantity(skuId, quantity).compose(this.bindToLifecycle()).safeSubscribe(new BaseSubscriber<Object>() {
            public void _onNext(Object result) {
                itemAdapter.getItem(position).setQuantity(quantity);
                itemAdapter.notifyItemChanged(position);
                ShopCartFragment.this.calculate();
            }
        });
    }

    @Override
    protected void loadData() {
        // The page number comes from the list base class; a refresh resets it to 1.
        RemoteRepository.getInstance().getShopCarData(this.page, this.type == 1 ? "CASH" : "DRIB").compose(this.bindToLifecycle()).safeSubscribe(new BaseSubscriber<ShopCarDataEntity>() {
            public void _onError(String message) {
                super._onError(message);
                ShopCartFragment.this.error(message);
            }

            public void _onNext(ShopCarDataEntity entity) {
                ShopCartFragment.this.loadModeAndRefresh(ShopCartFragment.this.adapter, entity.getList());
                // Totals are recomputed only for the first page.
                if (ShopCartFragment.this.page == 1) {
                    ShopCartFragment.this.calculate();
                }

            }
        });
    }

    /**
     * Sums price × quantity over items that are selected and have isInvalid() == 0, e.g. 12.5 × 2
     * plus 3.0 × 1 gives 28.0. It returns 0.0 before the adapter exists, without notifying the
     * listener.
     */
    public double calculate() {
        if (this.adapter == null) {
            return 0.0D;
        }
        double total = 0.0D;
        for (int i = 0; i < this.adapter.getData().size(); ++i) {
            for (int j = 0; j < this.adapter.getData().get(i).getOmsCartItemList().size(); ++j) {
                if (this.adapter.getData().get(i).getOmsCartItemList().get(j).isInvalid() == 0 && this.adapter.getData().get(i).getOmsCartItemList().get(j).isSelect()) {
                     total += this.adapter.getData().get(i).getOmsCartItemList().get(j).getPrice() * (double)this.adapter.getData().get(i).getOmsCartItemList().get(j).getQuantity();
                }
            }
        }
        // Starts true and is cleared by the first valid unselected item; invalid items never clear
        // it, so a cart of only invalid items counts as all selected.
        this.allSel = true;
        if (this.adapter.getData().isEmpty()) {
            this.allSel = false;
        } else {
            for (int i = 0; i < this.adapter.getData().size(); ++i) {
                for (int j = 0; j < this.adapter.getData().get(i).getOmsCartItemList().size(); ++j) {
                   if(!(this.adapter.getData().get(i).getOmsCartItemList().get(j).isInvalid() == 0)) {
                       continue;
                   }

                   if (!this.adapter.getData().get(i).getOmsCartItemList().get(j).isSelect()) {
                        this.allSel = false;
                        // Exits only the inner loop, but allSel stays false for the rest of the
                        // scan.
                        break;
                    }
                }
            }
        }
        // Requires setCalculateCallBack() to have been called, since the listener is dereferenced
        // here.
        this.calculateListener.onResult(total, this.type, this.allSel);
        return total;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_car;
    }

    @Override
    protected void initData() {
        this.loadData();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        this.setEasyStatusView(this.binding.statusView);
        this.setEasyStatusNullViewImg(R.mipmap.shop_car_no_data);
        this.setEasyStatusNullViewText("购物车空空如也～");
        this.loading();
        // initView dereferences adapter, so getAdapter() has to have created it first.
        this.adapter.setOnClick(new CartItemClickListener(this));
    }

    /**
     * Creates the adapter as well as returning it, reading the cart type from the arguments first.
     */
    public ShopCarAdapter getAdapter() {
        this.type = this.getArguments().getInt("type");
        this.adapter = new ShopCarAdapter(this.type);
        return this.adapter;
    }

    /**
     * Collects the cart ids of selected items, including items whose isInvalid() is not 0.
     */
    public List<Integer> getSelIds() {
        ArrayList ids = new ArrayList();
        for (int i = 0; i < this.adapter.getData().size(); ++i) {
            for (int j = 0; j < this.adapter.getData().get(i).getOmsCartItemList().size(); j++) {
                if (this.adapter.getData().get(i).getOmsCartItemList().get(j).isSelect()) {
                    ids.add(this.adapter.getData().get(i).getOmsCartItemList().get(j).getId());
                }
            }
        }

        return ids;
    }

    public List<Integer> getSelList() {
        ArrayList ids = new ArrayList();
        for (int i = 0; i < this.adapter.getData().size(); ++i) {
            for (int j = 0; j < this.adapter.getData().get(i).getOmsCartItemList().size(); j++) {
                if (this.adapter.getData().get(i).getOmsCartItemList().get(j).isSelect()) {
                    ids.add(this.adapter.getData().get(i).getOmsCartItemList().get(j).getId());
                }
            }
        }

        return ids;
    }

    public boolean isAllSel() {
        return this.allSel;
    }

    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Event handler for "REFRESH_SHOP_CAR_NUM" on the main thread; the count is ignored and page 1
     * is reloaded.
     */
    @Subscriber(
            mode = ThreadMode.MAIN,
            tag = "REFRESH_SHOP_CAR_NUM"
    )
    public void refresh(int count) {
        this.page = 1;
        this.loadData();
    }

    /**
     * Drops selected items and then empty groups from local data only; iterator removal allows
     * deleting while walking the lists.
     */
    public void remove() {
        Iterator<ShopCarDataEntity.ListEntity> groupIterator = this.adapter.getData().iterator();

        while(groupIterator.hasNext()) {
            ShopCarDataEntity.ListEntity group = groupIterator.next();
            Iterator<ShopCarDataEntity.ListEntity.OmsCartItemListEntity> itemIterator = group.getOmsCartItemList().iterator();

            while(itemIterator.hasNext()) {
                if (itemIterator.next().isSelect()) {
                    itemIterator.remove();
                }
            }

            if (group.getOmsCartItemList().isEmpty()) {
                groupIterator.remove();
            }
        }

        this.adapter.notifyDataSetChanged();
        this.calculate();
        if (this.adapter.getData().isEmpty()) {
            this.empty();
        }

    }

    /**
     * After clearing, calculate() reports a total of 0 and allSel false.
     */
    public void removeAll() {
        this.adapter.getData().clear();
        this.adapter.notifyDataSetChanged();
        this.empty();
        this.calculate();
    }

    public void setCalculateCallBack(OnCalculateListener listener) {
        this.calculateListener = listener;
    }

    /**
     * Marks every item, valid or not, and then calculate() recomputes allSel from the data.
     */
    public void setSel(boolean selected) {
        this.allSel = selected;

        for (int i = 0; i < this.adapter.getData().size(); ++i) {
            for (int j = 0; j < this.adapter.getData().get(i).getOmsCartItemList().size(); ++j) {
                this.adapter.getData().get(i).getOmsCartItemList().get(j).setSelect(selected);
            }
        }

        this.adapter.notifyDataSetChanged();
        this.calculate();
    }

    /**
     * Receives the total, the cart type and the all-selected flag after each recount.
     */
    public interface OnCalculateListener {
        void onResult(double total, int type, boolean allSelected);
    }
}

/*
 * Bottom sheet that lists after-sale refund reasons for a single choice. onCreate fills a
 * RefundReasonAdapter with the given list. A child tap clears every item's select flag, sets it on
 * the tapped one and refreshes the list. It then hands that entity to the ReasonChooseListener and
 * dismisses the sheet.
 */
package com.data.yjh.pop;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.data.yjh.R;
import com.data.yjh.adapter.RefundReasonAdapter;
import com.data.yjh.entity.ApplyAfterSaleReasonEntity;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import java.util.List;

public class ChooseRefundReasonPop extends BottomPopupView {
    public ChooseRefundReasonPop(Context context, String title,List<ApplyAfterSaleReasonEntity> accounts, ReasonChooseListener listener) {
        super(context);
        this.context=context;
        this.reasons=accounts;
        this.listener=listener;
    }

    Context context;
    RecyclerView recyclerView;
    ReasonChooseListener listener;
    List<ApplyAfterSaleReasonEntity> reasons;
    RefundReasonAdapter adapter;

    /**
     * Last reason chosen; it is assigned just before the listener call and stays null until a tap.
     */
    ApplyAfterSaleReasonEntity selected;
    @Override
    protected int getImplLayoutId() {
        return R.layout.bottompop_choose_account;
    }

    @Override
    protected int getMaxHeight() {
        // Caps the sheet height at 80% of the window height; the width spans the full window.
        return (int) (XPopupUtils.getWindowHeight(getContext())*0.8);
    }

    @Override
    protected int getMaxWidth() {
        return XPopupUtils.getWindowWidth(getContext());
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        // Makes the sheet container transparent, leaving the look to the inflated layout.
        bottomPopupContainer.setBackgroundColor(Color.TRANSPARENT);
        recyclerView=findViewById(R.id.recyclerView);
        adapter=new RefundReasonAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        adapter.setList(reasons);

        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The callback's adapter parameter hides the field, so the field is reached
                // through ChooseRefundReasonPop.this. Example with three reasons and a tap on
                // position 1: items 0 and 2 end unselected and item 1 selected, keeping one
                // selection.
                for (int i = 0; i < ChooseRefundReasonPop.this.adapter.getData().size(); i++) {

                    ChooseRefundReasonPop.this.adapter.getItem(i).setSelect(false);
                }

                ChooseRefundReasonPop.this.adapter.getItem(position).setSelect(true);


                // A full refresh is needed because any row's flag may have changed.
                ChooseRefundReasonPop.this.adapter.notifyDataSetChanged();

                selected=ChooseRefundReasonPop.this.adapter.getItem(position);

                listener.choose(selected);
                dismiss();
            }
        });
    }
    public interface ReasonChooseListener{
        void choose(ApplyAfterSaleReasonEntity reason);
    }
}

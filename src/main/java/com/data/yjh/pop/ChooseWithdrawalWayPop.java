/*
 * Bottom sheet that lists withdrawal accounts under a title and reports the tapped one. It uses
 * the same layout as ChooseRefundReasonPop but turns on the title and divider views. A tap marks
 * the item as the only selected one unless its type is -1 or -2. In every case it then passes the
 * item to the AccountChooseListener and dismisses the sheet.
 */
package com.data.yjh.pop;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.data.yjh.R;
import com.data.yjh.adapter.AccountAdapter;
import com.data.yjh.entity.AccountListEntity;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import java.util.List;

public class ChooseWithdrawalWayPop extends BottomPopupView {
    public ChooseWithdrawalWayPop(Context context,String title, List<AccountListEntity> accounts, AccountChooseListener listener) {
        super(context);
        this.context=context;
        this.accounts=accounts;
        this.listener=listener;
        this.title=title;
    }

    Context context;
    RecyclerView recyclerView;
    AccountChooseListener listener;
    List<AccountListEntity> accounts;
    AccountAdapter adapter;
    String title;
    /**
     * Item from the last tap, set right before the listener call, including items of type -1 or
     * -2.
     */
    AccountListEntity selectedAccount;
    TextView titleText;
    @Override
    protected int getImplLayoutId() {
        return R.layout.bottompop_choose_account;
    }

    @Override
    protected int getMaxHeight() {
        // Caps the height at 80% of the window height; the width fills the window.
        return (int) (XPopupUtils.getWindowHeight(getContext())*0.8);
    }

    @Override
    protected int getMaxWidth() {
        return XPopupUtils.getWindowWidth(getContext());
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        bottomPopupContainer.setBackgroundColor(Color.TRANSPARENT);
        recyclerView=findViewById(R.id.recyclerView);
        titleText=findViewById(R.id.title_tv);

        // Both views are made visible on each creation; ChooseRefundReasonPop inflates the same
        // layout without touching them.
        findViewById(R.id.line_view).setVisibility(VISIBLE);
        titleText.setVisibility(VISIBLE);
        // An empty or null title keeps the text the layout defines.
        if(!TextUtils.isEmpty(title))
            titleText.setText(title);

        adapter=new AccountAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        adapter.setList(accounts);

        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // items of type -1 and -2 are not marked as selected
                if(ChooseWithdrawalWayPop.this.adapter.getItem(position).getType()!=-1&&ChooseWithdrawalWayPop.this.adapter.getItem(position).getType()!=-2){
                    // Clearing and then setting leaves one selected item, e.g. tapping position 2
                    // of four unselects 0, 1 and 3.
                    for (int i = 0; i < ChooseWithdrawalWayPop.this.adapter.getData().size(); i++) {

                        ChooseWithdrawalWayPop.this.adapter.getItem(i).setSelect(false);
                    }

                    ChooseWithdrawalWayPop.this.adapter.getItem(position).setSelect(true);

                    // A full refresh redraws every row whose flag changed.
                    ChooseWithdrawalWayPop.this.adapter.notifyDataSetChanged();

                }

                // This runs outside the type check, so type -1 and -2 items still reach the
                // listener and close the sheet. The previous selection marks stay as they were.
                selectedAccount=ChooseWithdrawalWayPop.this.adapter.getItem(position);

                listener.choose(selectedAccount);
                dismiss();
            }
        });
    }

    public interface AccountChooseListener {
        void choose(AccountListEntity accountListEntity);
    }
}

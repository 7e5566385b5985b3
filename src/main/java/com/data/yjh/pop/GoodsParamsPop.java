/*
 * Bottom sheet that lists a product's parameter entries in a vertical RecyclerView and closes on
 * cancel. onCreate hands the list given to the constructor to a GoodsParamsAdapter. The sheet
 * height is capped at 80% of the screen height, e.g. 1872 px on a 2340 px screen, so long lists
 * scroll inside it.
 */
package com.data.yjh.pop;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.data.yjh.R;
import com.data.yjh.adapter.GoodsParamsAdapter;
import com.data.yjh.entity.GoodsDetailsEntity;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.List;

public class GoodsParamsPop extends BottomPopupView {

    public GoodsParamsPop(Context context, List<GoodsDetailsEntity.ParamsEntity> params) {
        super(context);
        this.context=context;
        this.params=params;
    }

    List<GoodsDetailsEntity.ParamsEntity> params;
    Context context;
    GoodsParamsAdapter adapter;
    @Override
    protected int getImplLayoutId() {
        return R.layout.bottompop_goods_params;
    }



    @Override
    protected int getMaxHeight() {
        return (int) (ScreenUtils.getScreenHeight()*0.8);
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        adapter=new GoodsParamsAdapter();
        RecyclerView recyclerView=findViewById(R.id.params_rcy);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        // Entries appear in the order of the given list.
        adapter.setList(params);

        findViewById(R.id.cancel_tv).setOnClickListener(v->{
            this.dismiss();
        });
    }

}

/*
 * Centered dialog that shows a city, lets the user pick another, and sends the shown city through
 * RemoteRepository.bindArea. onCreate wires the views and then registers the popup on the default
 * EventBus. onDismiss unregisters it, so chooseAddress only receives CHOOSE_LOCATION events while
 * the popup is up. Confirm passes the current city and a Bearer token, and hands the result to an
 * AddressBindObserver that holds this popup.
 */
package com.data.yjh.pop;

import android.content.Context;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.data.yjh.R;
import com.data.yjh.entity.ProvinceBean;
import com.data.yjh.http.RemoteRepository;
import com.data.yjh.ui.home.activity.ChooseCityActivity;
import com.lxj.xpopup.core.CenterPopupView;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class ConfimAddressPop extends CenterPopupView {
    String city;
    TextView cityText;
    TextView confirmText;
    Context context;
    TextView chooseCityText;
    boolean showHint;
    TextView hintText;
    String token;
    public ConfimAddressPop(Context context,String city,String token,boolean showHint) {
        super(context);
        this.city=city;
        this.token=token;
        this.showHint=showHint;
        this.context=context;
    }

    /**
     * Runs on the main thread. It swaps the hint text and replaces city, so a later confirm or
     * city pick uses the new name.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "CHOOSE_LOCATION")
    public void chooseAddress(ProvinceBean province){
        hintText.setText("当前所选城市为");
        city=province.getName();
        cityText.setText(province.getName());
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_confirm_address;
    }

    @Override
    protected int getMaxWidth() {
        return (int) (ScreenUtils.getScreenWidth()*0.8);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.back_iv).setOnClickListener(v->{
            this.dismiss();
        });
        cityText=findViewById(R.id.message_tv);
        confirmText=findViewById(R.id.cancel_tv);
        chooseCityText=findViewById(R.id.choose_city_tv);
        hintText=findViewById(R.id.title_tv);
        cityText.setText(city);
        chooseCityText.setOnClickListener(v->{
            ChooseCityActivity.start(context, city);
        });

        confirmText.setOnClickListener(v->{
            RemoteRepository.getInstance()
                    .bindArea(city,"Bearer "+token)
                    .safeSubscribe(new AddressBindObserver(this));
        });
        // Registering last means cityText and hintText are assigned before any event can reach
        // chooseAddress.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        EventBus.getDefault().unregister(this);
    }
}

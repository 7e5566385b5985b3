/*
 * Receives JSON command strings from page script and routes each one to a native screen or action
 * according to its integer "type" field. goActivity parses the string, treats a missing "type" as
 * 0, and does nothing for codes it does not match. A malformed string or a missing required field
 * raises JSONException, which is caught and only printed, so the page gets no reply. The only
 * state is the hosting activity, which starts every screen and is finished by some commands. The
 * download dialog is posted to the UI thread, and type 9 launches only after an asynchronous
 * category request answers.
 */
package com.data.yjh.js;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.blankj.utilcode.util.LogUtils;
import com.data.yjh.MainActivity;
import com.data.yjh.entity.CategoryEntity;
import com.data.yjh.entity.OrderMsgEntity;
import com.data.yjh.http.RemoteRepository;
import com.data.yjh.http.ResultObserver;
import com.data.yjh.ui.game.BindGameActivity;
import com.data.yjh.ui.home.activity.CategoryWithGoodsActivity;
import com.data.yjh.ui.home.activity.GoodsDetailsActivity;
import com.data.yjh.ui.home.activity.OilGoodsDetailsActivity;
import com.data.yjh.ui.home.activity.PayActivity;
import com.data.yjh.ui.mine.SignActivity;
import com.data.yjh.ui.mine.activity.OilFriendCardManageActivity;
import com.data.yjh.ui.mine.activity.VipCenterActivity;
import com.zaltatia.libs.baselib.widget.alert.AlertViewHelper;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class JsBridge {
    /**
     * Context for every launch and finish; set once in the constructor.
     */
    private Activity activity;

    public JsBridge(Activity activity, WebView webView, int type) {
        this.activity = activity;
    }

    public void callPhone(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phone));
        activity.startActivity(intent);
    }

    /**
     * Page script calls this as YJH.goActivity(json); it runs on a WebView background thread, not
     * the UI thread.
     */
    @JavascriptInterface
    public void goActivity(String parameter) {
        LogUtils.e(">>>" + parameter);
        try {
            JSONObject obj = new JSONObject(parameter);
            // A command without "type" stays 0, matches no branch and does nothing, so {"id":5} is
            // a no-op.
            int type = 0;
            if (obj.has("type")) {
                type = obj.getInt("type");
            }
            if (type == 1) {                                //商品详情
                // getInt throws if "id" is missing or not numeric, ending the branch in the outer
                // catch before any launch.
                int id = obj.getInt("id");
                LogUtils.e("id = " + id);
                OilGoodsDetailsActivity.start(activity, id, 67);
            } else if (type == 2) {                         //开通超级会员
                VipCenterActivity.start(activity);
            } else if (type == 3) {                         //绑定子游戏账号
                BindGameActivity.start(activity);
            } else if (type == 4) {                         //下载游戏
                // Read before showing the dialog so a missing link stops here, and the lambda
                // captures a fixed value.
                String gameLink = obj.getString("gameLink");
                // 桥接方法在后台线程调用，弹框须在主线程创建
                activity.runOnUiThread(() -> AlertViewHelper.show(activity, "提示", "是否打开浏览器下载游戏？", "取消",
                        "确认", (dialog, which) -> {
                            // Only the confirm button opens the link; cancel just closes the
                            // dialog.
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse(gameLink));
                                // The chooser makes the user pick a browser rather than using a
                                // default silently.
                                activity.startActivity(Intent.createChooser(intent, "请选择浏览器"));
                            }
                        }));
            } else if (type == 5) {
                // The current screen is finished after the main screen starts, so back does not
                // return to this page.
                MainActivity.start(activity, 2);
                activity.finish();
            } else if (type == 6) {                 //商品详情
                int id = obj.getInt("id");
                GoodsDetailsActivity.start(activity, id);
            } else if (type == 7) {                 //返回上一页
                activity.finish();
            } else if (type == 8) {                 //支付
                // Unlike types 1 and 6, the id is read as a string; "id", "paymoney" and "account"
                // are all required.
                String id = obj.getString("id");
                double payMoney = obj.getDouble("paymoney");
                String account = obj.getString("account");
                OrderMsgEntity entity = new OrderMsgEntity();
                entity.setType(3);
                entity.setPartnerid(id);
                entity.setSumTwoMoney(payMoney);
                entity.setAccount(account);
                PayActivity.start(activity, entity);
            } else if (type == 9) {                 //按分类打开商品列表
                // The request is asynchronous; the category screen opens later inside _onNext,
                // after goActivity has returned.
                RemoteRepository.getInstance().getCategory(65, "0")
                        .safeSubscribe(new ResultObserver<List<CategoryEntity>>() {
                            @Override
                            public void _onNext(List<CategoryEntity> list) {
                                try {
                                    // The id is read inside the callback, so a bad id is caught by
                                    // the inner catch; the outer catch no longer applies by then.
                                    int categoryId = obj.getInt("id");
                                    // With no matching id the first category opens; ids [3,7,9]
                                    // with id 7 give position 1.
                                    int position = 0;
                                    for (int i = 0; i < list.size(); i++) {
                                        if (list.get(i).getId() == categoryId) {
                                            position = i;
                                            break;
                                        }
                                    }
                                    CategoryWithGoodsActivity.start(activity, position, list);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
            } else if (type == 10) {
                OilFriendCardManageActivity.start(activity);
            } else if (type == 11) {
                // 不做处理
            } else if (type == 12) {
                // Unlike type 5, this screen is not finished after launching.
                MainActivity.start(activity, 0);
            } else if (type == 13) { // 13.签到页面
                SignActivity.start(activity);

            } else if (type == 10000) { //拨打电话
                // A command without "phone" is ignored rather than failing.
                if (obj.has("phone")) {
                    callPhone(obj.getString("phone"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

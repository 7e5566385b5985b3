/*
 * Bottom sheet that shares a web link with a title, a description and the app-icon thumbnail to
 * one of two share targets. shareType sets the link and text. Type 1 builds an invitation link
 * with conversionCode as a query parameter. Type 2 builds a detail link with conversionCode in the
 * jump path and uses the caller's title. Any other shareType makes both buttons do nothing and
 * leaves the sheet open. The context is cast to Activity for the share calls, so it must be an
 * Activity.
 */
package com.data.yjh.pop;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.LogUtils;
import com.data.yjh.R;
import com.data.yjh.http.ApiConfig;
import com.zaltatia.libs.common.utils.ToastUtils;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import com.jakewharton.rxbinding3.view.RxView;

import java.util.concurrent.TimeUnit;

/**
 * 分享链接的底部弹框
 */
public class UrlSharePop extends BottomPopupView {


    Context activityContext;
    String inviterName;
    String conversionCode;
    String superiorId;
    int shareType;
    String title;

    /**
     * Constructor that takes an explicit title, which is used as the web title for shareType 2.
     */
    public UrlSharePop(Context context,String inviterName,String superiorId, String conversionCode,  String title,int shareType) {
        super(context);
        this.activityContext = context;
        this.superiorId = superiorId;
        this.inviterName =inviterName;
        this.conversionCode = conversionCode;
        this.shareType = shareType;
        this.title = title;
    }

    /**
     * Here superiorId comes before inviterName, the reverse of the other constructor. title keeps
     * its default null.
     */
    public UrlSharePop(Context context, String superiorId,String inviterName, String conversionCode, int shareType) {
        super(context);
        this.activityContext = context;
        this.superiorId = superiorId;
        this.inviterName =inviterName;
        this.conversionCode = conversionCode;
        this.shareType = shareType;
    }



    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_url_share;
    }

    @Override
    protected int getMaxWidth() {
        return XPopupUtils.getWindowWidth(getContext());
    }

    @Override
    protected int getMaxHeight() {
        return (int) (XPopupUtils.getWindowHeight(getContext()) * .8);
    }


    @Override
    protected void onCreate() {
        super.onCreate();

        /**
         * 分享给朋友
         */
        RxView.clicks(findViewById(R.id.tv_wechat_friend)).throttleFirst(1, TimeUnit.SECONDS).subscribe(u -> {
            // Throttled to one accepted tap per second, as in SharePop.
            shareTo(SHARE_MEDIA.WEIXIN);
        });

        /**
         *分享到朋友圈
         */
        RxView.clicks(findViewById(R.id.tv_wechat_moment)).throttleFirst(1, TimeUnit.SECONDS).subscribe(u -> {
            shareTo(SHARE_MEDIA.WEIXIN_CIRCLE);
        });


    }


    private void shareTo(SHARE_MEDIA shareMedia) {

        if (shareType == 1) {

            dismiss();
            // For example, superiorId "7" and conversionCode "ABC" give baseUrl +
            // "portal/home/index?superiorId=7&jump=GameShare&conversionCode=ABC".
            UMWeb web = new UMWeb(ApiConfig.baseUrl + "portal/home/index?superiorId=" + superiorId + "&jump=GameShare&conversionCode=" + conversionCode);
            web.setTitle("【示例应用】" + inviterName + "邀请您加入示例应用，享加油优惠");//标题
            web.setThumb(new UMImage((Activity)activityContext, R.mipmap.icon_log));  //缩略图
            web.setDescription("加油优惠、海量商品、丰富游戏、自用省钱、分享赚钱、邀您加入~");//描述

            new ShareAction((Activity) activityContext).setPlatform(shareMedia).withMedia(web)
                    .setCallback(shareListener).share();
        } else if (shareType == 2) {
            dismiss();
            // With the same values this gives baseUrl +
            // "portal/home/index?superiorId=7&jump=detail/ABC", so conversionCode becomes part of
            // the jump value.
            UMWeb web = new UMWeb(ApiConfig.baseUrl + "portal/home/index?superiorId=" + superiorId + "&jump=detail/" + conversionCode);
            web.setTitle(title);//标题
            web.setThumb(new UMImage((Activity)activityContext, R.mipmap.icon_log));  //缩略图
            web.setDescription("【示例应用】" + inviterName + "邀请您加入示例应用，享加油优惠");//描述

            new ShareAction((Activity) activityContext).setPlatform(shareMedia).withMedia(web)
                    .setCallback(shareListener).share();
        }


    }

    /**
     * Behaves the same as the listener in SharePop: toasts for success, failure and cancel, and
     * logs the throwable on error.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ToastUtils.show("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastUtils.show(share_media + "分享失败");
            LogUtils.e(">>>  " + throwable.toString());
            LogUtils.e(">>>  " + throwable.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtils.show("分享取消");
        }
    };

}

/*
 * Application class that installs app-wide pull-to-refresh header, initializer and footer defaults
 * when the class loads. On creation it starts the utility library, turns logging off, and
 * initializes push, verification, analytics and WeChat platform settings.
 */
package com.data.yjh;

import android.content.Context;
import android.graphics.Color;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.zaltatia.libs.CustomAppication;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshInitializer;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

public class MyApp extends CustomAppication {
    static {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.white);//全局设置主题颜色
                MaterialHeader header = new MaterialHeader(appContext);
                header.setColorSchemeColors(Color.parseColor("#222222"));

                return header;
            }
        });
        // Runs for each refresh layout and sets colorPrimary with white as its primary colors.
        SmartRefreshLayout.setDefaultRefreshInitializer(new DefaultRefreshInitializer() {
            @Override
            public void initialize(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.colorPrimary, android.R.color.white);//全局设置主题颜色
            }
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                //指定为经典Footer
                return new ClassicsFooter(context);
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();

        Utils.init(this);
        // Both the master log switch and console output are off, so LogUtils calls elsewhere, such
        // as the download error logs, print nothing.
        LogUtils.getConfig()
                .setLogSwitch(false)// 设置log总开关
                .setGlobalTag(">>>> ")// 设置log全局标签
                .setConsoleSwitch(false);// 设置是否输出到控制台开关

        // 设置为调试模式
        JPushInterface.setDebugMode(true);
        // JPush and JVerification are each started with this Application, with debug mode switched
        // on for both.
        JPushInterface.init(this);// 初始化 JPush
        JVerificationInterface.init(this);//初始化极光认证
        JVerificationInterface.setDebugMode(true);

        //初始化组件化基础库
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "umeng", UMConfigure.DEVICE_TYPE_PHONE, "");

        //微信 appid appsecret
        PlatformConfig.setWeixin("YOUR_WX_APP_ID", "YOUR_WX_APP_SECRET");
    }
}

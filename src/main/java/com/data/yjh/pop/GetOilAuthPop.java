/*
 * Centered confirmation: tapping sure builds a signed verify URL for the given mobile number,
 * opens it in WebViewActivity, then closes; tapping the title only closes. openVerifyPage makes a
 * seconds timestamp and a random tag. It joins them with the method, path, uid and the
 * alphabetically ordered query into one string. It signs that string with HmacSha1Sign keyed by
 * token, then puts the same values plus the signature into the URL query.
 */
package com.data.yjh.pop;

import android.content.Context;
import android.net.Uri;

import com.blankj.utilcode.util.ScreenUtils;
import com.data.yjh.R;
import com.data.yjh.js.WebViewActivity;
import com.data.yjh.tools.AppConfig;
import com.data.yjh.tools.HmacSha1Sign;
import com.lxj.xpopup.core.CenterPopupView;

public class GetOilAuthPop extends CenterPopupView {

    String mobile;
    Context context;

    public GetOilAuthPop(Context context, String mobile) {
        super(context);

        this.context = context;
        this.mobile = mobile;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_get_oil_auth;
    }

    @Override
    protected int getMaxWidth() {
        return (int) (ScreenUtils.getScreenWidth() * 0.8);
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        findViewById(R.id.title_tv).setOnClickListener(v -> {
            this.dismiss();
        });

        findViewById(R.id.sure_tv).setOnClickListener(v -> {
            String uid = "YOUR_MERCHANT_ID";
            String token = "YOUR_APP_SECRET";

            openVerifyPage(uid, mobile, token);

            dismiss();
        });
    }


    private void openVerifyPage(String uid, String phoneNumber, String token) {
        // Example: a clock of 5000123 ms gives sign_t 5000 seconds. The clock is read again for
        // sign_r, e.g. random5000123.
        long sign_t = System.currentTimeMillis() / 1000;
        String sign_r = "random" + System.currentTimeMillis();
        String route = AppConfig.route;

        String stringToSign = "GET|/merchant/verify|" + uid + "|" + sign_t + "|" + sign_r + "|{" +
                "mobile=" + phoneNumber +
                "&route=" + route +
                "&sign_r=" + sign_r +
                "&sign_t=" + sign_t +
                "&sign_u=" + uid + "}";

        // If signing throws, the trace is printed and the URL is still opened with an empty sign
        // value.
        String sign = "";
        try {
            sign = HmacSha1Sign.getSignature(stringToSign, token);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String url = "https://leaf.petroun.com/merchant/verify?" +
                "mobile=" + phoneNumber +
                "&sign_u=" + uid +
                "&sign_t=" + sign_t +
                "&sign_r=" + sign_r +
                "&sign=" + sign +
                "&route=" + Uri.encode(route);


        WebViewActivity.start(context,1,url);
    }
}

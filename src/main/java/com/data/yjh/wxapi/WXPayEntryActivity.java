package com.data.yjh.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.data.yjh.tools.pay.wechat.WeChatPayHelper;

/**
 * The screen WeChat opens (by this fixed name) with the outcome of a payment; it hands the outcome
 * to WeChatPayHelper and closes.
 */
public class WXPayEntryActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WeChatPayHelper.getInstance(this).handleIntent(getIntent());
        finish();
    }
}

/*
 * Hosts a WebView that loads a URL passed in the launch intent and exposes a JsBridge to page
 * script under the name "YJH". start packs the "type" and "url" extras, initView reads them,
 * configures settings and installs the clients, and loadData adds the session token and loads the
 * page. The view client closes the screen on a payment-success URL and hands one app-launch URL to
 * another app; the chrome client drives the progress bar, the title and an image picker answered
 * in onActivityResult. finishedUrl, updated after every page finishes, decides whether back walks
 * web history or leaves the screen.
 */
package com.data.yjh.js;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.blankj.utilcode.util.LogUtils;
import com.data.yjh.R;
import com.data.yjh.binding.ActivityWebBinding;
import com.data.yjh.tools.AppConfig;
import com.data.yjh.tools.AppPreferences;
import com.data.yjh.view.ProgressController;
import com.zaltatia.libs.baselib.framework.base.baseactivity.BaseActivty;
import com.zaltatia.libs.baselib.widget.title.TitleBarView;
import com.zaltatia.libs.common.utils.ToastUtils;

import org.simple.eventbus.EventBus;

public class WebViewActivity extends BaseActivty<ActivityWebBinding> {

    /**
     * Starts as the intent extra and may be rewritten with a token in loadData.
     */
    private String url;
    /**
     * -1 when the launcher gave no type.
     */
    private int type;
    private JsBridge jsBridge;
    private ProgressController progressController;

    @Override
    protected void setTitleBar(TitleBarView titleBarView) {

    }

    @Override
    public int getLayout() {
        return R.layout.activity_web;
    }


    /**
     * The extras written here are the ones initView reads back by the same keys.
     */
    public static void start(Context context, int type, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }


    @Override
    public void initDatas() {
    }

    @SuppressLint("JavascriptInterface")
    @Override
    public void initView(Bundle savedInstanceState) {
        type = getIntent().getIntExtra("type", -1);
        url = getIntent().getStringExtra("url");
        getIntent().getStringExtra("message");
        jsBridge = new JsBridge(activity, binding.webView, type);
        initWebSettings();
        binding.webView.setWebViewClient(webViewClient);
        binding.webView.setWebChromeClient(webChromeClient);
        // Registered before loadData loads the page, since an added interface is only visible to
        // pages loaded afterwards.
        binding.webView.addJavascriptInterface(jsBridge, "YJH");
        // Created before any load, because onProgressChanged calls it on every progress step.
        progressController = new ProgressController(binding.progressBar);
        initBaseViews();

        // The title bar's back text goes through onBackPressed so it follows the same history
        // rules as the device key.
        titleBar.setOnLeftTextClickListener(view -> onBackPressed());
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebSettings() {
        WebSettings setting = binding.webView.getSettings();
        // Needed for page scripts and for the "YJH" bridge to be callable.
        setting.setJavaScriptEnabled(true);
        // Remote inspection is turned on only in debuggable builds, and the call needs KitKat or
        // later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            binding.webView.setWebContentsDebuggingEnabled(true); //在4.4以上的调试版中加入对chrome://inspect/#devices的支持
        }

        setting.setUseWideViewPort(true);//设置此属性，可任意比例缩放。大视图模式
        setting.setLoadWithOverviewMode(true);//和setUseWideViewPort(true)一起解决网页自适应问题

        setting.setSupportZoom(false);//是否可缩放，默认true
        setting.setBuiltInZoomControls(false);//是否显示缩放按钮，默认false
        setting.setDisplayZoomControls(false);

        setting.setDatabaseEnabled(true);
        setting.setDomStorageEnabled(true);

        setting.setGeolocationEnabled(true);//启用地理定位
        // Local files may load, but file-URL pages cannot read other files or reach other origins.
        setting.setAllowFileAccess(true);
        setting.setAllowFileAccessFromFileURLs(false);
        setting.setAllowUniversalAccessFromFileURLs(false);
        setting.setJavaScriptCanOpenWindowsAutomatically(true);//允许JS弹窗
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void loadData() {
        LogUtils.e(">>>> url = " + url);
        // Every other substring tested contains "sign", so any URL containing "sign" is loaded
        // unchanged; a URL without it, such as a/index, becomes a/index?token= followed by the
        // session id.
        if (!url.contains("sign_u") && !url.contains("sign_t") && !url.contains("sign_r") && !url.contains("sign")) {
            url = url + "?token=" + AppPreferences.getInstence(activity).SeesionId();
        }
        binding.webView.loadUrl(url);
    }

    private String loadingUrl;
    /**
     * Starts as "" so onBackPressed can call contains before any page has finished.
     */
    private String finishedUrl = "";

    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            super.onPageStarted(webView, url, bitmap);
            // 不记录携带 token 的查询参数
            int queryStart = url.indexOf('?');
            LogUtils.e(">>>>>" + (queryStart >= 0 ? url.substring(0, queryStart) : url));

            loadingUrl = url;
            // Posts 1 under the "OIL_PAY_SUCCESS" tag and closes, so the app learns of the payment
            // without the page calling the bridge.
            if (url.contains(AppConfig.OIL_PAY_SUCCESS_URL)) {
                EventBus.getDefault().post(1, "OIL_PAY_SUCCESS");
                finish();
            }
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
            finishedUrl = url;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
            String url;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                url = request.getUrl().toString();
            } else {
                url = null;
            }
            if (parseScheme(url)) {
                try {
                    // The link is parsed as an intent: URI; BROWSABLE plus a cleared component
                    // limits the target to activities that accept browser links. If none is found,
                    // a toast is shown and the WebView still does not load the URL.
                    Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    startActivity(intent);
                } catch (Exception e) {
                    ToastUtils.show("未找到可打开的应用");
                }
                return true;
            }
            // false lets the WebView load every other URL itself.
            return false;

        }

        // Matches any URL containing the app-launch path, wherever it appears.
        public boolean parseScheme(String url) {
            if (url.contains("platformapi/startApp")) {
                return true;
            }
            return false;
        }

    };

    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView webView, int progress) {
            super.onProgressChanged(webView, progress);
            // Errors from the controller are swallowed so the bar still receives its value below.
            try {
                progressController.onProgressChange(progress);
                // The bar is hidden only at 100 and shown again when the next load starts.
                if (progress == 100) {
                    binding.progressBar.setVisibility(View.GONE);

                } else {
                    binding.progressBar.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
            }
            binding.progressBar.setProgress(progress);
        }


        @Override
        public void onReceivedTitle(WebView webView, String title) {
            super.onReceivedTitle(webView, title);
            // The page's own title replaces the title bar text each time a page reports one.
            titleBar.setTitleMainText(title);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            // Offers only images from shared storage, one at a time.
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // Request code 99 is the one onActivityResult checks before answering the page.
            startActivityForResult(intent, 99);
            // Kept so onActivityResult can answer the page's request after the picker closes.
            WebViewActivity.this.filePathCallback = filePathCallback;
            return true;
        }
    };

    private ValueCallback<Uri[]> filePathCallback;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 99) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                Uri uri = data.getData();
                Uri[] uris = new Uri[]{uri};
                // A single picked image is returned as a one-element array.
                filePathCallback.onReceiveValue(uris);
            } else {
                // On cancel or no data an empty array is returned, so the page's pending chooser
                // request still completes.
                filePathCallback.onReceiveValue(new Uri[]{});
            }
        }
    }

    @Override
    public void onBackPressed() {
        // When the last finished page is on either listed host, back closes the screen at once
        // instead of going back through web history.
        if (finishedUrl.contains("leaf.petroun.com") || finishedUrl.contains("bolepipe.petroun.com")) {
            super.onBackPressed();
        } else {
            if (binding.webView.canGoBack()) {
                binding.webView.goBack();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onDestroy() {
        // The WebView is emptied and destroyed before the base teardown; it cannot be used after
        // destroy.
        binding.webView.removeAllViews();
        binding.webView.clearCache(true);
        binding.webView.destroy();
        super.onDestroy();
    }


}

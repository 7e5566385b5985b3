/*
 * Shows the user agreement inside a centered popup, using a Tencent X5 WebView that loads a fixed
 * agreement URL. onCreate finds the WebView, applies its settings, attaches the page and chrome
 * clients, sets up the progress controller and only then starts the load. The accept button stores
 * a true read flag in AppPreferences and closes the popup. The decline button stores false and
 * exits the whole app through AppManager.
 */
package com.data.yjh.pop;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.data.yjh.R;
import com.data.yjh.tools.AppPreferences;
import com.data.yjh.view.ProgressController;
import com.zaltatia.libs.baselib.framework.tools.AppManager;
import com.lxj.xpopup.core.CenterPopupView;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * description: 用户协议
 */
public class PrivateDealPop extends CenterPopupView {

    /**
     * Kept so the buttons can reach AppPreferences, and AppManager on exit, after construction.
     */
    Context context;

    public PrivateDealPop(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_pri_deal;
    }

    @Override
    protected int getMaxWidth() {
        // Caps the width at 80% of the screen width, so a 1080 px wide screen gives 864 px.
        return (int) (ScreenUtils.getScreenWidth() * 0.8);
    }

    @Override
    protected int getMaxHeight() {
        // Caps the height at 70% of the screen height, so a 2340 px tall screen gives 1638 px.
        return (int) (ScreenUtils.getScreenHeight() * 0.7);
    }

    WebView webView;
    String treatyUrl = "http://small.example/link/treaty/ANZHUOHIDE/";

    /**
     * Built in onCreate before loadUrl, so it exists before the load starts reporting progress.
     */
    private ProgressController progressHelper;


    @SuppressLint("SetJavaScriptEnabled")
    private void initWebSettings() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= 19) {
            // Remote inspection of the page is turned on only when the app is built debuggable,
            // and only on API 19 and above.
            webView.setWebContentsDebuggingEnabled(
                    (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setAllowFileAccess(true);
        // Local files may still be opened, but scripts in file URLs cannot reach other file or web
        // origins.
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        webView = findViewById(R.id.webView);

        initWebSettings();
        webView.setWebViewClient(pageClient);
        webView.setWebChromeClient(chromeClient);
        // The same pblWebload bar is also updated directly in onProgressChanged.
        progressHelper = new ProgressController(findViewById(R.id.pblWebload));
        webView.loadUrl(treatyUrl);


        findViewById(R.id.tv_ok).setOnClickListener(v -> {
            AppPreferences.getInstence(context).setIsReadPriateDeal(true);
            dismiss();
        });

        findViewById(R.id.tv_no).setOnClickListener(v -> {
            AppPreferences.getInstence(context).setIsReadPriateDeal(false);
            AppManager.getInstance().AppExit(context);
        });

    }


    /**
     * Set to the URL of the last page that finished loading.
     */
    private String currentUrl;

    /**
     * Field initializers run at construction, so this client and chromeClient already exist when
     * onCreate attaches them. Its webView parameter hides the field of the same name.
     */
    private WebViewClient pageClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {
            super.onPageStarted(webView, url, favicon);

        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
            currentUrl = url;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
            // Below API 26, every link the page tries to follow is dropped: the agreement URL is
            // reloaded and true marks the request as handled. On API 26 and above, false lets the
            // WebView load the requested URL itself.
            if (Build.VERSION.SDK_INT < 26) {
                webView.loadUrl(treatyUrl);
                return true;
            } else {
                return false;
            }
        }


    };


    private WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            super.onProgressChanged(webView, newProgress);
            try {
                // The try lets the setProgress call below still run if the controller or the
                // visibility change throws.
                progressHelper.onProgressChange(newProgress);
                // newProgress runs from 0 to 100, so the bar is hidden only when it reports 100,
                // for example 100 gives GONE and 99 gives VISIBLE.
                findViewById(R.id.pblWebload).setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
            } catch (Exception e) {

            }
            ((ProgressBar) findViewById(R.id.pblWebload)).setProgress(newProgress);
        }

        @Override
        public void onReceivedTitle(WebView webView, String title) {
            super.onReceivedTitle(webView, title);


        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            // Returning true claims the file-chooser request. The callback is not called here.
            return true;
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            super.openFileChooser(valueCallback, acceptType, capture);
            // The older file-chooser hook only logs the accept type and capture values after the
            // base call.
            LogUtils.e(">> " + acceptType);
            LogUtils.e(">> " + capture);
        }
    };
}

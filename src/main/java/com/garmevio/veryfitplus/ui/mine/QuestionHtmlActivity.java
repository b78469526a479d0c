/*
 * Shows one problem detail page in a web view. initView builds the page address from the id passed
 * in the intent and a stored isNight flag. initData then enables JavaScript, attaches the two
 * clients and loads that address, so it must run after initView or an empty address is loaded. The
 * view client keeps every link inside the same view, and the chrome client drives the progress
 * bar.
 */
package com.garmevio.veryfitplus.ui.mine;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.garmevio.odmframework.device.RetrofitClient;
import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.common.BaseActivity;
import com.vallelia.library.utils.SPUtils;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * Describe:   问题详情
 */
public class QuestionHtmlActivity extends BaseActivity {

    @Bind(R.id.webView)
    WebView mWebView;
    @Bind(R.id.myProgressBar)
    ProgressBar WebProgressbar;

    /**
     * Page address built in initView; it stays empty until then.
     */
    private String url = "";
    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_question_html;
    }

    @Override
    public void initView() {
        // The extra carries the problem id and goes into the query unencoded; a missing extra
        // appends the text null.
        String webStart = getIntent().getStringExtra("Strage_url");
        // The flag defaults to true when it was never stored, so the page is requested with
        // model=1 unless isNight was saved as false.
        if(((Boolean) SPUtils.get("isNight", true)).booleanValue()) {
            url = RetrofitClient.server("http://faq.example/") + "prd/app/problemDetail.html?id=" + webStart + "&model=1";
        }else{
            url = RetrofitClient.server("http://faq.example/") + "prd/app/problemDetail.html?id=" + webStart + "&model=0";
        }
        mWebView.setBackgroundColor(getResources().getColor(R.color.app_bg)) ;
    }

    @Override
    public void initData() {
        initWebViewSettings();
        mWebView.setWebViewClient(webViewClient);
        mWebView.setWebChromeClient(webChromeClient);
        mWebView.loadUrl(url);
    }

    private void initWebViewSettings() {
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
    }

    /**
     * Loading the link in the same view and returning true keeps navigation inside this activity
     * instead of handing it to another app.
     */
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {

            webView.loadUrl(url);
            return true;
        }
    };

    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView webView, int i) {
            // Progress events can arrive after the activity is destroyed or its views are unbound,
            // when the bar is null.
            if (isDestroyed()) {
                return;
            }
            if (WebProgressbar == null) {
                return;
            }
            // At 100 the bar is filled and then hidden with GONE; other values re-show a bar
            // that is not visible.
            if (i == 100) {
                WebProgressbar.setProgress(100);
                WebProgressbar.setVisibility(View.GONE);
            } else {
                if (View.VISIBLE != WebProgressbar.getVisibility()) {
                    WebProgressbar.setVisibility(View.VISIBLE);
                }
                WebProgressbar.setProgress(i);
            }
            super.onProgressChanged(webView, i);
        }
    };
}

/*
 * Shows one week's report as a web page and lets the user share its address by tapping the title.
 * initData reads the user id from preferences, and the start date, end date and index from the
 * extras sent by the list screen. It builds the report URL from these as query parameters, adds a
 * model flag taken from the night-mode preference, and loads the page. webViewClient keeps link
 * navigation inside this view, and webChromeClient drives the progress bar until loading reaches
 * 100.
 */
package com.garmevio.veryfitplus.ui.mine;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.garmevio.odmframework.device.RetrofitClient;
import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.common.BaseActivity;
import com.garmevio.veryfitplus.ui.listener.ShareListener;
import com.garmevio.veryfitplus.ui.view.DialogUtil;
import com.garmevio.veryfitplus.ui.view.TitleView;
import com.vallelia.library.utils.NetWorkUtil;
import com.vallelia.library.utils.SPUtils;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.solmeza.multi.util.DebugLog;

public class WeeklyDetailActivity extends BaseActivity {

    @Bind(R.id.myProgressBar)
    ProgressBar webProgressbar;
    @Bind(R.id.webView)
    WebView mWebView;
    @Bind(R.id.title)
    TitleView mTitle;
    /**
     * Stored in a field so the title's share action offers exactly the address that was loaded.
     */
    String url;
    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_weeklydetail;
    }

    @Override
    public void initView() {
        mWebView.setBackgroundColor(getResources().getColor(R.color.app_bg));
    }

    @Override
    public void initData() {
        String userId = (String) SPUtils.get("CURRENT_USER_ID_KEY", "");
        String startDate=getIntent().getStringExtra("startDate");
        String endDate=getIntent().getStringExtra("endDate");
        String index=getIntent().getStringExtra("index");
        // JavaScript and both clients are set before loadUrl so the first page runs scripts and
        // reports its progress.
        initWebViewSettings();
        mWebView.setWebViewClient(webViewClient);
        mWebView.setWebChromeClient(webChromeClient);
        // model is "1" when the isNight preference is true, which is also the default when it is
        // unset, and "0" otherwise.
        url = RetrofitClient.server("http://weekly-report.example/") + "prd/report/report.html?" + "userId=" + userId + "&startDate=" + startDate + "&"
                +"endDate=" + endDate+"&" +"index=" + index+"&model=" + ((boolean)SPUtils.get("isNight", true)?"1":"0");
        mWebView.loadUrl(url);
        DebugLog.d("url=" + url);

        mTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Being offline only shows a toast; the share dialog opens either way.
                if(!NetWorkUtil.isNetWorkConnected(mActivity)){
                    toastMsg(R.string.network_unavailable);
                }
                DialogUtil.showShareUrlDialog(WeeklyDetailActivity.this, url, new ShareListener(WeeklyDetailActivity.this));
            }
        });
    }
    private void initWebViewSettings() {
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
    }
    private WebViewClient webViewClient = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every requested URL is loaded into this same view. Returning true marks the
            // navigation as handled here, so it is not passed on elsewhere.
            view.loadUrl(url);
            return true;
        }
    };

    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar is filled and then hidden. Below 100 it is shown again if it was
            // hidden, so a later load (for example, a followed link) brings it back. The null
            // checks skip the update once unbind has cleared the field.
            if (newProgress == 100) {
                if (null != WeeklyDetailActivity.this.webProgressbar) {
                    WeeklyDetailActivity.this.webProgressbar.setProgress(100);
                    WeeklyDetailActivity.this.webProgressbar.setVisibility(View.GONE);
                }
            } else {
                if (null != WeeklyDetailActivity.this.webProgressbar) {
                    if (View.VISIBLE != WeeklyDetailActivity.this.webProgressbar.getVisibility()) {
                        WeeklyDetailActivity.this.webProgressbar.setVisibility(View.VISIBLE);
                    }
                    WeeklyDetailActivity.this.webProgressbar.setProgress(newProgress);
                }
            }
            super.onProgressChanged(view, newProgress);
        }
    };
}

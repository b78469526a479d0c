/*
 * Displays the user agreement page in a web view, picking the page's theme from a stored
 * night-mode flag. initData enables JavaScript, installs a client that keeps navigation in the
 * view and a chrome client that shows load progress, and then loads the URL.
 */
package com.garmevio.veryfitplus.ui.setting;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.common.BaseActivity;
import com.vallelia.library.utils.SPUtils;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.solmeza.multi.util.DebugLog;

public class UserAgreementActivity extends BaseActivity {

    @Bind(R.id.webView)
    WebView mWebView;
    @Bind(R.id.myProgressBar)
    ProgressBar WebProgressbar;
    private String url;

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_user_agreement;
    }

    @Override
    public void initView() {
        mWebView.setBackgroundColor(this.getResources().getColor(R.color.app_bg));
    }

    @Override
    public void initData() {
        initWebViewSettings();

        mWebView.setWebViewClient(webViewClient);
        mWebView.setWebChromeClient(webChromeClient);
        // The model parameter is 1 when the stored isNight flag is true or absent, since it
        // defaults to true, and 0 when it is false. The stored value must be a Boolean for the
        // cast to succeed.
        url = "http://app.example/prd/app/userAgreement.html?model="+((boolean)SPUtils.get("isNight",true)?1:0);
        mWebView.loadUrl(url);

        DebugLog.d("url="+url);
    }

    private void initWebViewSettings() {
        mWebView.getSettings().setJavaScriptEnabled(true);
    }


    private WebViewClient webViewClient = new WebViewClient(){
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String s) {
            // Keeps every followed link inside this view instead of handing it to another app.
            webView.loadUrl(s);
            return true;
        }
    };

    private WebChromeClient webChromeClient = new WebChromeClient(){

        @Override
        public void onProgressChanged(WebView webView, int progress) {
            // At 100 the bar is filled and hidden; any lower value reshows the bar if it is hidden
            // and sets the new value.
            if (progress == 100) {
                WebProgressbar.setProgress(100);
                WebProgressbar.setVisibility(View.GONE);

            } else {
                if (View.VISIBLE != WebProgressbar.getVisibility()) {
                    WebProgressbar.setVisibility(View.VISIBLE);
                }
                WebProgressbar.setProgress(progress);
            }

            super.onProgressChanged(webView, progress);
        }
    };

}

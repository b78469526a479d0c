/*
 * Shows the usage guide as a web page. When the network is up, it picks a numeric language code
 * from the device locale, appends that code and the bound device's id to a viewer URL, and loads
 * the result in the web view. A WebViewClient keeps every navigation inside the same view. A
 * WebChromeClient drives the progress bar until the page reports 100.
 */
package com.garmevio.veryfitplus.ui.setting;

import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.garmevio.odmframework.dao.DongHaDao;
import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.common.BaseActivity;
import com.garmevio.veryfitplus.ui.view.TitleView;
import com.vallelia.library.utils.NetWorkUtil;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.solmeza.multi.util.DebugLog;

import java.util.HashMap;
import java.util.Locale;

/**
 * Des:使用指南
 * <p>
 */
public class UseDirectionActivity extends BaseActivity {

    @Bind(R.id.webView)
    WebView mWebView;
    @Bind(R.id.title)
    TitleView titleView;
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
        titleView.setCenterText(getString(R.string.setting_use_direction));
    }

    @Override
    public void initData() {

        // With no connection, only a toast is shown; url stays null and the web view loads
        // nothing.
        if(!NetWorkUtil.isNetWorkConnected(getApplicationContext())){
            toastMsg(R.string.load_fail);
            return;
        }
        // Must run before the URL is built, because it sets curLangauage, which is dereferenced
        // there.
        initLangauage();

        String deviceId = DongHaDao.getInstance().getDeviceDomain().getDeviceId();

        url =  "http://app.example/prd/app/pdfjs/web/viewer.html?code="+curLangauage.code+"&firmwreId="+deviceId+"";

        DebugLog.d("useDirection.url="+url);

        initWebViewSettings();
        mWebView.setWebViewClient(webViewClient);
        mWebView.setWebChromeClient(webChromeClient);

        mWebView.loadUrl(url);
    }


    private void initWebViewSettings() {
        mWebView.getSettings().setJavaScriptEnabled(true);
    }

    private WebViewClient webViewClient = new WebViewClient(){
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String s) {
            webView.loadUrl(s);
            return true;
        }
    };

    private WebChromeClient webChromeClient = new WebChromeClient(){

        @Override
        public void onProgressChanged(WebView webView, int progress) {
            // Skips the view updates once the activity is finishing.
            if (!isFinishing()) {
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
        }
    };

    /* 获取当前国别 */
    HashMap<String,LangauagesBean> langauages = new HashMap<>();
    LangauagesBean curLangauage;
    private void initLangauage() {

        // Each entry's 1-based position becomes its code: cn is 1, en is 2, ja is 11 and pl is 13.
        String[] langs = {"cn","en","pt","de","it","fr","es","ru","cs","hu","ja","ko","pl"};//语言

        String language = "";
        Locale locale = null;
        if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.N ){
            locale = LocaleList.getDefault().get(0);
        }else {
            locale = Locale.getDefault();
        }

        // Rebuilds the map on each call; repeated puts simply overwrite the same keys.
        for(int i = 0;i<langs.length;i++){
            LangauagesBean bean = new LangauagesBean();
            bean.code = (i+1) + "";
            bean.language = langs[i] ;
            langauages.put(langs[i],bean);
        }

        language = locale.getLanguage()+"-"+locale.getCountry();
        DebugLog.d("language="+language);

        // The lowercased country is tried first, then the language. de-DE maps by country to de,
        // code 4. en-US has no us entry, so it falls back to the language en, code 2. zh-CN maps
        // by country to cn, code 1.
        String key = langauages.containsKey(locale.getCountry().toLowerCase()) ? locale.getCountry().toLowerCase() : locale.getLanguage();
        if(!TextUtils.isEmpty(key) && langauages.containsKey(key) ){
            curLangauage = langauages.get(key);
        }else {
            //默认返回英文
            curLangauage = langauages.get("en");
        }
    }

    class LangauagesBean {
        public String code;
        public String language;
    }
}

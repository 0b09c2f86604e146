/*
 * Shows a server page in a WebView, picking the page by the "is" extra (2 when absent), which is
 * appended to Contras.BASE_URL as homepages?is=N. The screen has no presenter or view, so
 * createPresenter and createView both return null.
 */
package com.pet.factory.ola.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pet.factory.ola.R;
import com.pet.factory.ola.base.BaseActivity;
import com.pet.factory.ola.base.BasePresenter;
import com.pet.factory.ola.base.BaseView;
import com.pet.factory.ola.common.Contras;

public class WebViewActivity extends BaseActivity {

    @BindView(R.id.webview)
    WebView webview;

    int is;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        ButterKnife.bind(this);
        is = getIntent().getIntExtra("is",2);
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setBuiltInZoomControls(true);
        // Setting a WebViewClient keeps link navigation inside this WebView instead of handing it
        // to another app.
        webview.setWebViewClient(new WebViewClient());
        // With no extra, the address is BASE_URL followed by homepages?is=2.
        String url = Contras.BASE_URL + "homepages?is=" + is;
        webview.loadUrl(url);
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }
}

/*
 * Hosts a WebView with a back button for pages that other screens open, such as the notes link
 * from ForOneLawyerAdviserActivity. initData stores the title extra, which the page-title callback
 * later reads to decide whether to overwrite the bar.
 */
package com.pellevel.app.lawyer.modules.setting;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.pellevel.app.lawyer.R;
import com.pellevel.app.lawyer.modules.base.BaseActivity;
import com.pellevel.app.lawyer.utils.StringUtils;

/**
 * Shows the web page given by the "url" extra. The "title" extra, when present, is the screen
 * title; otherwise the page's own title is shown.
 */
public class HelpActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_tile)
    TextView tvTile;
    @BindView(R.id.webview)
    WebView webView;

    /**
     * Null or empty means no fixed title, which lets page titles through.
     */
    private String title;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        title = getIntent().getStringExtra("title");
        if (!StringUtils.isEmpty(title)) {
            tvTile.setText(title);
        }
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initView() {
        // The pages route by the part after '#', which needs JavaScript.
        webView.getSettings().setJavaScriptEnabled(true);
        // DOM storage lets the loaded pages use localStorage and sessionStorage.
        webView.getSettings().setDomStorageEnabled(true);
        // Links open inside this WebView rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                super.onReceivedTitle(view, pageTitle);
                if (StringUtils.isEmpty(title)) {
                    tvTile.setText(pageTitle);
                }
            }
        });
        String url = getIntent().getStringExtra("url");
        // Without a url the WebView stays blank, but the screen still opens and back still works.
        if (!StringUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }
}

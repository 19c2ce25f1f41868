package com.galvera.Galvera.view;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The SDK's web pages. Prefetched files are served from the local cache.
 */
public class GalveraActivity extends Activity {
    // The open one, if any.
    static GalveraActivity a_3;
    private WebView b;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.b = new WebView(this);
        this.b.setWebViewClient(new WebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return com.galvera.Galvera.communication.c.f.a(request.getUrl().toString());
            }
        });
        setContentView(this.b);
        a_3 = this;
        a(getIntent().getStringExtra("url"));
    }

    void a(String url) {
        this.b.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        if (a_3 == this) {
            a_3 = null;
        }
        super.onDestroy();
    }
}

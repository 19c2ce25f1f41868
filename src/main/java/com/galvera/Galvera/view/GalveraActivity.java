/*
 * Shows pages in a WebView that first offers every resource request to f.a; a null answer lets the
 * WebView load that resource from the network as usual. The static open field lets other code load
 * a new URL into this screen instead of starting a new one.
 */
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
    static GalveraActivity open;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.webView = new WebView(this);
        this.webView.setWebViewClient(new WebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return com.galvera.Galvera.communication.c.f.a(request.getUrl().toString());
            }
        });
        setContentView(this.webView);
        // Registered before the first load, so a later request can reuse this screen.
        open = this;
        load(getIntent().getStringExtra("url"));
    }

    void load(String url) {
        this.webView.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        // Cleared only while it still points at this instance, so a newer activity that registered
        // after this one stays reachable.
        if (open == this) {
            open = null;
        }
        super.onDestroy();
    }
}

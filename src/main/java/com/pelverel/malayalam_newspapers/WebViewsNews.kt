package com.pelverel.malayalam_newspapers

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity

/**
 * Loads the link that MainActivity passes in the extra "NewsLink" in a WebView that fills the screen.
 */
class WebViewsNews : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webView = WebView(this)
        setContentView(webView)
        webView.settings.javaScriptEnabled = true
        // With a client set, links open inside this WebView instead of in a browser.
        webView.webViewClient = WebViewClient()
        // The !! throws if the activity is started without the "NewsLink" extra, before anything
        // loads.
        webView.loadUrl(intent.getStringExtra("NewsLink")!!)
    }
}

/*
 * Checks under Robolectric that JuLangSdkWebView is both a WebView and a WebContainer, and that
 * loadUrl reaches the shadow unchanged. It also checks that JuLangSdkWebInterface can be built on
 * that view.
 */
package com.ju.lang.ad.web

import android.webkit.WebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.WebContainer

@RunWith(RobolectricTestRunner::class)
class AdWebTest {
    @Test
    fun theAdWebViewLoadsAPageAndCarriesTheJsInterface() {
        val context = RuntimeEnvironment.getApplication()
        val webView = JuLangSdkWebView(context, Robolectric.buildAttributeSet().build())
        // The casts to Any make both checks real run-time type tests.
        assertTrue((webView as Any) is WebView && (webView as Any) is WebContainer)
        webView.loadUrl("http://127.0.0.1/ad.html")
        assertEquals("http://127.0.0.1/ad.html", shadowOf(webView).lastLoadedUrl)
        // Passes the view both as its WebView and as its container; the test only requires that
        // the constructor does not throw.
        JuLangSdkWebInterface(context, webView, webView)
    }
}

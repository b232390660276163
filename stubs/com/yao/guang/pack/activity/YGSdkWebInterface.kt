// Stand-in for the ad SDK's JS interface: keeps the web view and its container.
package com.yao.guang.pack.activity

import android.content.Context
import android.webkit.WebView
import unnamed.WebContainer

open class YGSdkWebInterface(val context: Context, val webView: WebView, val container: WebContainer)

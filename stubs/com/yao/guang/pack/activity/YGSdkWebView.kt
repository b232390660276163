// Stand-in for the ad SDK's web view: a plain WebView.
package com.yao.guang.pack.activity

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

open class YGSdkWebView(context: Context, attrs: AttributeSet) : WebView(context, attrs)

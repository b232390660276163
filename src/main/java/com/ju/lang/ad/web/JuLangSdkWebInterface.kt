package com.ju.lang.ad.web

import android.content.Context
import android.webkit.WebView
import com.yao.guang.pack.activity.YGSdkWebInterface
import unnamed.WebContainer

class JuLangSdkWebInterface(context: Context, webView: WebView, container: WebContainer) : YGSdkWebInterface(context, webView, container)

package com.ju.lang.ad.web

import android.content.Context
import android.util.AttributeSet
import com.yao.guang.pack.activity.YGSdkWebView
import unnamed.WebContainer

class JuLangSdkWebView(context: Context, attrs: AttributeSet) : YGSdkWebView(context, attrs), WebContainer

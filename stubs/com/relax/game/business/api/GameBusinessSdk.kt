// Stand-in for the relax game business SDK: only what this app calls.
package com.relax.game.business.api

import android.app.Application

object GameBusinessSdk {
    private lateinit var application: Application

    fun init(application: Application) {
        this.application = application
    }

    fun getAppVersionName(): String =
        application.packageManager.getPackageInfo(application.packageName, 0).versionName ?: ""
}

/*
 * Holds the process's Application for the other singletons; getApplication throws until init has
 * run.
 */
package com.valmefen.dong

import android.app.Application

object LingDongSdk {
    private lateinit var application: Application

    fun init(application: Application) {
        this.application = application
    }

    fun getApplication(): Application = application
}

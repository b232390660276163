/*
 * Sets the process up at start: it stores the Application in both SDK singletons before anything
 * reads them, then names the uninstall activity as the one a tap on the wallpaper ball opens.
 */
package com.ju.lang.uninstall

import android.app.Application
import com.ju.lang.web.page.JuLangUninstallActivity
import com.relax.game.business.api.GameBusinessSdk
import com.valmefen.dong.LingDongSdk
import com.valmefen.dong.wallpaper.LingDongWallpaperModule

class JuLangApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        LingDongSdk.init(this)
        GameBusinessSdk.init(this)
        LingDongWallpaperModule.instance.launchClazz = JuLangUninstallActivity::class.java
    }
}

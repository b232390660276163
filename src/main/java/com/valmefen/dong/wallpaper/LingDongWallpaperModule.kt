/*
 * Keeps one process-wide instance that carries the ball's launch activity. It answers two
 * questions from the Application: whether the battery is charging, and whether the install day is
 * over.
 */
package com.valmefen.dong.wallpaper

import android.content.Context
import android.os.BatteryManager
import com.relax.game.utils.util.DateTimeUtil
import com.valmefen.dong.LingDongSdk

class LingDongWallpaperModule {
    companion object {

        /**
         * Built on first use under a lock, so every caller shares the one instance and the
         * launchClazz that the Application sets on it.
         */
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { LingDongWallpaperModule() }
    }

    /** The activity a tap on the wallpaper ball opens. */
    lateinit var launchClazz: Class<*>

    fun isDrawChargeBall(): Boolean {
        val batteryManager = LingDongSdk.getApplication().getSystemService(Context.BATTERY_SERVICE) as BatteryManager
        return batteryManager.isCharging
    }

    /**
     * True only when DateTimeUtil.machi gives different yyyyMMdd_zh strings for the first install
     * time and for now.
     */
    fun todayIsNotNewUser(): Boolean {
        val application = LingDongSdk.getApplication()
        val installTime = application.packageManager.getPackageInfo(application.packageName, 0).firstInstallTime
        return DateTimeUtil.machi(installTime, DateTimeUtil.FormatTimeType.yyyyMMdd_zh) !=
                DateTimeUtil.machi(System.currentTimeMillis(), DateTimeUtil.FormatTimeType.yyyyMMdd_zh)
    }
}

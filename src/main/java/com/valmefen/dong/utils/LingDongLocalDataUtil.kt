/*
 * Persists three wallpaper values in the private preferences file "ling_dong_wallpaper". Every
 * property read or write goes straight to that file. Writes use apply(), so they show in memory at
 * once and reach disk later. Missing keys read as "", 0 and false.
 */
package com.valmefen.dong.utils

import android.content.Context
import android.content.SharedPreferences
import com.valmefen.dong.LingDongSdk

object LingDongLocalDataUtil {
    private const val KEY_LAST_SET_WALLPAPER_TIME = "last_set_wallpaper_time"
    private const val KEY_LAST_DRAW_WALLPAPER_BALL_TIME = "last_draw_wallpaper_ball_time"
    private const val KEY_WALLPAPER_FIRST_DAY_SHOW_BALL = "wallpaper_first_day_show_ball"

    /**
     * Fetched on every access, so LingDongSdk.init must have run before the first read or write.
     */
    private val preferences: SharedPreferences
        get() = LingDongSdk.getApplication().getSharedPreferences("ling_dong_wallpaper", Context.MODE_PRIVATE)

    var lastSetWallpaperTime: String
        get() = preferences.getString(KEY_LAST_SET_WALLPAPER_TIME, "") ?: ""
        set(value) = preferences.edit().putString(KEY_LAST_SET_WALLPAPER_TIME, value).apply()

    val lastDrawWallpaperBallTime: Long
        get() = preferences.getLong(KEY_LAST_DRAW_WALLPAPER_BALL_TIME, 0)

    /**
     * Stores the current clock time, not a value from the caller, so a reading of 0 means it has
     * never been called.
     */
    fun setLastDrawWallpaperBallTime() {
        preferences.edit().putLong(KEY_LAST_DRAW_WALLPAPER_BALL_TIME, System.currentTimeMillis()).apply()
    }

    var wallpaperFirstDayShowBall: Boolean
        get() = preferences.getBoolean(KEY_WALLPAPER_FIRST_DAY_SHOW_BALL, false)
        set(value) = preferences.edit().putBoolean(KEY_WALLPAPER_FIRST_DAY_SHOW_BALL, value).apply()
}

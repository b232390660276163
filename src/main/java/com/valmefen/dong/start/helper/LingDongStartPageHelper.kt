/*
 * Keeps a process-wide flag that, once set, stays true, and starts activities from the Application
 * rather than from an activity.
 */
package com.valmefen.dong.start.helper

import android.content.Intent
import com.valmefen.dong.LingDongSdk

/** Start page hand-off. This program ships no start-page SDK, so hasStartSdk() is false. */
object LingDongStartPageHelper {
    /** Whether the next start comes from the wallpaper. */
    var fromWake = false
        private set

    fun setFromWake() {
        fromWake = true
    }

    fun hasStartSdk(): Boolean = false

    /**
     * The Application is not an activity, so the caller's intent needs FLAG_ACTIVITY_NEW_TASK;
     * none is added here.
     */
    fun startActivity(intent: Intent) {
        LingDongSdk.getApplication().startActivity(intent)
    }
}

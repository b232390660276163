// Stand-in for the relax game analytics SDK: logs each event instead of sending it.
package com.relax.game.business.util

import android.util.Log
import org.json.JSONObject

object SensorDataUtil {
    fun trackEvent(event: String, params: JSONObject) {
        Log.i("SensorDataUtil", "$event $params")
    }
}

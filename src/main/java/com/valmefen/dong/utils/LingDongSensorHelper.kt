/*
 * Packs an event's optional state and desc into JSON and passes it to SensorDataUtil.trackEvent;
 * JSONObject.put with a null value leaves that key out.
 */
package com.valmefen.dong.utils

import com.relax.game.business.util.SensorDataUtil
import org.json.JSONObject

object LingDongSensorHelper {
    fun trackApp(name: String, state: String? = null, desc: String? = null) {
        val params = JSONObject()
        params.put("state", state)
        params.put("desc", desc)
        SensorDataUtil.trackEvent(name, params)
    }
}

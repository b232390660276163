// Stand-in for the relax game data SDK: the answer to a request.
package com.relax.game.data.callback

import org.json.JSONObject

interface DataCallback {
    fun callback(jsonObject: JSONObject)
}

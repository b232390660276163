// Stand-in for the relax game data SDK: POSTs the params as JSON to the URL in the system property
// relax.data.url (this machine by default) and hands the JSON answer back on the caller's thread.
package com.relax.game.data.net

import android.util.Log
import com.relax.game.data.callback.DataCallback
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL

object RequestNetData {
    const val URL_PROPERTY = "relax.data.url"

    fun postRequest(params: JSONObject, callback: DataCallback) {
        val answer = try {
            val connection = URL(System.getProperty(URL_PROPERTY, "http://127.0.0.1:8080/")).openConnection() as HttpURLConnection
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use { it.write(params.toString().toByteArray()) }
            JSONObject(connection.inputStream.bufferedReader().use { it.readText() })
        } catch (e: Exception) {
            Log.e("RequestNetData", "request failed: $e")
            return
        }
        callback.callback(answer)
    }
}

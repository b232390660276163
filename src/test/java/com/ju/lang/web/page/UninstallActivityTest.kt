/*
 * Drives JuLangUninstallActivity through Robolectric. The tests cover what it shows on opening,
 * and that confirming finishes it and exits the process. They also check that its ad-data request
 * posts to the URL named by RequestNetData.URL_PROPERTY and that a failed answer leaves the
 * uninstall view up. Last, loadAd must hide the icon and swap in the finish view. Each test builds
 * a fresh activity with open().
 */
package com.ju.lang.web.page

import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ju.lang.uninstall.R
import com.relax.game.data.net.RequestNetData
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress
import java.security.Permission
import java.time.Duration
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class UninstallActivityTest {
    private fun open() = Robolectric.buildActivity(JuLangUninstallActivity::class.java).setup().get()

    @Test
    fun opensShowingTheIconNameAndVersion() {
        val activity = open()
        assertNotNull(activity.findViewById<ImageView>(R.id.iv_icon).drawable)
        assertEquals(activity.getString(R.string.app_name), activity.findViewById<TextView>(R.id.tv_app_name).text)
        assertEquals("1.0", activity.findViewById<TextView>(R.id.tv_app_version).text)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.uninstall_view).visibility)
    }

    @Test
    fun confirmFinishesAndEndsTheProcess() {
        val activity = open()
        val exits = LinkedBlockingQueue<Int>()
        // A SecurityManager that vetoes System.exit lets the test record the exit status without
        // stopping the JVM; the empty checkPermission means nothing else is refused.
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: Permission) {}
            override fun checkExit(status: Int) {
                exits.add(status)
                throw SecurityException("exit")
            }
        })
        try {
            // The veto surfaces as the SecurityException that escapes performClick.
            assertThrows(SecurityException::class.java) { activity.findViewById<View>(R.id.btn_confirm).performClick() }
        } finally {
            // Removed in finally, so later tests run without it.
            System.setSecurityManager(null)
        }
        // poll gives null if exit was never called, and null fails the comparison with 0.
        assertEquals(0, exits.poll())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun askingForAdDataPostsItsParamsAndAFailedAnswerKeepsTheUninstallView() {
        val requests = LinkedBlockingQueue<String>()
        // Port 0 lets the system choose a free port, which is read back below through
        // server.address.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            requests.add(exchange.requestBody.readBytes().decodeToString())
            // The answer this test expects the activity to treat as a failure.
            val answer = """{"":500}""".toByteArray()
            exchange.sendResponseHeaders(200, answer.size.toLong())
            exchange.responseBody.use { it.write(answer) }
        }
        server.start()
        // Set before open(), so the request the activity makes goes to this server.
        System.setProperty(RequestNetData.URL_PROPERTY, "http://127.0.0.1:${server.address.port}/")
        try {
            val activity = open()
            // Waits up to 10 s for the request body, which the server's thread queues.
            assertEquals("""{"":""}""", requests.poll(10, TimeUnit.SECONDS))
            // The answer is handled off the main thread; after the pause, idling the main looper
            // runs anything it posted before the views are checked.
            Thread.sleep(500)
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.uninstall_view).visibility)
            assertEquals(View.GONE, activity.findViewById<View>(R.id.finish_view).visibility)
        } finally {
            server.stop(0)
            // Cleared so that other tests fall back to the default URL.
            System.clearProperty(RequestNetData.URL_PROPERTY)
        }
    }

    @Test
    fun loadingTheAdExplodesTheIconThenShowsTheFinishView() {
        val activity = open()
        // loadAd is not public, so the test calls it through reflection.
        JuLangUninstallActivity::class.java.getDeclaredMethod("loadAd").apply { isAccessible = true }.invoke(activity)
        // Moves the main looper's clock on by one second, so steps of the icon animation that are
        // posted with a delay also run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.iv_icon).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.uninstall_view).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.finish_view).visibility)
    }
}

/*
 * Runs the app end to end on Robolectric and asserts nothing. It launches the activity the package
 * manager resolves for the launcher intent, saves its window as a PNG, then waits for the ad-data
 * request. Next it drives a wallpaper engine on a bitmap surface, saves that frame and taps where
 * the ball sits. It prints what happened and writes the images under target/start.
 */
package com.ju.lang.uninstall

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.MotionEvent
import com.relax.game.data.net.RequestNetData
import com.valmefen.dong.wallpaper.attachBitmapSurface
import com.valmefen.dong.wallpaper.service.LingDongWallpaperService
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import java.io.File

/** The start: plays the host's part (Android's) for `mvn -B test -Dtest=StartApp`. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    /**
     * The path is relative to the working directory; the folder is created when the test class is
     * instantiated.
     */
    private val out = File("target/start").apply { mkdirs() }

    private fun save(bitmap: Bitmap, name: String) {
        File(out, name).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("saved ${File(out, name).absolutePath}")
    }

    @Test
    fun start() {
        // Sends Android log calls, such as the SensorDataUtil stub's, to standard output.
        ShadowLog.stream = System.out
        val application = RuntimeEnvironment.getApplication()
        println("application: ${application.javaClass.name}")
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(application.packageName)
        // The !! fails the run if no launcher activity is declared for this package.
        val name = application.packageManager.resolveActivity(launch, 0)!!.activityInfo.name
        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(Class.forName(name) as Class<Activity>, launch).setup().get()
        println("launcher activity: $name")
        val window = activity.window.decorView
        // createBitmap throws unless setup has laid the decor view out to a nonzero width and
        // height.
        save(Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888).also { window.draw(Canvas(it)) }, "uninstall.png")

        println("waiting 3 s for the ad-data request to ${System.getProperty(RequestNetData.URL_PROPERTY, "http://127.0.0.1:8080/")}")
        // The request runs off the main thread; the sleep gives it time, and idling the main
        // looper afterwards runs whatever it posted back.
        Thread.sleep(3000)
        shadowOf(Looper.getMainLooper()).idle()

        val service = Robolectric.buildService(LingDongWallpaperService::class.java).create().get()
        val engine = service.onCreateEngine()
        val metrics = application.resources.displayMetrics
        val frame = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888)
        engine.attachBitmapSurface(frame)
        engine.onVisibilityChanged(true)
        println("wallpaper engine visible")
        save(frame, "wallpaper.png")

        // x 10, with y 10 below a third of the frame height, lands inside a ball drawn from the
        // left edge at that height, such as the packet ball the tests find around x 48.
        engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10f, frame.height / 3f + 10f, 0))
        println("tap on the ball started: ${shadowOf(application).nextStartedActivity?.component?.className}")
    }
}

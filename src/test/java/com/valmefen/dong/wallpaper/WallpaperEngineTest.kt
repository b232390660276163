/*
 * Draws wallpaper frames into a 320 by 480 bitmap and reads pixels back to check several things:
 * which ball the engine picks, where it sits, which taps open the launch activity, and
 * LingDongWallpaperHelper's timing rules. The background pixel is the engine's fallback color,
 * because getSystemWallpaper throws when no wallpaper is set. Each showEngine() builds a new
 * service and engine and draws one frame.
 */
package com.valmefen.dong.wallpaper

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.BatteryManager
import android.view.MotionEvent
import com.ju.lang.web.page.JuLangUninstallActivity
import com.valmefen.dong.utils.LingDongLocalDataUtil
import com.valmefen.dong.wallpaper.helper.LingDongWallpaperHelper
import com.valmefen.dong.wallpaper.service.LingDongWallpaperService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WallpaperEngineTest {
    private val application: Application = RuntimeEnvironment.getApplication()
    private val frame = Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888)
    /**
     * One third of the 480 frame height, where the engine puts the top of the ball.
     */
    private val ballTop = 160

    @Before
    fun resetStyleTwo() {
        // LingDongWallpaperHelper is a singleton object whose state outlives a test, so style
        // two's show time is cleared before each one.
        LingDongWallpaperHelper.resetBallStyleTwoShowTime()
    }

    private fun showEngine(): LingDongWallpaperService.WallpaperEngine {
        val service = Robolectric.buildService(LingDongWallpaperService::class.java).create().get()
        val engine = service.onCreateEngine() as LingDongWallpaperService.WallpaperEngine
        engine.attachBitmapSurface(frame)
        // Becoming visible draws one frame into the bitmap.
        engine.onVisibilityChanged(true)
        return engine
    }

    private fun tap(engine: LingDongWallpaperService.WallpaperEngine, x: Float, y: Float) =
        engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0))

    private fun setCharging(charging: Boolean) {
        shadowOf(application.getSystemService(Context.BATTERY_SERVICE) as BatteryManager).setIsCharging(charging)
    }

    @Test
    fun drawsTheBackgroundAndThePacketBallFirst() {
        showEngine()
        // (200, 20) lies above the ball, so it shows the fallback background.
        assertEquals(Color.rgb(0x37, 0x47, 0x4F), frame.getPixel(200, 20))
        // With style two fresh, the packet ball is drawn, and (48, 208) lies inside it.
        assertEquals(Color.rgb(0xE5, 0x39, 0x35), frame.getPixel(48, ballTop + 48))
    }

    @Test
    fun drawsTheMessageBallOrWhileChargingTheChargeBallOnceStyleTwoRests() {
        // After resetStyleTwoTime the engine is expected to draw the message ball at the right
        // edge; (300, 240) lies inside it.
        LingDongWallpaperHelper.resetStyleTwoTime()
        showEngine()
        assertEquals(Color.rgb(0x1E, 0x88, 0xE5), frame.getPixel(320 - 20, ballTop + 80))
        // Charging then makes a fresh engine draw the charge ball at the same spot, because
        // isDrawChargeBall reads the battery state set on Robolectric's shadow.
        setCharging(true)
        showEngine()
        assertEquals(Color.rgb(0xFD, 0xD8, 0x35), frame.getPixel(320 - 20, ballTop + 80))
    }

    @Test
    fun aTapOnTheBallOpensTheLaunchActivityAndATapBesideItDoesNot() {
        val engine = showEngine()
        // x 200 misses the packet ball, so no activity may start.
        tap(engine, 200f, ballTop + 48f)
        assertNull(shadowOf(application).nextStartedActivity)
        // (48, 208) hits the ball and must start the activity the Application set as launchClazz.
        tap(engine, 48f, ballTop + 48f)
        val intent = shadowOf(application).nextStartedActivity
        assertEquals(JuLangUninstallActivity::class.java.name, intent.component!!.className)
    }

    @Test
    fun canDrawBallKeepsToItsHoursAndRestsStyleTwoHalfAnHour() {
        // The next hour, with 23 wrapping to 0, is never the current hour, so a window of only
        // that hour must refuse the ball.
        val nextHour = (Calendar.getInstance()[Calendar.HOUR_OF_DAY] + 1) % 24
        assertFalse(LingDongWallpaperHelper.canDrawBall(nextHour, nextHour, false))
        assertTrue(LingDongWallpaperHelper.canDrawBall(0, 23, true))
        // A ball drawn just now must make style two wait, while style one stays allowed.
        LingDongLocalDataUtil.setLastDrawWallpaperBallTime()
        assertFalse(LingDongWallpaperHelper.canDrawBall(0, 23, true))
        assertTrue(LingDongWallpaperHelper.canDrawBall(0, 23, false))
    }

    @Test
    fun styleTwoShowsForSixtySeconds() {
        LingDongWallpaperHelper.setBallStyleTwoShowTime()
        assertTrue(LingDongWallpaperHelper.styleTwoShow())
        val showTime = LingDongWallpaperHelper::class.java.getDeclaredField("mBallStyleTwoShowTime")
        showTime.isAccessible = true
        // Moves the show time 61 s into the past, just beyond the 60 s that style two shows for.
        showTime.setLong(LingDongWallpaperHelper, System.currentTimeMillis() - 61 * 1000)
        assertFalse(LingDongWallpaperHelper.styleTwoShow())
        // One of the calls in this test must have stored a ball draw time.
        assertTrue(LingDongLocalDataUtil.lastDrawWallpaperBallTime > 0)
    }

    @Test
    fun aNewUserSeesTheBallOnlyWhenTheFirstDayAllowsIt() {
        // With the install time Robolectric reports by default, the ball is allowed.
        assertTrue(LingDongWallpaperHelper.newUserShowBall())
        // Making today the install day turns the user into a new one, and the ball is refused
        // until wallpaperFirstDayShowBall is set.
        shadowOf(application.packageManager).getInternalMutablePackageInfo(application.packageName)
            .firstInstallTime = System.currentTimeMillis()
        assertFalse(LingDongWallpaperHelper.newUserShowBall())
        LingDongLocalDataUtil.wallpaperFirstDayShowBall = true
        assertTrue(LingDongWallpaperHelper.newUserShowBall())
    }
}

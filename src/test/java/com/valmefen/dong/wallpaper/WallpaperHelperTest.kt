/*
 * Tests LingDongWallpaperHelper's wallpaper-setting flow. setWallpaper must start the
 * live-wallpaper preview for LingDongWallpaperService once, store a time string and mark a request
 * as in progress. alreadySetWallpapered must follow the component set in WallpaperManager, and
 * getSystemWallpaper must throw when no wallpaper is set. resetWallpaper runs before each test,
 * because the helper's flags outlive a test.
 */
package com.valmefen.dong.wallpaper

import android.Manifest
import android.app.Application
import android.app.WallpaperManager
import android.content.ComponentName
import com.ju.lang.web.page.JuLangUninstallActivity
import com.valmefen.dong.utils.LingDongLocalDataUtil
import com.valmefen.dong.wallpaper.helper.LingDongWallpaperHelper
import com.valmefen.dong.wallpaper.service.LingDongWallpaperService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WallpaperHelperTest {
    private val application: Application = RuntimeEnvironment.getApplication()
    private val component = ComponentName(application, LingDongWallpaperService::class.java)

    @Before
    fun resetFlags() {
        LingDongWallpaperHelper.resetWallpaper()
    }

    @Test
    fun setWallpaperAsksOnceForThePreviewOfThisService() {
        val activity = Robolectric.buildActivity(JuLangUninstallActivity::class.java).setup().get()
        assertTrue(LingDongWallpaperHelper.setWallpaper(activity))
        // The stored time string is expected to begin with "2:".
        assertTrue(LingDongLocalDataUtil.lastSetWallpaperTime.startsWith("2:"))
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(LingDongWallpaperHelper.requestCode, started.requestCode)
        // The service travels as a ComponentName extra, and only its class name is compared.
        assertEquals(component.className, started.intent.getParcelableExtra<ComponentName>("")!!.className)
        assertTrue(LingDongWallpaperHelper.setWallpapering())

        // Even with the stored time cleared, a second call returns false while the request is
        // still marked; resetWallpaper then clears that mark.
        LingDongLocalDataUtil.lastSetWallpaperTime = ""
        assertFalse(LingDongWallpaperHelper.setWallpaper(activity))
        LingDongWallpaperHelper.resetWallpaper()
        assertFalse(LingDongWallpaperHelper.setWallpapering())
    }

    @Test
    fun alreadySetWallpaperedOnceTheSystemShowsThisService() {
        assertFalse(LingDongWallpaperHelper.alreadySetWallpapered(application))
        // setWallpaperComponent needs this permission under Robolectric.
        shadowOf(application).grantPermissions(Manifest.permission.SET_WALLPAPER_COMPONENT)
        WallpaperManager.getInstance(application).setWallpaperComponent(component)
        assertTrue(LingDongWallpaperHelper.alreadySetWallpapered(application))
    }

    @Test
    fun getSystemWallpaperThrowsWithoutOne() {
        // Robolectric's WallpaperManager has no wallpaper to give, and the helper lets the
        // resulting NullPointerException through; that exception is what the engine catches before
        // it draws its fallback color.
        assertThrows(NullPointerException::class.java) { LingDongWallpaperHelper.getSystemWallpaper(application) }
    }
}

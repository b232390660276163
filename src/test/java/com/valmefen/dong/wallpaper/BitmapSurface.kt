/*
 * Gives a wallpaper engine a SurfaceHolder whose lockCanvas draws straight into a given bitmap. It
 * does this by writing the holder into the engine's private mSurfaceHolder field.
 */
package com.valmefen.dong.wallpaper

import android.graphics.Bitmap
import android.graphics.Canvas
import android.service.wallpaper.WallpaperService
import com.android.internal.view.BaseSurfaceHolder

/** The host's part: hands the engine a surface that draws into [bitmap]. */
fun WallpaperService.Engine.attachBitmapSurface(bitmap: Bitmap) {
    val holder = object : BaseSurfaceHolder() {
        override fun onUpdateSurface() {}
        override fun onRelayoutContainer() {}
        override fun onAllowLockCanvas() = true
        override fun isCreating() = false
        override fun setKeepScreenOn(screenOn: Boolean) {}
        // Returns a new Canvas on every call, and unlockCanvasAndPost does nothing, so whatever
        // the engine drew stays in the bitmap for the test to read.
        override fun lockCanvas() = Canvas(bitmap)
        override fun unlockCanvasAndPost(canvas: Canvas) {}
    }
    // The field is private to WallpaperService.Engine, so it is reached through reflection.
    val field = WallpaperService.Engine::class.java.getDeclaredField("mSurfaceHolder")
    field.isAccessible = true
    field.set(this, holder)
}

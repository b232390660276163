/*
 * Draws the charge ball image flush against the screen's right edge. It records the ball's height
 * and x position for the engine's hit test, and resets style two's show time on every draw.
 */
package com.valmefen.dong.wallpaper.factory.impl

import android.graphics.Bitmap
import android.graphics.Canvas

import com.valmefen.dong.LingDongSdk
import com.valmefen.dong.R
import com.valmefen.dong.wallpaper.helper.LingDongWallpaperHelper
import com.relax.game.utils.util.DisplayUtil

class LingDongChargeBallFactor : LingDongBaseBallFactory() {
    companion object {

        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { LingDongChargeBallFactor() }
    }

    /**
     * Measured once, when the lazy singleton is built.
     */
    private val screenWidth = DisplayUtil.getScreenWidth(LingDongSdk.getApplication())

    override fun getBallImg(): Int {
        return R.mipmap.wallpaper_ball_charge
    }

    override fun getBallName(): String {
        return "charge_ball"
    }

    override fun onDraw(canvas: Canvas, bitmap: Bitmap) {
        ballHeight = bitmap.height
        // The engine's touch handler reads a width of 0 as an open right edge, so any tap at or
        // right of ballX counts.
        ballWidth = 0
        // For example, a 1080-wide screen and a 200-wide bitmap give a ballX of 880.
        ballX = (screenWidth - bitmap.width).toFloat()
        canvas.drawBitmap(bitmap, ballX, ballY, null)
        LingDongWallpaperHelper.resetBallStyleTwoShowTime()
    }
}

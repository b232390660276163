/*
 * Draws the style-two ball at the left edge. It is shown only when the helper's styleTwoShow check
 * passes as well as the base class's own check, and the show time is recorded after each draw.
 */
package com.valmefen.dong.wallpaper.factory.impl

import android.graphics.Bitmap
import android.graphics.Canvas

import com.valmefen.dong.R
import com.valmefen.dong.wallpaper.helper.LingDongWallpaperHelper

import unnamed.StringDecoder

class LingDongPacketBallFactory : LingDongBaseBallFactory() {
    companion object {

        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { LingDongPacketBallFactory() }
    }

    override fun builtBallBitmap(): Bitmap? {
        // Checked before the base method, so a hidden ball neither decodes the image nor sends the
        // tracking event.
        if (!LingDongWallpaperHelper.styleTwoShow()) {
            return null
        }
        return super.builtBallBitmap()
    }

    override fun getBallImg(): Int {
        return R.mipmap.wallpaper_ball_style_two
    }

    override fun getBallName(): String {
        return StringDecoder.huren("")
    }

    override fun onDraw(canvas: Canvas, bitmap: Bitmap) {
        ballHeight = bitmap.height
        ballWidth = bitmap.width
        ballX = 0f
        canvas.drawBitmap(bitmap, ballX, ballY, null)
        LingDongWallpaperHelper.setBallStyleTwoShowTime()
    }
}

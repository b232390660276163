/*
 * Shared drawing path for wallpaper balls: drawBall stores the vertical offset, builtBallBitmap
 * decides whether the ball shows and decodes its image lazily, and subclasses render it in onDraw.
 * The engine is held only between initEngine and destroy.
 */
package com.valmefen.dong.wallpaper.factory.impl

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas

import com.valmefen.dong.LingDongSdk
import com.valmefen.dong.utils.LingDongSensorHelper
import com.valmefen.dong.wallpaper.factory.ILingDongBallFactory
import com.valmefen.dong.wallpaper.helper.LingDongWallpaperHelper
import com.valmefen.dong.wallpaper.service.LingDongWallpaperService

import unnamed.StringDecoder

abstract class LingDongBaseBallFactory : ILingDongBallFactory {
    /**
     * Set by initEngine and cleared by destroy; this class never reads it.
     */
    var engine: LingDongWallpaperService.WallpaperEngine? = null
    var ballX = 0f
    var ballY = 0f
    private var ballBitmap: Bitmap? = null
    var ballWidth: Int = 0
    var ballHeight: Int = 0

    override fun initEngine(engine: LingDongWallpaperService.WallpaperEngine) {
        this.engine = engine
    }

    open fun builtBallBitmap(): Bitmap? {
        // When the helper says the ball should not show, nothing is decoded or tracked, so
        // drawBall skips onDraw.
        if (!LingDongWallpaperHelper.newUserShowBall()) {
            return null
        }
        if (ballBitmap == null) {
            // Decoded once and cached for the life of the instance.
            ballBitmap = BitmapFactory.decodeResource(LingDongSdk.getApplication().resources, getBallImg())
        }
        // Sent on each call that returns a bitmap, so once for every drawBall that draws.
        LingDongSensorHelper.trackApp(StringDecoder.huren(""), desc = getBallName() + StringDecoder.huren(""))
        return ballBitmap
    }

    override fun drawBall(canvas: Canvas, y: Float) {
        ballY = y
        val bitmap = builtBallBitmap()
        if (bitmap != null) {
            onDraw(canvas, bitmap)
        }
    }

    override fun destroy() {
        engine = null
    }

    abstract fun onDraw(canvas: Canvas, bitmap: Bitmap)
}

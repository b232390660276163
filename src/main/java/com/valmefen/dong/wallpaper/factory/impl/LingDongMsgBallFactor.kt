/*
 * Draws the message-style ball at the right edge of the screen, with a number near its top right
 * corner. The count is kept between frames and picked again at random, from 2 to 9, whenever the
 * ball is drawn at the same offset as in the previous frame.
 */
package com.valmefen.dong.wallpaper.factory.impl

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint

import com.valmefen.dong.LingDongSdk
import com.valmefen.dong.R
import com.valmefen.dong.wallpaper.helper.LingDongWallpaperHelper
import com.relax.game.utils.util.DisplayUtil

import kotlin.random.Random

import unnamed.StringDecoder

class LingDongMsgBallFactor : LingDongBaseBallFactory() {
    companion object {

        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED){LingDongMsgBallFactor()}
    }

    private val paint = Paint()
    //右侧margin
    private var numMargin: Int = 0
    private var screenWidth: Int = 0
    private var msgNum = 3
    private var lastY: Float = 0f

    init {
        paint.color = Color.WHITE
        paint.textSize =
            DisplayUtil.sp2px(LingDongSdk.getApplication(), 15).toFloat()
        paint.isAntiAlias = true
        numMargin = DisplayUtil.dp2px(LingDongSdk.getApplication(), 15)
        screenWidth = DisplayUtil.getScreenWidth(LingDongSdk.getApplication())
    }

    override fun getBallImg(): Int {
        return R.mipmap.wallpaper_ball_msg
    }

    override fun getBallName(): String {
        return StringDecoder.huren("")
    }

    override fun onDraw(canvas: Canvas, bitmap: Bitmap) {
        // Equal offsets mean the ball did not move, for example lastY 200f and ballY 200f, so a
        // new count is chosen; a moving ball keeps its count.
        if (lastY == ballY){
            msgNum = Random.nextInt(2, 10)
        }
        ballHeight = bitmap.height
        ballWidth = 0
        // Right-aligned: with a 1080 px screen and a 120 px bitmap, ballX is 960.
        ballX = (screenWidth - bitmap.width).toFloat()
        canvas.drawBitmap(bitmap, ballX, ballY, null)
        canvas.drawText(
            msgNum.toString(),
            (screenWidth - numMargin).toFloat(),
            ballY + numMargin,
            paint
        )
        LingDongWallpaperHelper.resetBallStyleTwoShowTime()
        lastY = ballY
    }
}

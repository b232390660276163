/*
 * Serves a live wallpaper whose engine redraws the whole frame each time it becomes visible or its
 * surface changes. Each frame is the system wallpaper scaled to the surface, or a flat color if
 * that fails, then at most one ball. LingDongWallpaperHelper.canDrawBall picks the ball, trying
 * style two before style one. The chosen factory is kept so that a later ACTION_UP inside its last
 * drawn bounds calls jumpToApp. The factory is destroyed together with the engine.
 */
package com.valmefen.dong.wallpaper.service

import android.graphics.Color
import android.graphics.Rect
import android.service.wallpaper.WallpaperService
import android.view.MotionEvent
import android.view.SurfaceHolder
import com.valmefen.dong.wallpaper.factory.impl.LingDongBaseBallFactory
import com.valmefen.dong.wallpaper.helper.LingDongBallFactoryHelper
import com.valmefen.dong.wallpaper.helper.LingDongWallpaperHelper

class LingDongWallpaperService : WallpaperService() {
    companion object {
        // 小球可展示的时间：全天
        private const val SHOW_START_HOUR = 0
        /**
         * Both hours are passed to canDrawBall; the tests show that a window which leaves out the
         * current hour refuses the ball.
         */
        private const val SHOW_END_HOUR = 23
    }

    override fun onCreateEngine(): Engine = WallpaperEngine()

    inner class WallpaperEngine : Engine() {
        private var ballFactory: LingDongBaseBallFactory? = null

        override fun onCreate(surfaceHolder: SurfaceHolder) {
            super.onCreate(surfaceHolder)
            // Without this the engine gets no onTouchEvent calls, so the ball could not be tapped.
            setTouchEventsEnabled(true)
        }

        override fun onVisibilityChanged(visible: Boolean) {
            if (visible) drawFrame()
        }

        override fun onSurfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
            super.onSurfaceChanged(holder, format, width, height)
            drawFrame()
        }

        override fun onTouchEvent(event: MotionEvent) {
            val ball = ballFactory ?: return
            // A width of 0, which the charge ball sets, leaves the right edge open: with ballX at
            // 880, any x from 880 on is a hit.
            val right = if (ball.ballWidth == 0) Float.MAX_VALUE else ball.ballX + ball.ballWidth
            if (event.action == MotionEvent.ACTION_UP && event.x >= ball.ballX && event.x <= right
                && event.y >= ball.ballY && event.y <= ball.ballY + ball.ballHeight
            ) {
                LingDongWallpaperHelper.jumpToApp(this@LingDongWallpaperService)
            }
        }

        override fun onDestroy() {
            // Lets the last factory release what it holds before the engine goes.
            ballFactory?.destroy()
            super.onDestroy()
        }

        private fun drawFrame() {
            val holder = surfaceHolder
            // lockCanvas gives null while the surface is not ready; then nothing is drawn and the
            // factory from the previous frame stays.
            val canvas = holder.lockCanvas() ?: return
            try {
                try {
                    val wallpaper = LingDongWallpaperHelper.getSystemWallpaper(this@LingDongWallpaperService)
                    canvas.drawBitmap(wallpaper, null, Rect(0, 0, canvas.width, canvas.height), null)
                } catch (e: Exception) {
                    // Any failure to get or draw the system wallpaper falls back to this color,
                    // including the NullPointerException the helper throws when none is set; the
                    // tests read this color back.
                    canvas.drawColor(Color.rgb(0x37, 0x47, 0x4F))
                }
                // Reassigned on every frame, so a ball that is no longer allowed becomes null and
                // stops taking taps.
                ballFactory = when {
                    LingDongWallpaperHelper.canDrawBall(SHOW_START_HOUR, SHOW_END_HOUR, true) ->
                        LingDongBallFactoryHelper.getStyleTwoBallFactory(this)
                    LingDongWallpaperHelper.canDrawBall(SHOW_START_HOUR, SHOW_END_HOUR, false) ->
                        LingDongBallFactoryHelper.getStyleOneBallFactory(this)
                    else -> null
                }
                ballFactory?.run {
                    ballHeight = 0 // 本帧未画出的球不可点击
                    // Asks for the ball a third of the way down the canvas; a 480-high frame gives
                    // 160.
                    drawBall(canvas, canvas.height / 3f)
                }
            } finally {
                // Runs in finally, so the canvas is posted and released even if drawing throws.
                holder.unlockCanvasAndPost(canvas)
            }
        }
    }
}

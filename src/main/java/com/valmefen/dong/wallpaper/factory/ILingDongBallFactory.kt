/*
 * Contract for a ball drawn on the live wallpaper: each implementation supplies an image and a
 * tracking name, binds an engine, draws at a vertical offset, and releases the engine.
 */
package com.valmefen.dong.wallpaper.factory

import android.graphics.Canvas

import com.valmefen.dong.wallpaper.service.LingDongWallpaperService

interface ILingDongBallFactory {
    /**
     * 小球图片资源
     */
    fun getBallImg(): Int

    /**
     * 统计点位
     */
    fun getBallName(): String

    /**
     * 绑定壁纸 Engine
     */
    fun initEngine(engine: LingDongWallpaperService.WallpaperEngine)

    /**
     * 绘制小球的方法
     */
    fun drawBall(canvas: Canvas, y: Float)

    /**
     * 销毁资源
     */
    fun destroy()
}

/*
 * Picks the singleton ball factory for each wallpaper style and binds it to the requesting engine
 * before returning it. Because the instances are shared, the engine bound last replaces any
 * earlier one.
 */
package com.valmefen.dong.wallpaper.helper

import com.valmefen.dong.wallpaper.LingDongWallpaperModule
import com.valmefen.dong.wallpaper.factory.impl.LingDongBaseBallFactory
import com.valmefen.dong.wallpaper.factory.impl.LingDongChargeBallFactor
import com.valmefen.dong.wallpaper.factory.impl.LingDongMsgBallFactor
import com.valmefen.dong.wallpaper.factory.impl.LingDongPacketBallFactory
import com.valmefen.dong.wallpaper.service.LingDongWallpaperService

object LingDongBallFactoryHelper {
    fun getStyleOneBallFactory(engine: LingDongWallpaperService.WallpaperEngine): LingDongBaseBallFactory {
        // Style one shows the charge ball when the module reports it should, otherwise the message
        // ball.
        val factory =
            if (LingDongWallpaperModule.instance.isDrawChargeBall()) LingDongChargeBallFactor.instance else LingDongMsgBallFactor.instance
        factory.initEngine(engine)
        return factory
    }

    fun getStyleTwoBallFactory(engine: LingDongWallpaperService.WallpaperEngine): LingDongBaseBallFactory {
        val factory = LingDongPacketBallFactory.instance
        factory.initEngine(engine)
        return factory
    }
}

// Stand-in for the relax game utils: sizes from the display metrics.
package com.relax.game.utils.util

import android.content.Context
import android.util.TypedValue

/**
 * Converts sp and dp to truncated pixel counts and reads the screen width from the display
 * metrics.
 */
object DisplayUtil {
    fun sp2px(context: Context, sp: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp.toFloat(), context.resources.displayMetrics).toInt()

    fun dp2px(context: Context, dp: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics).toInt()

    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels
}

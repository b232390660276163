// Stand-in for the explosion-effect library: a full-window overlay on which an exploded view's image
// breaks into pieces that fly apart and fade out over a second.
package tyrantgit.explosionfield

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import kotlin.random.Random

class ExplosionField(context: Context) : View(context) {
    private class Piece(val source: Rect, val target: Rect, val dx: Float, val dy: Float)

    private val paint = Paint()
    private var image: Bitmap? = null
    private var pieces = emptyList<Piece>()
    private var progress = 0f

    companion object {
        private const val GRID = 6

        fun attach2Window(activity: Activity): ExplosionField {
            val root = activity.findViewById<ViewGroup>(android.R.id.content)
            val field = ExplosionField(activity)
            root.addView(field, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            return field
        }
    }

    /**
     * Each call replaces any earlier explosion's pieces, so only the latest is drawn, whereas the
     * library keeps and draws every running explosion.
     */
    fun explode(view: View) {
        val bitmap = Bitmap.createBitmap(maxOf(view.width, 1), maxOf(view.height, 1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val own = IntArray(2).also { getLocationInWindow(it) }
        val pieceWidth = maxOf(bitmap.width / GRID, 1)
        val pieceHeight = maxOf(bitmap.height / GRID, 1)
        // Pieces are slices of the view's image; the library scatters small dots coloured from it
        // instead.
        pieces = (0 until GRID * GRID).map {
            val left = it % GRID * pieceWidth
            val top = it / GRID * pieceHeight
            val source = Rect(left, top, left + pieceWidth, top + pieceHeight)
            val target = Rect(source).apply { offset(at[0] - own[0], at[1] - own[1]) }
            Piece(source, target, (Random.nextFloat() - 0.5f) * 4 * bitmap.width, (Random.nextFloat() - 0.5f) * 4 * bitmap.height)
        }
        image = bitmap
        view.visibility = INVISIBLE
        ValueAnimator.ofFloat(0f, 1f).setDuration(1000).apply {
            addUpdateListener {
                progress = it.animatedValue as Float
                invalidate()
            }
        }.start()
    }

    override fun onDraw(canvas: Canvas) {
        val bitmap = image ?: return
        paint.alpha = (255 * (1 - progress)).toInt()
        for (piece in pieces) {
            canvas.save()
            canvas.translate(piece.dx * progress, piece.dy * progress)
            canvas.drawBitmap(bitmap, piece.source, piece.target, paint)
            canvas.restore()
        }
    }
}

package co.talrilio.dvpn.core.platform.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

/** A list divider drawn only between rows: none after the last one. */
class MiddleDividerItemDecoration(context: Context, private val orientation: Int) : RecyclerView.ItemDecoration() {

    private var divider: Drawable? = DividerItemDecoration(context, orientation).drawable

    fun setDrawable(drawable: Drawable) {
        divider = drawable
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val drawable = divider ?: return
        for (index in 0 until parent.childCount - 1) {
            val child = parent.getChildAt(index)
            if (orientation == RecyclerView.VERTICAL) {
                drawable.setBounds(parent.paddingLeft, child.bottom, parent.width - parent.paddingRight, child.bottom + drawable.intrinsicHeight)
            } else {
                drawable.setBounds(child.right, parent.paddingTop, child.right + drawable.intrinsicWidth, parent.height - parent.paddingBottom)
            }
            drawable.draw(canvas)
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val drawable = divider ?: return
        val last = parent.getChildAdapterPosition(view) == (parent.adapter?.itemCount ?: 0) - 1
        if (last) outRect.setEmpty()
        else if (orientation == RecyclerView.VERTICAL) outRect.set(0, 0, 0, drawable.intrinsicHeight)
        else outRect.set(0, 0, drawable.intrinsicWidth, 0)
    }
}

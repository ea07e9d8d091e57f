/*
 * Puts the theme's divider before each row except the first and rows that opt out by tag.
 * getItemOffsets reserves the divider's size before such a row, and onDraw paints into that space.
 * Both use hasDividerBefore, so space and drawing always agree.
 */
package com.zenmero.ui.segment.schedule.binder.adapter

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.zenmero.www.zenmero.R

/**
 * Like [DividerItemDecoration], a divider between rows, but none before the first row nor before a row whose
 * view is tagged [R.integer.draw_divider] false (a row that draws its own separator, such as a new day's).
 */
internal class BetterDividerItemDecoration(
    context: Context,
    private val orientation: Int
) : RecyclerView.ItemDecoration() {

    /**
     * Read from the theme's listDivider attribute, and the TypedArray is recycled right away. When
     * the theme has no divider, no space is reserved and nothing is drawn.
     */
    private val divider: Drawable? =
        context.obtainStyledAttributes(intArrayOf(android.R.attr.listDivider)).run {
            getDrawable(0).also { recycle() }
        }

    private val bounds = Rect()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val divider = divider
        if (divider == null || !hasDividerBefore(view, parent)) {
            outRect.setEmpty()
        } else if (orientation == DividerItemDecoration.VERTICAL) {
            outRect.set(0, divider.intrinsicHeight, 0, 0)
        } else {
            outRect.set(divider.intrinsicWidth, 0, 0, 0)
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val divider = divider ?: return
        if (parent.layoutManager == null) return
        c.save()
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!hasDividerBefore(child, parent)) continue
            // The decorated bounds include the offset, so their top or left edge is where the
            // reserved space starts; adding the translation keeps the divider with its row while
            // the row animates.
            parent.getDecoratedBoundsWithMargins(child, bounds)
            if (orientation == DividerItemDecoration.VERTICAL) {
                val top = bounds.top + Math.round(child.translationY)
                divider.setBounds(parent.paddingLeft, top, parent.width - parent.paddingRight, top + divider.intrinsicHeight)
            } else {
                val left = bounds.left + Math.round(child.translationX)
                divider.setBounds(left, parent.paddingTop, left + divider.intrinsicWidth, parent.height - parent.paddingBottom)
            }
            divider.draw(c)
        }
        c.restore()
    }

    /**
     * A position above 0 also excludes views with no adapter position (-1). Only a Boolean false
     * tag turns the divider off; a missing tag keeps it.
     */
    private fun hasDividerBefore(view: View, parent: RecyclerView): Boolean =
        parent.getChildAdapterPosition(view) > 0 && view.getTag(R.integer.draw_divider) != false
}

/*
 * Draws a fixed, non-adapter view above the item at adapter position 0. getItemOffsets measures
 * the header and reserves its height as that item's top offset. onDraw then lays out the header
 * and draws it into that gap, using the height measured in getItemOffsets.
 */
package com.zenmero.ui.common.recyclerview.decoration

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class HeaderDecoration(private val customView: View) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) == 0) {
            // Width is forced to the list's width. Height may be at most the list's height, so a
            // taller header is clamped to it.
            customView.measure(View.MeasureSpec.makeMeasureSpec(parent.measuredWidth, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(parent.measuredHeight, View.MeasureSpec.AT_MOST))

            outRect.set(0, customView.measuredHeight, 0, 0)
        } else {
            outRect.setEmpty()
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        customView.layout(parent.left, 0, parent.right, customView.measuredHeight)

        parent.forEach {
            if (parent.getChildAdapterPosition(this) == 0) {
                c.save()

                val height = customView.measuredHeight
                // Example: child top 200, top margin 8 and header height 120 put the header at y =
                // 72. If position 0 is scrolled out of the list, no child matches and nothing is
                // drawn.
                val top = top - ((layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin
                        ?: 0) - height

                c.translate(0f, top.toFloat())
                customView.draw(c)

                c.restore()
                // Because forEach is inline, this return leaves onDraw itself after the first
                // match.
                return
            }
        }
    }

    private inline fun RecyclerView.forEach(action: View.() -> Unit) {
        val size = childCount
        for (i in 0 until size) {
            action(getChildAt(i))
        }
    }

}

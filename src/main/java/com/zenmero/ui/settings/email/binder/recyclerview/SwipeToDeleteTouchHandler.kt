/*
 * Builds an ItemTouchHelper whose callback allows only sideways swipes and no drags. A finished
 * swipe looks up the item through the list's own adapter and passes it on. While a row moves, the
 * uncovered strip is painted before the default drawing shifts the row.
 */
package com.zenmero.ui.settings.email.binder.recyclerview

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.zenmero.www.zenmero.R

/**
 * Lets the items of a [BetterListAdapter] be swiped sideways off the list; [onDelete] gets each swiped item.
 * The space a swiped item leaves shows the error colour.
 */
class SwipeToDeleteTouchHandler<T>(context: Context, onDelete: (T) -> Unit) :
    ItemTouchHelper(Callback(ColorDrawable(ContextCompat.getColor(context, R.color.error_red)), onDelete)) {

    /**
     * Zero drag directions with LEFT or RIGHT swipe directions: rows can be swiped either way but
     * never dragged, and onMove refuses any move.
     */
    private class Callback<T>(
        private val background: ColorDrawable,
        private val onDelete: (T) -> Unit
    ) : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {

        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean = false

        @Suppress("UNCHECKED_CAST")
        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            // The casts assume the row sits directly in a RecyclerView with a BetterListAdapter. T
            // is unchecked at runtime, so a mismatched item type only fails where onDelete uses
            // it.
            val adapter = (viewHolder.itemView.parent as RecyclerView).adapter as BetterListAdapter<T>
            onDelete(adapter.getItem(viewHolder.adapterPosition))
        }

        override fun onChildDraw(
            c: Canvas,
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            dX: Float,
            dY: Float,
            actionState: Int,
            isCurrentlyActive: Boolean
        ) {
            val itemView = viewHolder.itemView
            // Example: dX = 120 paints from left to left + 120, and dX = -120 paints from right -
            // 120 to right.
            if (dX > 0) {
                background.setBounds(itemView.left, itemView.top, itemView.left + dX.toInt(), itemView.bottom)
            } else {
                background.setBounds(itemView.right + dX.toInt(), itemView.top, itemView.right, itemView.bottom)
            }
            background.draw(c)
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
        }
    }
}

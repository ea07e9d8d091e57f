package com.zenmero.ui.search.binder

import androidx.recyclerview.widget.RecyclerView
import java.io.Closeable

/**
 * A recycler listener that closes recycled view holders which are [Closeable].
 */
internal object ViewRecycledCloser : RecyclerView.RecyclerListener {
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        // Holders that are not Closeable are left untouched on recycle.
        if (holder is Closeable) {
            holder.close()
        }
    }
}

/*
 * Common base type for both row holders the place adapter creates.
 */
package com.zenmero.ui.autocomplete.search

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class PlaceViewHolder(
    root: View
) : RecyclerView.ViewHolder(root)

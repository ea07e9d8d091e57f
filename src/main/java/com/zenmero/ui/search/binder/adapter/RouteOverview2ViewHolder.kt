package com.zenmero.ui.search.binder.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Base ViewHolder for adapters that present route data to users.
 */
abstract class RouteOverview2ViewHolder(root: View) : RecyclerView.ViewHolder(root)

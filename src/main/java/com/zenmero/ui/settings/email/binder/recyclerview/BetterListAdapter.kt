package com.zenmero.ui.settings.email.binder.recyclerview

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * A [ListAdapter] of [T] items shown in plain [RecyclerView.ViewHolder]s, whose items can also be read
 * from outside, e.g. by a [SwipeToDeleteTouchHandler].
 */
abstract class BetterListAdapter<T>(diffCallback: DiffUtil.ItemCallback<T>) :
    ListAdapter<T, RecyclerView.ViewHolder>(diffCallback) {

    public override fun getItem(position: Int): T = super.getItem(position)
}

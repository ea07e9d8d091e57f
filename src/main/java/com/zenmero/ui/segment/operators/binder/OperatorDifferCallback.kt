/*
 * Uses full equality for both the identity check and the contents check, so DiffUtil treats any
 * changed field as one row removed and another inserted.
 */
package com.zenmero.ui.segment.operators.binder

import androidx.recyclerview.widget.DiffUtil
import com.zenmero.ui.segment.operators.presenter.Operator

internal object OperatorDifferCallback : DiffUtil.ItemCallback<Operator>() {
    override fun areItemsTheSame(oldItem: Operator, newItem: Operator): Boolean = oldItem == newItem
    override fun areContentsTheSame(oldItem: Operator, newItem: Operator): Boolean = oldItem == newItem
}

/*
 * Both checks use data-class equality, so an Operator with any changed field counts as a new item
 * rather than an update.
 */
package com.zenmero.ui.operator.contact

import androidx.recyclerview.widget.DiffUtil

internal object OperatorDifferCallback : DiffUtil.ItemCallback<Operator>() {

    override fun areItemsTheSame(oldItem: Operator, newItem: Operator) = oldItem == newItem

    override fun areContentsTheSame(oldItem: Operator, newItem: Operator) = oldItem == newItem
}

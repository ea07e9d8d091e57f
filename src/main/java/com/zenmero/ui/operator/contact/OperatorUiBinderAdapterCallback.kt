/*
 * OperatorUiBinder builds this with itself and hands it through the adapter to each row holder.
 */
package com.zenmero.ui.operator.contact

class OperatorUiBinderAdapterCallback(
    binder: OperatorUiBinder,
)

/*
 * Lets each row holder reach back to the OperatorUiBinder and call its click lambda.
 */
package com.zenmero.ui.segment.operators.binder

internal class OperatorCallback(
    val binder: OperatorUiBinder
)

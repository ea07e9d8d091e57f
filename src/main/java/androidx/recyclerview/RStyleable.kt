/*
 * Exposes one attribute id array: three platform attributes, then numeric ids.
 */
package androidx.recyclerview

@JvmField
public val RecyclerView: IntArray = intArrayOf(android.R.attr.orientation, android.R.attr.clipToPadding, android.R.attr.descendantFocusability, 2130968868, 2130968869, 2130968870, 2130968871, 2130968872, 2130968956, 2130969138, 2130969167, 2130969173)

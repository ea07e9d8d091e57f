package com.zenmero.ui.widget.lineslistview

import androidx.annotation.ColorInt

/**
 * A line shown as a chip.
 *
 * @property name the text of the line.
 * @property backgroundColor optional chip background color, overriding the default one.
 * @property textColor optional text color, overriding the default one.
 */
data class LineName(val name: String, @ColorInt val backgroundColor: Int?, @ColorInt val textColor: Int?)

/*
 * Maps each weekday to one bit, from Sunday at bit 0 to Saturday at bit 6, and converts between an
 * EnumSet of days and the packed integer mask.
 */
package com.zenmero.www.zenmero.toucan.model

import androidx.annotation.StringRes

import com.zenmero.www.zenmero.R

import java.util.EnumSet

import kotlin.jvm.JvmStatic

enum class OperatingDays(private val value: Int, @StringRes private val dayNameResource: Int) {

    SUNDAY(1 shl 0, R.string.sunday_short),
    MONDAY(1 shl 1, R.string.monday_short),
    TUESDAY(1 shl 2, R.string.tuesday_short),
    WEDNESDAY(1 shl 3, R.string.wednesday_short),
    THURSDAY(1 shl 4, R.string.thursday_short),
    FRIDAY(1 shl 5, R.string.friday_short),
    SATURDAY(1 shl 6, R.string.saturday_short);

    @StringRes
    fun nameResource(): Int {
        return dayNameResource
    }

    companion object {
        @JvmStatic
        fun fromBitmask(operatingDays: Int): EnumSet<OperatingDays> {
            return EnumSet.noneOf(OperatingDays::class.java).apply {
                OperatingDays.values().forEach {
                    // Bits above 6 are ignored. For example, 34 (bits 1 and 5) gives MONDAY and
                    // FRIDAY.
                    if (operatingDays and it.value == it.value) {
                        add(it)
                    }
                }
            }
        }

        @JvmStatic
        fun toBitmask(operatingDays: EnumSet<OperatingDays>): Int {
            var result = 0
            // Summing gives the same result as a bitwise OR, because each day owns a distinct bit
            // and an EnumSet holds no duplicates. An empty set gives 0.
            operatingDays.forEach { result += it.value }
            return result
        }
    }
}

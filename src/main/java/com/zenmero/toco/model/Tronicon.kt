/*
 * An immutable value giving a vehicle kind over a span from start to end with optional text,
 * compared and hashed by all four fields.
 */
package com.zenmero.toco.model

class Tronicon(val vehicleKind: String, val start: Float, val end: Float, private val text: String? = null) {
    override fun equals(other: Any?): Boolean {
        // Float.compareTo treats NaN as equal to itself and 0.0 as distinct from -0.0, which keeps
        // equals consistent with Float.hashCode.
        return this === other || other is Tronicon && vehicleKind == other.vehicleKind && start.compareTo(other.start) == 0 && end.compareTo(other.end) == 0 && text == other.text
    }

    override fun hashCode(): Int {
        var result = vehicleKind.hashCode()
        result = 31 * result + start.hashCode()
        result = 31 * result + end.hashCode()
        result = 31 * result + (text?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Tronicon(vehicleKind=$vehicleKind, start=$start, end=$end, text=$text)"
    }
}

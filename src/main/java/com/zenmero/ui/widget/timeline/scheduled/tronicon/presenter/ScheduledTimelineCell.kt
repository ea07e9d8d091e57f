package com.zenmero.ui.widget.timeline.scheduled.tronicon.presenter

import com.zenmero.ui.common.timeline.TimelineDrawable
import org.threeten.bp.LocalTime

internal sealed class ScheduledTimelineCell {
  internal class OriginCell(
    val primaryText: String,
    val airportCode: String?,
    val terminal: String?,
    val localTime: LocalTime,
    val line: TimelineDrawable.Line,
    val dayChange: Int,
    val vehicleKind: String
  ) : ScheduledTimelineCell() {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true

      if (other?.javaClass != javaClass) return false

      other as OriginCell

      if (primaryText != other.primaryText) return false
      if (airportCode != other.airportCode) return false
      if (terminal != other.terminal) return false
      if (localTime != other.localTime) return false
      if (line != other.line) return false
      if (dayChange != other.dayChange) return false
      if (vehicleKind != other.vehicleKind) return false

      return true
    }

    override fun hashCode(): Int {
      var result = primaryText.hashCode()
      result = 31 * result + (airportCode?.hashCode() ?: 0)
      result = 31 * result + (terminal?.hashCode() ?: 0)
      result = 31 * result + localTime.hashCode()
      result = 31 * result + line.hashCode()
      result = 31 * result + dayChange
      result = 31 * result + vehicleKind.hashCode()
      return result
    }

    override fun toString(): String =
      "OriginCell(primaryText=$primaryText, airportCode=$airportCode, terminal=$terminal, " +
        "localTime=$localTime, line=$line, dayChange=$dayChange, vehicleKind=$vehicleKind)"
  }

  internal class StopCell(
    val stopName: String,
    val line: TimelineDrawable.Line,
    val vehicleKind: String
  ) : ScheduledTimelineCell() {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true

      if (other?.javaClass != javaClass) return false

      other as StopCell

      if (stopName != other.stopName) return false
      if (line != other.line) return false
      if (vehicleKind != other.vehicleKind) return false

      return true
    }

    override fun hashCode(): Int {
      var result = stopName.hashCode()
      result = 31 * result + line.hashCode()
      result = 31 * result + vehicleKind.hashCode()
      return result
    }

    override fun toString(): String =
      "StopCell(stopName=$stopName, line=$line, vehicleKind=$vehicleKind)"
  }

  internal class SpaceCell(
    val line: TimelineDrawable.Line,
    val vehicleKind: String
  ) : ScheduledTimelineCell() {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true

      if (other?.javaClass != javaClass) return false

      other as SpaceCell

      if (line != other.line) return false
      if (vehicleKind != other.vehicleKind) return false

      return true
    }

    override fun hashCode(): Int {
      var result = line.hashCode()
      result = 31 * result + vehicleKind.hashCode()
      return result
    }

    override fun toString(): String =
      "SpaceCell(line=$line, vehicleKind=$vehicleKind)"
  }
}

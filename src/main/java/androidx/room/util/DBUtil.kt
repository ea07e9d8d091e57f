/*
 * Turns a SearchResponse into timeline cells, and also holds coroutine result helpers and a cursor
 * query helper. Routes list indices into response.segments, and segments list indices into
 * response.options. segmentTimeline and optionTimeline resolve those indices and decide which
 * place cells to show from whether the neighbouring segments are interchanges. routeTimeline joins
 * the output of segmentTimeline for every segment position. stopsForOption returns only the stop
 * cells for one option.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package androidx.room.util

import android.database.AbstractWindowedCursor
import android.database.Cursor
import android.database.MatrixCursor
import android.os.Build
import android.os.CancellationSignal

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteQuery

import com.zenmero.api.search.SearchResponse
import com.zenmero.locales.arrivalPlace
import com.zenmero.locales.carrierSummaries
import com.zenmero.locales.departurePlace
import com.zenmero.locales.distance
import com.zenmero.locales.duration
import com.zenmero.locales.frequency
import com.zenmero.locales.isInterchange
import com.zenmero.locales.isTransfer
import com.zenmero.locales.isWalk
import com.zenmero.locales.kind
import com.zenmero.locales.lineNames
import com.zenmero.locales.priceSummary
import com.zenmero.locales.stops
import com.zenmero.locales.vehicle
import com.zenmero.ui.common.model.Vehicle
import com.zenmero.ui.common.timeline.TimelineDrawable.Line
import com.zenmero.ui.timeline.unscheduled.tronicon.presenter.UnscheduledTimelineCell
import com.zenmero.ui.timeline.unscheduled.tronicon.presenter.UnscheduledTimelineCell.DestinationCell
import com.zenmero.ui.timeline.unscheduled.tronicon.presenter.UnscheduledTimelineCell.InterchangeCell
import com.zenmero.ui.timeline.unscheduled.tronicon.presenter.UnscheduledTimelineCell.OriginCell

import kotlin.coroutines.Continuation

import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.CompletedWithCancellation

/**
 * The element lambda runs only when condition is true; List + element returns a new list and
 * leaves the receiver unchanged.
 */
private inline fun <T> List<T>.plusIf(condition: Boolean, element: () -> T): List<T> =
    if (condition) this + element() else this

fun routeTimeline(
    response: SearchResponse,
    routeIndex: Int
): List<UnscheduledTimelineCell> {
    val route = response.routes[routeIndex]
    // Each position is rendered with showInterchange false, and the results are joined in route
    // order; a route with segments [4, 7] yields segmentTimeline(pos 0) followed by
    // segmentTimeline(pos 1).
    return route.segments.indices
            .map { segmentPos ->
                segmentTimeline(response, routeIndex, segmentPos, false)
            }
        .flatten()
}

fun segmentTimeline(
    response: SearchResponse,
    routeIndex: Int,
    segmentPos: Int,
    showInterchange: Boolean
): List<UnscheduledTimelineCell> {
    val route = response.routes[routeIndex]
    // segmentPos is a position within route.segments, and the value stored there is an index into
    // response.segments.
    val segment = response.segments[route.segments[segmentPos]]

    val isFirstSegment = segmentPos == 0
    val isLastSegment = segmentPos == route.segments.lastIndex

    // The neighbours are null at the ends of the route, so the first segment has no previous one
    // and the last has no next one.
    val prevSegment = if (isFirstSegment) null else response.segments[route.segments[segmentPos - 1]]
    val nextSegment = if (isLastSegment) null else response.segments[route.segments[segmentPos + 1]]

    // With no previous segment this is false, so a first non-walk segment always shows its origin.
    val isInterchangeWithPrev = prevSegment?.isInterchange(response, segment) == true
    val isInterchangeWithNext = segment.isInterchange(response, nextSegment)
    val isTransfer = segment.isTransfer(response)

    // A transfer segment renders as a single TransferCell, and every other cell below is skipped.
    if (isTransfer) {
        return listOf(UnscheduledTimelineCell.TransferCell(Line(segment.vehicle(response).kind)))
    }

    // True only when showInterchange is false, the segment is not a walk, and it interchanges with
    // the next segment.
    val showWalk =
        (showInterchange || (segment.isWalk(response)) || !isInterchangeWithNext).not()
    // For a non-walk segment with showInterchange false, this is the exact opposite of showWalk,
    // so exactly one of DestinationCell and InterchangeCell is emitted. A walk segment shows its
    // destination only when it is last.
    val showArrowPlace =
        if (showInterchange) true else {
            if (segment.isWalk(response)) isLastSegment
            else !isInterchangeWithNext
        }
    // With showInterchange false, a walk segment shows its origin only when it is first; a
    // non-walk segment hides it when the previous segment interchanges into it.
    val showRegularPlace = if (showInterchange) true else {
        if (segment.isWalk(response)) isFirstSegment
        else !isInterchangeWithPrev
    }

    // Cell order is origin, detail, destination, interchange, and each optional cell is built only
    // when its flag is set.
    return emptyList<UnscheduledTimelineCell>()
        .plusIf(showRegularPlace) { OriginCell(Line(segment.vehicle(response).kind), segment.departurePlace(response).shortName, segment.vehicle(response).kind) }
        .plus(
            segment.let {
                // The position is recovered by equality lookups, so each indexOf returns the first
                // match. If the route lists the same segment index twice, this gives the earlier
                // position rather than segmentPos.
                val segmentIndex = route.segments.indexOf(response.segments.indexOf(segment))
                if (segmentIndex == -1) throw Error("segmentIndex < 0")

                // routeIndex is likewise the first route in response.routes that equals this one.
                UnscheduledTimelineCell.DetailCell(
                    routeIndex = response.routes.indexOf(route),
                    segmentIndex = segmentIndex,
                    line = Line(segment.vehicle(response).kind),
                    vehicleKind = segment.vehicle(response).kind,
                    durationInMinutes = segment.duration(response),

                    icon = Vehicle.iconFromVehicle(segment.vehicle(response).kind),

                    prices = segment.priceSummary(response),
                    distance = segment.distance(response),
                    frequencyPerWeek = segment.frequency(response),
                    carrier = segment.carrierSummaries(response).distinct(),

                    lineNames = segment.lineNames(response),
                    hasStops = segment.stops(response).isNotEmpty(),

                    segmentKind = segment.kind(response)
                )
            }
        )
        .plusIf(showArrowPlace) { DestinationCell(Line(segment.vehicle(response).kind), segment.arrivalPlace(response).shortName, segment.vehicle(response).kind, isLastSegment || showInterchange) }
        .plusIf(showWalk) { InterchangeCell(Line(segment.vehicle(response).kind), segment.arrivalPlace(response).shortName, segment.vehicle(response).kind) }

}
/**
 * A CompletedExceptionally state becomes a failure carrying its cause. Any other state, including
 * null, is cast unchecked to T and wrapped as a success.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Any?.recoverResult(uCont: Continuation<T>): Result<T> =
    if (this is CompletedExceptionally) Result.failure(cause) else Result.success(this as T)

/**
 * This is the reverse of recoverResult. A success becomes the raw value, or a
 * CompletedWithCancellation when a handler is given; a failure becomes CompletedExceptionally.
 */
fun <T> Result<T>.toState(onCancellation: ((cause: Throwable) -> Unit)? = null): Any? {
    val exception = exceptionOrNull()
    return if (exception == null) {
        // exception is null in this branch, so getOrThrow returns the value, which may itself be
        // null.
        val value = getOrThrow()
        if (onCancellation != null) {
            CompletedWithCancellation(value, onCancellation)
        } else {
            value
        }
    } else {
        CompletedExceptionally(exception)
    }
}

/**
 * This has the same layout rules as segmentTimeline, but the cells show the chosen option's data.
 * The transfer, interchange and segmentKind decisions still come from the enclosing segment, while
 * the walk checks use the option.
 */
fun optionTimeline(
    response: SearchResponse,
    routeIndex: Int,
    segmentPos: Int,
    optionPos: Int,
    showInterchange: Boolean
): List<UnscheduledTimelineCell> {
    val route = response.routes[routeIndex]
    val segment = response.segments[route.segments[segmentPos]]
    // Two index hops: optionPos selects an entry in segment.options, and that entry indexes
    // response.options.
    val option = response.options[segment.options[optionPos]]

    val isFirstSegment = segmentPos == 0
    val isLastSegment = segmentPos == route.segments.lastIndex

    val prevSegment = if (isFirstSegment) null else response.segments[route.segments[segmentPos - 1]]
    val nextSegment = if (isLastSegment) null else response.segments[route.segments[segmentPos + 1]]

    val isInterchangeWithPrev = prevSegment?.isInterchange(response, segment) == true
    val isInterchangeWithNext = segment.isInterchange(response, nextSegment)
    val isTransfer = segment.isTransfer(response)

    // The transfer check and the TransferCell's line come from the segment, not from the option.
    if (isTransfer) {
        return listOf(UnscheduledTimelineCell.TransferCell(Line(segment.vehicle(response).kind)))
    }

    // The walk test uses the option, so a walking option inside a non-walk segment suppresses the
    // interchange cell.
    val showWalk =
        (showInterchange || (option.isWalk(response)) || !isInterchangeWithNext).not()
    val showArrowPlace =
        if (showInterchange) true else {
            if (option.isWalk(response)) isLastSegment
            else !isInterchangeWithNext
        }
    val showRegularPlace = if (showInterchange) true else {
        if (option.isWalk(response)) isFirstSegment
        else !isInterchangeWithPrev
    }

    return emptyList<UnscheduledTimelineCell>()
        .plusIf(showRegularPlace) { OriginCell(Line(option.vehicle(response).kind), option.departurePlace(response).shortName, option.vehicle(response).kind) }
        .plus(
            segment.let {
                val segmentIndex = route.segments.indexOf(response.segments.indexOf(segment))
                if (segmentIndex == -1) throw Error("segmentIndex < 0")

                UnscheduledTimelineCell.DetailCell(
                    routeIndex = response.routes.indexOf(route),
                    segmentIndex = segmentIndex,
                    line = Line(option.vehicle(response).kind),
                    vehicleKind = option.vehicle(response).kind,
                    durationInMinutes = option.duration(response),

                    icon = Vehicle.iconFromVehicle(option.vehicle(response).kind),

                    prices = option.priceSummary,
                    distance = option.distance(response),
                    frequencyPerWeek = option.frequency(response),
                    carrier = option.carrierSummaries(response),

                    lineNames = option.lineNames(response),
                    hasStops = option.stops(response).isNotEmpty(),

                    segmentKind = segment.kind(response)
                )
            }
        )
        .plusIf(showArrowPlace) { DestinationCell(Line(option.vehicle(response).kind), option.arrivalPlace(response).shortName, option.vehicle(response).kind, isLastSegment || showInterchange) }
        .plusIf(showWalk) { InterchangeCell(Line(option.vehicle(response).kind), option.arrivalPlace(response).shortName, option.vehicle(response).kind) }

}

/**
 * Returns one StopCell per stop of the option, in stop order, and every cell has the option's
 * vehicle kind; an option with no stops gives an empty list.
 */
fun stopsForOption(
    response: SearchResponse,
    routeIndex: Int,
    segmentPos: Int,
    optionPos: Int
): List<UnscheduledTimelineCell.StopCell> {
    val route = response.routes[routeIndex]
    val segment = response.segments[route.segments[segmentPos]]
    val option = response.options[segment.options[optionPos]]

    // The vehicle is resolved once and shared by every stop cell.
    val vehicle = option.vehicle(response)
    return option.stops(response).map {
        UnscheduledTimelineCell.StopCell(Line(vehicle.kind), it, vehicle.kind)
    }
}

/**
 * Runs the query and returns the cursor unchanged unless maybeCopy is set and the cursor is
 * windowed. In that case the result may be copied into an in-memory MatrixCursor.
 */
public fun query(
    db: RoomDatabase,
    sqLiteQuery: SupportSQLiteQuery,
    maybeCopy: Boolean,
    signal: CancellationSignal?
): Cursor {
    val cursor = db.query(sqLiteQuery, null)
    if (!maybeCopy || cursor !is AbstractWindowedCursor) {
        return cursor
    }
    val rowCount = cursor.count
    // This holds the number of rows in the current window, not bytes; without a window it falls
    // back to rowCount, so that case counts as fully held.
    val totalBytes = if (cursor.hasWindow()) cursor.window.getNumRows()
    else rowCount
    // On API 23+, a window that holds all rows keeps the live cursor. For example, with count 500
    // and 200 window rows, the rows are copied instead.
    return if (Build.VERSION.SDK_INT >= 23 && totalBytes >= rowCount) {
        cursor
    } else {
        try {
            // The copy is pre-sized to the original row count.
            val copy = MatrixCursor(cursor.columnNames, cursor.count)
            while (cursor.moveToNext()) {
                val row = Array<Any?>(cursor.columnCount) { null }
                for (i in 0 until cursor.getColumnCount()) {
                    // Each value is copied with the getter that matches its column type, and an
                    // unknown type aborts the copy.
                    when (cursor.getType(i)) {
                        Cursor.FIELD_TYPE_NULL -> row[i] = null
                        Cursor.FIELD_TYPE_INTEGER -> row[i] = cursor.getLong(i)
                        Cursor.FIELD_TYPE_FLOAT -> row[i] = cursor.getDouble(i)
                        Cursor.FIELD_TYPE_STRING -> row[i] = cursor.getString(i)
                        Cursor.FIELD_TYPE_BLOB -> row[i] = cursor.getBlob(i)
                        else -> throw IllegalStateException()
                    }
                }
                copy.addRow(row)
            }
            copy
        } finally {
            cursor.close()
        }
    }
}

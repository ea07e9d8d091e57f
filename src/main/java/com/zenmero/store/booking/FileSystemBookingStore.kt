/*
 * Keeps a list of bookings in a JSON file under the app's files directory and broadcasts the
 * latest list to subscribers through a conflated channel. The channel is seeded lazily from the
 * file on first use. Updates write the file on the given dispatcher, save an update time in
 * default shared preferences and push the new list. Clearing empties the channel and the saved
 * time at once, then enqueues ClearBookingsWorker with the filename as input.
 */
package com.zenmero.store.booking

import android.content.Context
import android.preference.PreferenceManager
import androidx.core.content.edit
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.zenmero.api.ticket.BookingResponse
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.File
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.launch
import okio.buffer
import okio.sink
import okio.source
import timber.log.Timber

/**
 * Preference key for the time passed to the last successful write; clearBookings removes it.
 */
private const val LAST_UPDATE_TIME = "com.zenmero.store.booking.LAST_UPDATE_TIME"

/** Stores bookings as JSON in a file in the app's files directory. **/
class FileSystemBookingStore(
    private val dispatcher: CoroutineDispatcher,
    appContext: Context,
    private val filename: String,
    serializer: Moshi
) : BookingStore {
    private val sharedPreference by lazy {
        PreferenceManager.getDefaultSharedPreferences(appContext)
    }
    private val storeFile by lazy {
        File(appContext.filesDir, filename)
    }

    private val adapter by lazy {
        serializer.adapter<List<BookingResponse.Booking>>(
            Types.newParameterizedType(List::class.java, BookingResponse.Booking::class.java)
        )
    }

    /**
     * Built on first access, on whichever thread touches it first, by reading the file
     * synchronously; a missing file or a parse error seeds an empty list.
     */
    private val _state: ConflatedBroadcastChannel<List<BookingResponse.Booking>> by lazy {
        ConflatedBroadcastChannel(
            if (!storeFile.exists())
                listOf()
            else {
                Timber.v("Reading initial list from ${storeFile.absoluteFile}")
                storeFile.source().buffer().run {
                    var result = listOf<BookingResponse.Booking>()
                    try {
                        // A JSON null literal parses to null and also falls back to an empty list.
                        result = adapter.fromJson(this) ?: listOf()
                        Timber.v("Loaded: $result")
                    } catch (ex: Exception) {
                        Timber.e("Error Reading initial list from ${storeFile.absoluteFile}: $ex")
                    } finally {
                        close()
                    }

                    result
                }
            }
        )
    }

    override suspend fun updateBookings(updateTime: String, items: List<BookingResponse.Booking>) =
        coroutineScope {
            // coroutineScope waits for this write before returning, but the offer below runs right
            // after launch, so subscribers can see the new list before the file is written; write
            // errors are only logged.
            launch(dispatcher) {
                Timber.v("Writing $items to ${storeFile.absoluteFile}")
                storeFile.sink().buffer().run {
                    try {
                        adapter.toJson(this, items)
                        flush()
                        // Reached only after toJson and flush succeed, so a failed write keeps the
                        // previous time.
                        sharedPreference.edit {
                            putString(LAST_UPDATE_TIME, updateTime)
                        }
                        Timber.v("Finished writing list to ${storeFile.absoluteFile}")
                    } catch (ex: Exception) {
                        Timber.v("Error Writing list to ${storeFile.absoluteFile}: $ex")
                    } finally {
                        close()
                    }
                }
            }
            // Being conflated, the channel keeps only the newest list and drops any unread earlier
            // one.
            _state.offer(items)
            return@coroutineScope
        }

    /**
     * Each call opens a separate subscription that first receives the current list.
     */
    override fun getList(): ReceiveChannel<List<BookingResponse.Booking>> = _state.openSubscription()

    override fun clearBookings() {
        _state.offer(listOf())
        sharedPreference.edit {
            remove(LAST_UPDATE_TIME)
        }
        WorkManager.getInstance()
            .enqueue(
                OneTimeWorkRequest.Builder(ClearBookingsWorker::class.java)
                    .setInputData(
                        Data.Builder().putString("path", filename)
                            .build()
                    ).build()
            )
    }

    /**
     * Returns null when nothing has been saved yet or after clearBookings.
     */
    override fun lastUpdated() =
        sharedPreference.getString(LAST_UPDATE_TIME, null)?.toString()
}

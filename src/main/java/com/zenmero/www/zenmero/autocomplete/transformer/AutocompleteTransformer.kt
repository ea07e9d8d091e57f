/*
 * Turns a stream of query-change actions into a stream of autocomplete states by firing one
 * service request per query, tagging each with a rising index, and folding the results into one
 * status value. Each query first emits InFlight, then Loaded, Failed or Skipped when its response
 * arrives. A response older than one already handled becomes Skipped, so stale places never
 * overwrite newer ones. The counters are created inside defer, so each subscriber gets its own
 * ordering.
 */
package com.zenmero.www.zenmero.autocomplete.transformer

import com.zenmero.www.zenmero.api.autocomplete.AutocompleteService
import com.zenmero.www.zenmero.api.autocomplete.model.AutocompleteResponse
import com.zenmero.www.zenmero.api.autocomplete.model.Place
import com.zenmero.www.zenmero.autocomplete.transformer.AutocompleteTransformer.Action.QueryChanged
import com.zenmero.www.zenmero.autocomplete.transformer.AutocompleteTransformer.Result.Failed
import com.zenmero.www.zenmero.autocomplete.transformer.AutocompleteTransformer.Result.InFlight
import com.zenmero.www.zenmero.autocomplete.transformer.AutocompleteTransformer.Result.Loaded
import com.zenmero.www.zenmero.autocomplete.transformer.AutocompleteTransformer.Result.Skipped
import dagger.Lazy
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.Scheduler
import io.reactivex.functions.BiFunction
import java.io.IOException
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger

/**
 * The service is held as Lazy and only fetched with get() when a request is subscribed, which
 * happens on the given scheduler.
 */
class AutocompleteTransformer(
    private val autocompleteService: Lazy<AutocompleteService>,
    private val scheduler: Scheduler,
    private val languageCode: String?
) : ObservableTransformer<AutocompleteTransformer.Action, AutocompleteTransformer.AutocompleteStatus> {

    override fun apply(actions: Observable<Action>): ObservableSource<AutocompleteStatus> {
        val results =
            Observable.defer {
                // Per-subscription counters, so responses arriving out of order can be skipped
                val lastIndex = AtomicInteger(Integer.MIN_VALUE)
                // Indices start at 1 for the first query; lastIndex starts at Int.MIN_VALUE so the
                // first response to arrive always passes updateIfGreater.
                val nextIndex = AtomicInteger()
                actions.ofType(QueryChanged::class.java)
                    .map {
                        CountedAction(
                            nextIndex.incrementAndGet(),
                            it
                        )
                    }
                    .flatMap { (index, action) ->
                        Observable.defer { Observable.just(autocompleteService.get()) }
                            .flatMapSingle<retrofit2.adapter.rxjava2.Result<AutocompleteResponse>> {
                                it.autocomplete(action.query, null, languageCode)
                            }
                            .map { result ->
                                when {
                                    // Example: queries "a" (index 1) and "ab" (index 2) run
                                    // concurrently; if "ab" answers first, lastIndex becomes 2, so
                                    // the later "a" response fails the check and is reported as
                                    // Skipped.
                                    !lastIndex.updateIfGreater(index) -> Skipped(action.query)
                                    // A Result flagged as an error carries its throwable, which
                                    // becomes the Failed error instead of terminating the stream.
                                    result.isError || result.response() == null -> Failed(
                                        action.query,
                                        result.error()!!
                                    )
                                    result.response()!!.isSuccessful -> Loaded(action.query, result.response()!!.body()!!.results)
                                    else -> {
                                        // A response outside the 2xx range becomes an IOException
                                        // naming its status, e.g. "Error loading autocomplete
                                        // results: 500 - Internal Server Error".
                                        val error = String.format(
                                            Locale.US,
                                            "Error loading autocomplete results: %d - %s",
                                            result.response()!!.code(),
                                            result.response()!!.message()
                                        )
                                        Failed(
                                            action.query,
                                            IOException(error)
                                        )
                                    }
                                }
                            }
                            .subscribeOn(scheduler)
                            .startWith(InFlight(action.query))
                    }
            }
        // scan emits the initial empty status first, then one status per result. List minus
        // removes only the first matching query, so two in-flight requests for the same text are
        // tracked separately. InFlight starts a fresh status that clears places and error while
        // keeping the in-flight list; Failed and Skipped keep the last places.
        return results.scan(AutocompleteStatus(), BiFunction { current: AutocompleteStatus, nextResult: Result ->
            when (nextResult) {
                is Loaded -> {
                    val newPlaces: List<Place> = nextResult.places
                    // Loaded replaces the places and clears any earlier error.
                    AutocompleteStatus(
                        current.inflightRequests - nextResult.query,
                        newPlaces,
                        null
                    )
                }
                is InFlight -> AutocompleteStatus(inflightRequests = current.inflightRequests + nextResult.query)
                is Failed -> current.copy(
                    inflightRequests = current.inflightRequests - nextResult.query,
                    error = nextResult.error
                )
                is Skipped -> current.copy(inflightRequests = current.inflightRequests - nextResult.query)
            }
        })
    }

    // Stores newValue unless a greater value is already present; returns whether it was stored
    private fun AtomicInteger.updateIfGreater(newValue: Int): Boolean {
        var current: Int
        do {
            current = get()
            // The loop retries when another thread changed the value between get and
            // compareAndSet; an equal value still counts as stored.
            if (current > newValue) return false
        } while (!compareAndSet(current, newValue))
        return true
    }

    sealed class Action {
        data class QueryChanged(val query: String) : Action()
    }

    sealed class Result {
        data class Loaded(val query: String, val places: List<Place>) : Result()
        data class InFlight(val query: String) : Result()
        data class Failed(val query: String, val error: Throwable) : Result()
        data class Skipped(val query: String) : Result()
    }

    /**
     * inflightRequests holds one entry per query still awaiting a response, so a non-empty list
     * means loading.
     */
    data class AutocompleteStatus(
        val inflightRequests: List<String> = listOf(),
        val places: List<Place> = listOf(),
        val error: Throwable? = null
    )

    /**
     * Pairs a query with its index so both reach flatMap through destructuring.
     */
    private data class CountedAction(val index: Int, val action: QueryChanged)
}

/*
 * Turns screen events into actions for the history and search transformers, and folds the
 * transformers' outputs back into one Model that the screen reads from models. Events go in
 * through the events consumer, are split by subtype once start() has wired the subscriptions, and
 * each is mapped to a transformer action. Events accepted before start() are lost, because the
 * publish relay keeps no history.
 */
package com.zenmero.www.zenmero.dashboard.presenter

import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import com.zenmero.www.zenmero.autocomplete.presenter.AutocompletePresenter
import com.zenmero.www.zenmero.history.transformer.HistoryTransformer
import com.zenmero.www.zenmero.search.transformer.SearchTransformer
import com.zenmero.www.zenmero.store.history.model.SearchEntry
import com.zenmero.www.zenmero.store.history.model.StorePlace
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import timber.log.Timber
import kotlin.jvm.JvmStatic

class DashboardPresenter(
    private val historyTransformer: HistoryTransformer,
    private val searchTransformer: SearchTransformer
) {
    /**
     * Seeded with an empty Model, so a new subscriber, including the flip's withLatestFrom, gets a
     * value at once.
     */
    private val _models = BehaviorRelay.createDefault<Model>(Model())
    val models: BehaviorRelay<Model>
        get() = _models

    sealed class Event {
        data class SearchPairChanged(val from: AutocompletePresenter.Model.Place?, val to: AutocompletePresenter.Model.Place?) : Event() {
            companion object {
                /**
                 * Copies every field of both store places into autocomplete places, so a saved
                 * history pair can be replayed as a normal pair change.
                 */
                @JvmStatic
                fun create(from: StorePlace, to: StorePlace) =
                    SearchPairChanged(
                        AutocompletePresenter.Model.Place(
                            from.kind, from.shortName, from.longName, from.canonicalName,
                            from.googlePlaceId, from.lat, from.lng
                        ),
                        AutocompletePresenter.Model.Place(
                            to.kind, to.shortName, to.longName, to.canonicalName,
                            to.googlePlaceId, to.lat, to.lng
                        )
                    )
            }
        }

        /**
         * Carries no data; start() reads the current pair from models.
         */
        object FlipSearchPair : Event()

        data class HistoryEntryRemoved(val entry: SearchEntry) : Event()
    }

    data class Model(
        val from: AutocompletePresenter.Model.Place? = null,
        val to: AutocompletePresenter.Model.Place? = null,
        val history: List<SearchEntry> = listOf()
    )

    private val _events: PublishRelay<Event> = PublishRelay.create()
    val events: Consumer<Event>
        get() = Consumer { _events.accept(it) }

    fun start(): Disposable {
        val disposables = CompositeDisposable()

        disposables.add(
            _events.ofType(Event.SearchPairChanged::class.java)
                .map { SearchTransformer.Action.SearchPairChanged(it.from, it.to) }
                .subscribe(searchTransformer.actions)
        )
        // Swaps the latest pair, so a search from A to B becomes a request from B to A.
        disposables.add(
            _events.ofType(Event.FlipSearchPair::class.java)
                .withLatestFrom(models) { _, model ->
                    SearchTransformer.Action.SearchPairChanged(model.to, model.from)
                }
                .subscribe(searchTransformer.actions)
        )

        disposables.add(
            _events.ofType(Event.HistoryEntryRemoved::class.java)
                .map { HistoryTransformer.Action.RemoveSearchEntry(it.entry) }
                .subscribe(historyTransformer.actions)
        )

        // Each state replaces only its own fields, so a HistoryState that arrives after a
        // SearchStatus keeps from and to. Unknown state types leave the model as it was. Only
        // search models are moved to the main thread. scan first emits the empty seed, which
        // resets models when start() runs.
        disposables.add(
            Observable.merge(
                historyTransformer.models,
                searchTransformer.models.observeOn(AndroidSchedulers.mainThread())
            )
                .scan(Model()) { accumulator, nextState ->
                    return@scan when (nextState) {
                        is HistoryTransformer.HistoryState -> accumulator.copy(history = nextState.history)
                        is SearchTransformer.SearchStatus -> accumulator.copy(from = nextState.from, to = nextState.to)
                        else -> accumulator
                    }
                }
                .doOnNext { Timber.d("Next $it") }
                .subscribe(models)
        )

        // The caller owns this composite, and disposing it stops all four subscriptions.
        return disposables
    }
}

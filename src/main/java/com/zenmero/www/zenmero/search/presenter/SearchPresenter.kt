/*
 * Routes search screen events into SearchTransformer actions and folds the transformer's output
 * into Model snapshots held in a relay. Pair changes pass straight through, while flip and retry
 * read from and to out of the latest Model. The transformer's status stream is merged with route
 * view models built by birdKeeper from each distinct non-null result, then scanned into a Model on
 * the main thread. Events do nothing until start has subscribed, and disposing its result stops
 * every subscription.
 */
package com.zenmero.www.zenmero.search.presenter

import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import com.zenmero.www.zenmero.autocomplete.presenter.AutocompletePresenter
import com.zenmero.www.zenmero.search.transformer.SearchTransformer
import com.zenmero.www.zenmero.toucan.BirdKeeper
import com.zenmero.www.zenmero.toucan.model.search.RouteOverview
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import timber.log.Timber

/**
 * Turns search screen events into [SearchTransformer] actions and folds the transformer's output into [Model]s.
 */
class SearchPresenter(private val birdKeeper: BirdKeeper,
    private val searchTransformer: SearchTransformer) {

    /**
     * Starts with a default Model, so flip and retry have a value to read through withLatestFrom
     * even before the transformer emits; new subscribers get the latest Model replayed.
     */
    private val _models = BehaviorRelay.createDefault<Model>(Model())
    /**
     * A PublishRelay keeps no history, so events sent before start subscribes are lost.
     */
    private val _events = PublishRelay.create<Event>()

    /**
     * Written only by the scan in start; exposed as a relay so views can observe the current
     * Model.
     */
    val models: BehaviorRelay<Model>
        get() = _models

    val events: Consumer<Event>
        get() = _events

    /**
     * Sets up four subscriptions on each call, so calling it twice without disposing would send
     * every action to the transformer twice.
     */
    fun start(): Disposable {

        val disposable = CompositeDisposable()

        // Map autocomplete user actions into actions for the SearchTransformer
        disposable.add(_events.ofType(Event.SearchPairChanged::class.java)
            .map(Function<Event.SearchPairChanged, SearchTransformer.Action.SearchPairChanged> { event ->
                SearchTransformer.Action.SearchPairChanged(event.from,
                    event.to)
            })
            .subscribe(searchTransformer.actions))

        // Flip the latest search pair and send it to the SearchTransformer
        disposable.add(_events.ofType(Event.FlipSearchPair::class.java)
            .withLatestFrom<Model, SearchTransformer.Action.SearchPairChanged>(models,
                BiFunction<Event.FlipSearchPair, Model, SearchTransformer.Action.SearchPairChanged> { _, model ->
                    SearchTransformer.Action.SearchPairChanged(model.to, model.from)
                })
            .subscribe(searchTransformer.actions))

        // Resend the latest search pair to the SearchTransformer
        disposable.add(_events.ofType(Event.Retry::class.java)
            .withLatestFrom<Model, SearchTransformer.Action.SearchPairChanged>(models,
                BiFunction<Event.Retry, Model, SearchTransformer.Action.SearchPairChanged> { _, model ->
                    SearchTransformer.Action.SearchPairChanged(model.from, model.to)
                })
            .subscribe(searchTransformer.actions))

        // Merge the route view models with the search status and fold both into a Model.
        disposable.add(Observable.merge(searchTransformer.models.filter { it.result != null }
                .map { it.result }
                .distinctUntilChanged()
                .map { result ->
                    birdKeeper.searchViewModel(result!!)
                },
            searchTransformer.models)
            .observeOn(AndroidSchedulers.mainThread())
            .scan(Model(isLoading = false), BiFunction<Model, Any, Model> { accumulator: Model, nextState: Any ->
                return@BiFunction when (nextState) {
                    is SearchTransformer.SearchStatus -> accumulator.copy(from = nextState.from, to = nextState.to,
                        isLoading = nextState.isInflight,
                        error = nextState.error)
                    is List<*> -> accumulator.copy(isLoading = false, routes = nextState as List<RouteOverview>, error = null)
                    else -> accumulator
                }
            })
            .doOnNext { model -> Timber.i("Search Screen View Model: ${model.from?.canonicalName} -> ${model.to?.canonicalName}") }
            .subscribe(models))

        // Disposing this one handle ends all four subscriptions together.
        return disposable
    }

    /**
     * Each subtype is picked out by ofType in start and mapped to a SearchTransformer action.
     */
    sealed class Event {
        data class SearchPairChanged(val from: AutocompletePresenter.Model.Place?,
            val to: AutocompletePresenter.Model.Place?) : Event()

        /**
         * Swaps the latest pair, so from A to B is sent as from B to A.
         */
        object FlipSearchPair : Event()
        /**
         * Resends the latest from and to unchanged, which makes the transformer search again.
         */
        object Retry : Event()
    }

    /**
     * Status updates copy only from, to, isLoading and error, so routes keep the last results
     * while a new search loads. A route list clears error and sets isLoading to false.
     */
    data class Model(val from: AutocompletePresenter.Model.Place? = null,
        val to: AutocompletePresenter.Model.Place? = null,
        val isLoading: Boolean = false,
        val routes: List<RouteOverview> = emptyList(),
        val error: Throwable? = null)
}

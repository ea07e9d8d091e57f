/*
 * Turns the search transformer's stream into a pager Model holding a loading flag, routes and an
 * error. start merges the raw search statuses with each distinct non-null result passed through
 * birdKeeper.searchViewModel. It folds both into one Model, drops repeats, logs the routes, and
 * emits into the relay on the Android main thread.
 */
package com.zenmero.www.zenmero.route.pager.presenter

import com.jakewharton.rxrelay2.BehaviorRelay
import com.zenmero.www.zenmero.search.transformer.SearchTransformer
import com.zenmero.www.zenmero.toucan.BirdKeeper
import com.zenmero.www.zenmero.toucan.model.search.RouteOverview

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import timber.log.Timber

class RoutePagerPresenter(
    private val birdKeeper: BirdKeeper,
    private val searchTransformer: SearchTransformer
) {
    data class Model(
        val isLoading: Boolean = false,
        val routes: List<RouteOverview> = emptyList(),
        val error: Throwable? = null)

    /**
     * Seeded with an empty Model, so subscribers get a value with no routes and no loading before
     * start runs.
     */
    private val _models = BehaviorRelay.createDefault(Model())

    val models: BehaviorRelay<Model>
        get() = _models

    fun start(): Disposable {
        val d = CompositeDisposable()
        // A status changes only isLoading and error and keeps the old routes, so an in-flight
        // search still shows the earlier results. A List replaces routes and clears loading and
        // error. Any other type leaves the model unchanged.
        d.add(Observable.merge(searchTransformer.models.filter { it.result != null }.map { it.result!! }
            .distinctUntilChanged()
            .map { birdKeeper.searchViewModel(it) },
            searchTransformer.models)
            .scan(Model()) { model, nextState ->
                when (nextState) {
                    is SearchTransformer.SearchStatus -> model.copy(isLoading = nextState.isInflight, error = nextState.error)
                    is List<*> -> model.copy(isLoading = false, routes = nextState as List<RouteOverview>, error = null)
                    else -> model
                }
            }
            .distinctUntilChanged()
            .doOnNext { models ->
                Timber.i("Route Overviews: ${models.routes.joinToString { "${it.title}(${it.route})" }}")
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(models))
        // Disposing this stops updates, but the relay keeps its last Model.
        return d
    }
}

/*
 * Turns search results into the segment list for a pager. start subscribes to the search
 * transformer's models, keeps only searches with a result, drops a result equal to the previous
 * one, and builds a Model through birdKeeper for routeIndex. It logs each Model and pushes it into
 * the models relay on the main thread.
 */
package com.zenmero.www.zenmero.segment.pager.presenter

import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import com.zenmero.www.zenmero.search.transformer.SearchTransformer
import com.zenmero.www.zenmero.toucan.BirdKeeper
import com.zenmero.www.zenmero.toucan.model.segment.SegmentViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import timber.log.Timber

/**
 * routeIndex is passed with every result to createSegmentViewModelList.
 */
class SegmentPagerPresenter(private val routeIndex: Int,
                            private val birdKeeper: BirdKeeper,
                            private val searchTransformer: SearchTransformer) {

    // val/var
    private val _models = BehaviorRelay.createDefault(Model())
    private val _events = PublishRelay.create<Event>()

    // public
    val models: BehaviorRelay<Model> get() = _models
    /**
     * Exposed as a Consumer so callers can push events without subscribing to them.
     */
    val events: Consumer<Event> = Consumer { _events.accept(it) }

    /**
     * Until the first result arrives, models holds the default Model with null segments; the
     * caller owns the returned Disposable.
     */
    fun start(): Disposable {
        // Only searches with a result reach the pager
        return searchTransformer.models.filter { it.result != null }
                .map { it.result!! }
                .distinctUntilChanged()
                .map { Model(birdKeeper.createSegmentViewModelList(it, routeIndex)) }
                .doOnNext(
                        { Timber.i("Segment Pager ViewModel: " + it.segments?.joinToString { "((${it.fromPlace.shortName} -> ${it.toPlace.shortName}): (${it.route}, ${it.segment})" }) })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(_models)
    }

    // region: models
    data class Model(
            val segments: List<SegmentViewModel>? = null
    )
    // endregion

    // region: events
    sealed class Event {
    }
    // endregion
}

/*
 * Turns place-pair actions into a stream of SearchStatus values. Each pair is combined with the
 * currency of the latest user from the user store, so a new user emission runs the search again
 * for the current pair. SearchTransformerModelsClosure2 maps each combination to Result events,
 * which are logged, folded into a status by scan and logged again.
 */
package com.zenmero.www.zenmero.search.transformer

import com.jakewharton.rxrelay2.PublishRelay
import com.zenmero.www.zenmero.api.search.SearchService
import com.zenmero.www.zenmero.autocomplete.presenter.AutocompletePresenter.Model.Place
import com.zenmero.www.zenmero.store.user.UserStore
import com.zenmero.www.zenmero.store.user.model.User
import dagger.Lazy
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import java.util.Currency

/**
 * Emits nothing until both streams have emitted, then emits a combined value each time either side
 * emits.
 */
internal fun <T1, T2, R> Observable<T1>.combineLatestWith(other: Observable<T2>, combiner: BiFunction<T1, T2, R>) = Observable.combineLatest<T1, T2, R>(this, other, combiner)

class SearchTransformer(
  internal val searchService: Lazy<SearchService>,
  internal val scheduler: Scheduler,
  internal val languageCode: String?,
  userStore: UserStore
) {

  sealed class Action {
    data class SearchPairChanged(val from: Place?, val to: Place?) : Action()
  }

  private val _actions = PublishRelay.create<Action>()
  // Each accepted action goes into the relay. The relay has no terminal events, so callers cannot
  // complete or fail the pipeline.
  val actions: Consumer<Action> get() = Consumer { _actions.accept(it) }

  sealed class Result {
    data class InFlight(val from: Place?, val to: Place?) : Result()
    data class Success(val from: Place, val to: Place, val result: String) : Result()
    data class Failed(val from: Place, val to: Place, val error: Throwable) : Result()
  }

  data class SearchStatus(
    val from: Place? = null,
    val to: Place? = null,
    val isInflight: Boolean = false,
    val result: String? = null,
    val error: Throwable? = null
  )

  val models: Observable<SearchStatus>

  init {
    val searchPairChanges = _actions.ofType(Action.SearchPairChanged::class.java)

    /**
     * The scan seed, an empty SearchStatus, is emitted first. autoConnect(0) subscribes in the
     * constructor, so actions accepted before anyone subscribes still update the replayed status.
     */
    models = searchPairChanges
      .combineLatestWith(
        userStore.observeUser(),
        BiFunction<Action.SearchPairChanged, User, Pair<Action.SearchPairChanged, Currency>> { action, user ->
          Pair(action, user.currency)
        })
      .flatMap(SearchTransformerModelsClosure2(this))
      .doOnNext(SearchTransformerModelsClosure3)
      .scan(SearchStatus(), SearchTransformerModelsClosure4)
      .doOnNext(SearchTransformerModelsClosure5)
      // Keep the latest status for late subscribers and start emitting right away.
      .replay(1)
      .autoConnect(0)
  }
}

/*
 * Holds hotel search form state as a stream: UI events and city-id transformer models are merged,
 * folded by a reducer into a Model, and pushed into a BehaviorRelay that subscribers read.
 * Construction seeds that relay with a default Model built from the stored user's id and currency.
 * start() must be called to wire the streams, and disposing its result stops both subscriptions.
 */
package com.zenmero.www.zenmero.hotel.presenter

import android.os.Parcelable
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import com.zenmero.www.zenmero.autocomplete.presenter.AutocompletePresenter
import com.zenmero.www.zenmero.hotel.transformer.CityIdTransformer
import com.zenmero.www.zenmero.search.transformer.SearchTransformer
import com.zenmero.www.zenmero.store.user.UserStore
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import kotlinx.android.parcel.Parcelize
import org.threeten.bp.LocalDate

class HotelPresenter(
        private val cityIdTransformer: CityIdTransformer,
        private val searchTransformer: SearchTransformer,
        private val userStore: UserStore) {

    /**
     * A PublishRelay keeps no value, so events accepted while start() has no live subscription are
     * dropped.
     */
    private val _events: PublishRelay<Event> = PublishRelay.create()
    /**
     * Each read builds a new Consumer, but every one forwards into the same relay.
     */
    val events: Consumer<Event> get() = Consumer { _events.accept(it) }

    /**
     * createDefault gives subscribers a Model even before start() runs; userStore is queried once,
     * at construction.
     */
    private val _models: BehaviorRelay<Model> = BehaviorRelay.createDefault(Model(uuid = userStore.queryUid(), currencyCode = userStore.queryUser().currency.currencyCode))
    val models: BehaviorRelay<Model> get() = _models

    /**
     * The seeding chain sends only the first non-null destination from the city-id transformer
     * back to it as DestinationChanged; switchIfEmpty falls back to the search's non-null "to"
     * values only if that source completes without one.
     */
    fun start(): Disposable {
        val disposable = CompositeDisposable()
        // Initialise the city id transformer with its current destination, falling back to the search's destination
        disposable.add(cityIdTransformer.models
                .filter { it.destination != null }
                .map { it.destination!! }
                .take(1)
                .switchIfEmpty(searchTransformer.models
                        .filter { it.to != null }
                        .map { it.to!! }
                )
                .map { CityIdTransformer.Action.DestinationChanged(it) }
                .subscribe(cityIdTransformer.actions)
        )

        // Run this presenter
        disposable.add(Observable.merge(_events, cityIdTransformer.models)
                .observeOn(AndroidSchedulers.mainThread())
                .scan(Model(uuid = userStore.queryUid(), currencyCode = userStore.queryUser().currency.currencyCode), HotelPresenterStartClosure6)
                .doOnNext(HotelPresenterStartClosure7)
                .subscribe(_models)
        )

        // scan emits its fresh default seed first, so each start() resets _models rather than
        // continuing from its current value.
        return disposable
    }

    /**
     * Dates come from LocalDate.now() when the Model is built: made on day D, check-in defaults to
     * D+1 and check-out to D+2.
     */
    @Parcelize
    data class Model(
            val cityId: String? = null,
            val destination: AutocompletePresenter.Model.Place? = null,
            val children: Int = 0,
            val adults: Int = 2,
            val checkinDate: LocalDate = LocalDate.now().plusDays(1),
            val checkoutDate: LocalDate = LocalDate.now().plusDays(2),
            val currencyCode: String,
            val uuid: String) : Parcelable

    sealed class Event {
        data class RestoreState(val restoredState: Model) : Event()
        data class AdultCountChanged(val adultCount: Int) : Event()
        data class ChildCountChanged(val childCount: Int) : Event()
        data class CheckinDatePicked(val checkinDate: LocalDate) : Event()
        data class CheckoutDatePicked(val checkoutDate: LocalDate) : Event()
    }

}

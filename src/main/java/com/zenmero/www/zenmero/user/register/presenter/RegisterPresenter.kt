/*
 * Turns registration view events into transformer actions and turns transformer state back into
 * view models on the Android main thread. Both paths exist only while the disposable from start is
 * live, and a publish relay keeps no events, so events sent before start are lost.
 */
package com.zenmero.www.zenmero.user.register.presenter

import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import com.zenmero.www.zenmero.store.user.model.User
import com.zenmero.www.zenmero.user.register.transformer.RegisterTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.addTo

class RegisterPresenter(
    private val loginTransformer: RegisterTransformer
) {

    data class Model(
        val user: User? = null,
        val isLoading: Boolean = false,
        val error: Throwable? = null
    )

    sealed class Event {
        data class Register(val email: String, val password: String, val user: User) : Event()
    }

    /**
     * Starts with an empty Model, so a view that subscribes before the transformer emits gets a
     * not-loading, error-free state at once.
     */
    private val _models = BehaviorRelay.createDefault(Model())
    val models: BehaviorRelay<Model>
        get() = _models

    private val _events = PublishRelay.create<Event>()
    /**
     * Each read builds a new Consumer that feeds the same relay.
     */
    val events: Consumer<Event>
        get() = Consumer { _events.accept(it) }

    fun start(): Disposable {
        val disposable = CompositeDisposable()

        // Forward register requests from the view to the transformer
        _events.ofType(Event.Register::class.java)
            .map { event -> RegisterTransformer.Action.Register(event.email, event.password, event.user) }
            .subscribe(loginTransformer.getActions())
            .addTo(disposable)

        // Map transformer state to view models on the main thread
        loginTransformer.models
            .map { model -> Model(model.user, model.isInFlight, model.error) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(_models)
            .addTo(disposable)

        // The caller owns this; disposing it cuts both subscriptions, and models keeps its last
        // value.
        return disposable
    }
}

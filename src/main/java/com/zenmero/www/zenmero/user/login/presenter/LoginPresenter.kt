/*
 * Connects login input to a LoginTransformer and exposes its state as view models. Login events go
 * into a relay, become transformer actions, and the transformer's models are mapped back to Model
 * on the main thread. Both pipelines exist only between start() and disposal of its result.
 */
package com.zenmero.www.zenmero.user.login.presenter

import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import com.zenmero.www.zenmero.store.user.model.User
import com.zenmero.www.zenmero.user.login.transformer.LoginTransformer

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.addTo

class LoginPresenter(
        private val loginTransformer: LoginTransformer
) {
    data class Model(
            val user: User? = null,
            val isLoading: Boolean = false,
            val error: Throwable? = null
    )

    sealed class Event {
        data class Login(val username: String, val password: String) : Event()
    }

    /**
     * A default Model means subscribers get a not-loading, empty state at once.
     */
    private val _models = BehaviorRelay.createDefault(Model())
    private val _events = PublishRelay.create<Event>()

    val models: BehaviorRelay<Model>
        get() = _models

    /**
     * Each access wraps the relay in a new Consumer; events sent before start() are dropped, since
     * PublishRelay keeps no history.
     */
    val events: Consumer<Event>
        get() = object : Consumer<Event> {
            override fun accept(event: Event) {
                _events.accept(event)
            }
        }

    /**
     * Calling start twice without disposing would forward each login twice.
     */
    fun start(): Disposable = CompositeDisposable().apply {
        _events
                .ofType(Event.Login::class.java)
                .map { LoginTransformer.Action.Login(it.username, it.password) }
                .subscribe(loginTransformer.actions)
                .addTo(this)

        loginTransformer
                .models
                .map { Model(it.user, it.isInFlight, it.error) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(_models)
                .addTo(this)
    }
}

/*
 * Sets up a RegisterPresenter inside a caller-supplied coroutine scope, with outgoing model work
 * and incoming event handling running side by side. Two coroutines get the same Model holder and
 * the same callback built from it. A third coroutine reads the presenter's event channel and
 * starts the presenter's interactor for each Register event.
 */
package com.zenmero.ui.register.presenter

import com.zenmero.interactor.launchInteractor
import com.zenmero.interactor.user.ZenmeroRegisterInteractor
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch

/**
 * Initialization code for RegisterPresenter run in a coroutine scope.
 */
internal class RegisterPresenterStarter(private val presenter: RegisterPresenter) {
    fun start(scope: CoroutineScope) {
        // Outgoing models
        val model = Ref.ObjectRef<RegisterPresenter.Model>().apply {
            element = RegisterPresenter.Model()
        }

        val callback = modelCallback(presenter, model)

        scope.launch {
            modelJob(presenter, callback, model)
        }

        scope.launch {
            secondaryModelJob(presenter, callback, model)
        }

        // Incoming events
        scope.launch {
            // consumeEach handles events one at a time in arrival order, and cancels the channel
            // once this loop ends or throws.
            presenter._events.consumeEach { event ->
                when (event) {
                    is RegisterPresenter.Event.Register -> {
                        // uiLocale is read when each event arrives, so a later locale change
                        // applies to the next registration; for example, an English default locale
                        // sends "en".
                        launchInteractor(
                            presenter.interactor,
                            ZenmeroRegisterInteractor.Input(
                                email = event.email,
                                password = event.password,
                                displayName = event.fullName,
                                joinMailingList = event.emailOptIn,
                                uiLocale = java.util.Locale.getDefault().language
                            )
                        )
                    }
                }
            }
        }
    }
}

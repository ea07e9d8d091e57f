/*
 * Turns presenter streams into a single screen model and pushes every change to the UI binders.
 * invokeSuspend starts three coroutines in the given scope and returns Unit at once, without
 * waiting for them. All three share one model cell and one change callback. The callback hands
 * each binder both the new model and the one it replaces. invoke and create each build a fresh
 * instance, and the scope must be set on it before invokeSuspend runs.
 */
package com.zenmero.ui.login.presenter

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

internal class LoginPresenterStartLambda(
    private val presenter: LoginPresenter,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion),
    Function2<Any?, Continuation<*>?, Any?> {
    private lateinit var coroutineScope: CoroutineScope

    override fun invokeSuspend(any: Any?): Any {
        val scope = coroutineScope

        val model = Ref.ObjectRef<LoginPresenter.Model>().apply {
            element = LoginPresenter.Model()
        }

        // Skips a model equal to the current one, so binders never see a no-op change; otherwise
        // the cell is updated first, then each binder gets the new and previous model.
        val onNewModel = { newModel: LoginPresenter.Model ->
            if (newModel != model.element) {
                val previousModel = model.element
                model.element = newModel
                presenter.uiBinders.forEach {
                    it.bind(newModel, previousModel)
                }
            }
        }

        scope.launch {
            presenter.onLoginFlowComplete.collect {
                if (presenter.launchNewTaskHome) {
                    // Binders receive a loading-on change and then a loading-off change before
                    // navigator.finish() is called.
                    onNewModel(model.element!!.copy(isLoading = true))
                    onNewModel(model.element!!.copy(isLoading = false))
                }
                presenter.navigator.finish()
            }
        }

        scope.launch {
            presenter.presentLoading.collect {
                onNewModel(model.element!!.copy(isLoading = it))
            }
        }

        scope.launch {
            // Iterating the channel suspends until the next event and only ends when the channel
            // is closed; events other than ClearError are ignored here.
            for (event in presenter.eventChannel) {
                if (event is LoginPresenter.Event.ClearError) {
                    onNewModel(model.element!!.copy(error = null))
                }
            }
        }
        return Unit
    }

    override fun invoke(coroutineScope: Any?, continuation: Continuation<*>?): Any? {
        val lambda =
            LoginPresenterStartLambda(
                presenter,
                continuation as Continuation<Any?>?
            )
        // The lateinit scope must be assigned before invokeSuspend reads it, or the read would
        // throw.
        lambda.coroutineScope = coroutineScope as CoroutineScope
        return lambda.invokeSuspend(Unit)
    }

    override fun create(value: Any?, continuation: Continuation<*>): Continuation<kotlin.Unit> {
        val lambda =
            LoginPresenterStartLambda(
                presenter,
                continuation as Continuation<Any?>?
            )
        lambda.coroutineScope = value as CoroutineScope
        return lambda as Continuation<kotlin.Unit>
    }

}

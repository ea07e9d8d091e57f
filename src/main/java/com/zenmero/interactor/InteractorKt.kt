/*
 * Starts the interactor with its params in a new coroutine on the IO dispatcher of this scope.
 */
package com.zenmero.interactor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun <Params, Result> CoroutineScope.launchInteractor(interactor: ConflatedBroadcastChannelInteractor<Params, Result>, params: Params) = launch(Dispatchers.IO) { interactor(params) }

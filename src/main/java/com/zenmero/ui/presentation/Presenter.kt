package com.zenmero.ui.presentation

import kotlinx.coroutines.channels.ReceiveChannel

/**
 * Presenters expose their models via a [ReceiveChannel].
 */
interface Presenter {
  val models: ReceiveChannel<*>

  suspend fun start()
}

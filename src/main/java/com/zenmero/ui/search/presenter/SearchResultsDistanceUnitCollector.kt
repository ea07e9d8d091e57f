/*
 * Each user emitted by the presenter's user store yields a copy of the latest shared model with
 * only its distance unit replaced, which goes to sendModel.
 */
package com.zenmero.ui.search.presenter

import com.zenmero.ui.search.presenter.SearchResultsPresenter.Model
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.consumeEach
import java.util.concurrent.atomic.AtomicReference

/**
 * Collects user changes and sends models with the user's units
 */
internal class SearchResultsDistanceUnitCollector(
  private val presenter: SearchResultsPresenter,
  private val sendModel: (Model) -> Unit,
  private val model: AtomicReference<Model?>
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    presenter.userStore.user.consumeEach {
      sendModel(
        model().copy(
          distanceUnit = it.units
        )
      )
    }
  }

  /**
   * Throws if no model is stored; the presenter start seeds one before launching this collector.
   */
  private fun model() = model.get()!!
}

package com.zenmero.ui.search.presenter

import com.zenmero.toco.search.routeOverview
import com.zenmero.ui.search.presenter.SearchResultsPresenter.Model
import com.zenmero.www.zenmero.store.history.model.SearchEntry
import com.zenmero.www.zenmero.store.history.model.StorePlace
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.consumeEach
import java.util.concurrent.atomic.AtomicReference
import org.threeten.bp.LocalDateTime

/**
 * A wrapper that handles collecting route statuses and sends models based
 * on the collected route status changes
 * It will also save a search entry to the history store whenever both places are known
 */
internal class SearchResultsRoutesCollector(
  private val presenter: SearchResultsPresenter,
  private val sendModel: (Model) -> Unit,
  private val model: AtomicReference<Model?>
) : suspend (CoroutineScope) -> Unit {

  /**
   * For every route status, one model is sent, then a history entry is saved if both places are
   * set.
   */
  override suspend fun invoke(scope: CoroutineScope) {
    presenter.routesSynchronizer.state.consumeEach { routeStatus ->
      // If search result exists, grab the routes and calculate all the route overviews
      // Otherwise, results don't exist just yet
      val results = routeStatus.searchResult?.let { searchResult ->
        searchResult.routes?.mapIndexed { index, route ->
          route.routeOverview(searchResult, index == 0)
        }
      }

      // routes is null while there is no search result or the result has no routes. isLoading
      // mirrors the in-flight flag.
      sendModel(
        model().copy(
          from = routeStatus.from,
          to = routeStatus.to,
          isLoading = routeStatus.isInflight,
          routes = results,
          showTicketsTutorial = if (presenter.tutorialStore.load().showBookWithTutorial) {
            // The tutorial shows only when the stored flag is on and at least one overview is
            // bookable. Null results give false.
            results?.any { it.isBookable } ?: false
          } else {
            false
          },
          error = routeStatus.error
        )
      )

      // This runs for every status with both places set, including in-flight ones. Each call
      // stamps the entry with the device's local time.
      routeStatus.from?.let { from ->
        routeStatus.to?.let { to ->
          presenter.historyStore.addSearchEntry(
            toAdd = SearchEntry(
              from = StorePlace(
                kind = from.kind,
                shortName = from.shortName,
                longName = from.longName,
                canonicalName = from.canonicalName,
                googlePlaceId = from.googlePlaceId,
                lat = from.lat,
                lng = from.lng
              ),
              to = StorePlace(
                kind = to.kind,
                shortName = to.shortName,
                longName = to.longName,
                canonicalName = to.canonicalName,
                googlePlaceId = to.googlePlaceId,
                lat = to.lat,
                lng = to.lng
              ),
              dateTime = LocalDateTime.now()
            )
          )
        }
      }
    }
  }

  /**
   * Assumes the shared reference has been seeded with a non-null model.
   */
  private fun model() = model.get()!!
}

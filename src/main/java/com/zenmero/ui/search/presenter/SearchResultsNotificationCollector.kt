package com.zenmero.ui.search.presenter

import com.zenmero.locales.Locales
import com.zenmero.ui.search.presenter.SearchResultsPresenter.Model
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.consumeEach
import java.util.concurrent.atomic.AtomicReference

/**
 * A wrapper that handles collecting route statuses and then querying for
 * any notifications to be displayed
 */
internal class SearchResultsNotificationCollector(
  private val presenter: SearchResultsPresenter,
  private val sendModel: (Model) -> Unit,
  private val model: AtomicReference<Model?>
) : suspend (CoroutineScope) -> Unit {

  /**
   * Each route status sends exactly one model, so the notification always matches the latest
   * search result.
   */
  override suspend fun invoke(scope: CoroutineScope) {
    presenter.routesSynchronizer.state.consumeEach { status ->
      // Look for notifications so long as search results come back
      val searchResult = status.searchResult
      if (searchResult != null) {
        // Query for notifications for the destination country code
        val destinationCC =
          searchResult.places[searchResult.result.destinationPlace].countryCode ?: run {
            sendModel(
              model().copy(
                notification = null,
                destinationCountryCode = null
              )
            )
            return@consumeEach
          }

        // A thrown query becomes null and is handled like an unsuccessful response, so a failed
        // request clears the notification.
        val response = runCatching {
          presenter.notificationService.query(
            destinationCC, Locales.languageCode() ?: "en"
          )
        }.getOrNull()

        if (response != null && response.isSuccessful) {
          val notifications = response.body()!!

          if (notifications.isEmpty()) {
            sendModel(
              model().copy(
                notification = null,
                destinationCountryCode = null
              )
            )
          } else {
            // Only the first notification is shown. A country code is kept only when a
            // notification goes with it.
            sendModel(
              model().copy(
                notification = notifications[0],
                destinationCountryCode = destinationCC
              )
            )
          }
        } else {
          sendModel(
            model().copy(
              notification = null,
              destinationCountryCode = null
            )
          )
        }
      } else {
        // If the search result is null, then reset the model for news to be null
        sendModel(
          model().copy(
            notification = null,
            destinationCountryCode = null
          )
        )
      }
    }
  }

  /**
   * Assumes the shared reference is non-null. The presenter start seeds it with a model before any
   * collector runs.
   */
  private fun model() = model.get()!!
}

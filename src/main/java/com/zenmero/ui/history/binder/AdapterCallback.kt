/*
 * Turns row actions into presenter events. A click copies both endpoints of the entry into Place
 * objects, sends SearchPairChanged and then posts the open request. A removal sends
 * HistoryEntryRemoved with the entry as it is.
 */
package com.zenmero.ui.history.binder

import android.view.View
import com.zenmero.sync.routes.Place
import com.zenmero.ui.history.presenter.HistoryPresenter
import com.zenmero.www.zenmero.store.history.model.SearchEntry

class AdapterCallback(private val binder : HistoryUiBinder,
                      private val view : View)
{
	fun onItemClicked(item : SearchEntry) {
		// Copies the stored endpoint field by field into the Place type that the event carries,
		// and the to endpoint below is built the same way.
		val from = Place(item.from.kind,
		                 item.from.shortName,
		                 item.from.longName,
		                 item.from.canonicalName,
		                 item.from.googlePlaceId,
		                 item.from.lat,
		                 item.from.lng)
		val to = Place(item.to.kind,
		                 item.to.shortName,
		                 item.to.longName,
		                 item.to.canonicalName,
		                 item.to.googlePlaceId,
		                 item.to.lat,
		                 item.to.lng)
		binder.events.trySend(HistoryPresenter.Event.SearchPairChanged(from,to))
		// Open the item on the next frame, after the search pair event has been sent
		view.post {
			binder.onOpenHistoryItem()
		}
	}
	
	fun onItemRemoved(item : SearchEntry) {
		binder.events.trySend(HistoryPresenter.Event.HistoryEntryRemoved(item))
	}
}

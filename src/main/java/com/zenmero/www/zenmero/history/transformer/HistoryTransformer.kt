/*
 * Turns add and remove actions into a stream of search history snapshots, writing each change to
 * HistoryStore and then reading the list back. Pushed actions go into a private relay, and models
 * maps each one to an update followed by a fresh query. The stream begins with the history as it
 * stands at construction, replays the latest state to new subscribers, and connects immediately,
 * so actions are handled even before anyone subscribes.
 */
package com.zenmero.www.zenmero.history.transformer

import com.jakewharton.rxrelay2.PublishRelay
import com.zenmero.www.zenmero.autocomplete.presenter.AutocompletePresenter
import com.zenmero.www.zenmero.store.history.HistoryStore
import com.zenmero.www.zenmero.store.history.model.SearchEntry
import com.zenmero.www.zenmero.store.history.model.StorePlace
import io.reactivex.Observable
import io.reactivex.functions.Consumer

class HistoryTransformer(private val historyStore: HistoryStore)  {
    val models: Observable<HistoryState>
    /**
     * Callers can push actions here but cannot subscribe to the relay behind it.
     */
    val actions: Consumer<Action>
        get() = Consumer { _actions.accept(it) }


    /**
     * This is declared above init so it is already set when init builds models from it.
     */
    private val _actions: PublishRelay<Action> = PublishRelay.create<Action>()
    init {
        models = _actions
            .map { action ->

                if (action is Action.AddSearchEntry) {
                    val from = action.from.let {
                        StorePlace(it.kind, it.shortName, it.longName, it.canonicalName, it.googlePlaceId, it.lat, it.lng)
                    }
                    val to = action.to.let {
                        StorePlace(it.kind, it.shortName, it.longName, it.canonicalName, it.googlePlaceId, it.lat, it.lng)
                    }
                    val entry = SearchEntry(from, to)
                    // The entry is appended without a duplicate check, so the same pair can be
                    // stored twice.
                    historyStore.updateHistory(historyStore.queryHistory() + entry)
                } else if (action is Action.RemoveSearchEntry){

                    // Keep every entry except those with the same endpoints as the removed one
                    val newSet = mutableListOf<SearchEntry>()

                    for(entry in historyStore.queryHistory()){

                        // Matching uses only from and to, so if A to B was stored twice, both
                        // copies are dropped.
                        if(entry.to == action.entry.to && entry.from == action.entry.from)
                            continue;
                        else
                          newSet.add(entry);
                    }
                    historyStore.updateHistory(newSet)
                }
                // The state is read back from the store after the update, so it shows what the
                // store actually holds.
                HistoryState(historyStore.queryHistory())
            }
            .startWith(HistoryState(historyStore.queryHistory()))
            .replay(1)
            .autoConnect(0)
    }

    data class HistoryState(val history: List<SearchEntry> = emptyList())
    sealed class Action {
        data class AddSearchEntry(val from: AutocompletePresenter.Model.Place, val to: AutocompletePresenter.Model.Place): Action()
        data class RemoveSearchEntry(val entry: SearchEntry): Action()
    }
}

/*
 * Connects the autocomplete search screen's views to its presenter. The init block finds the views
 * and registers this object as the text, key and editor-action listener. From then on, typing,
 * Enter/Go and toolbar navigation become events on the shared channel, and bind draws each Model.
 * Typing and bind both redraw the inline completion hint from the latest stored model and the
 * current text. onAttach and onDetach show and hide the soft keyboard. Events go through trySend,
 * which never suspends: an event the channel can't accept at once is dropped.
 */
package com.zenmero.ui.autocomplete.search

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenmero.ui.autocomplete.search.AutocompletePresenter.Event
import com.zenmero.ui.autocomplete.search.AutocompletePresenter.Event.Back
import com.zenmero.ui.autocomplete.search.AutocompletePresenter.Event.QueryChanged
import com.zenmero.ui.autocomplete.search.AutocompletePresenter.Event.SelectPlace
import com.zenmero.ui.autocomplete.search.AutocompletePresenter.Model
import com.zenmero.ui.presentation.UiBinder
import com.zenmero.www.zenmero.R
import kotlinx.coroutines.channels.SendChannel

class AutocompleteUiBinder(
        root: View,
        events: SendChannel<Event>,
        isOrigin: Boolean
) : UiBinder<Model>, TextWatcher, View.OnKeyListener, TextView.OnEditorActionListener {
    val events: SendChannel<Event>
    private val searchBox: EditText
    private val hintBox: TextView
    private val locationLoadingOverlay: View
    private val inputMethodManager: InputMethodManager
    private val adapter: PlaceAdapter
    /**
     * Stays null until the first bind; until then updateHint finds no suggestion and clears the
     * hint.
     */
    private var model: Model? = null

    override fun bind(model: Model, previousModel: Model?) {
        this.model = model
        val places = model.places
        adapter.canSelectCurrentLocation = model.canSelectCurrentLocation
        adapter.canSelectFromMap = model.canSelectFromMap
        // Only the first eight places reach the list; shorter lists pass through whole.
        adapter.submitList(places.take(8))
        // The text may be unchanged while the response is new, so the hint is redrawn from the new
        // model here and not only on typing.
        updateHint(searchBox.text.toString())
        locationLoadingOverlay.visibility = if (model.isLoadingLocation) View.VISIBLE else View.GONE
    }

    /**
     * The hint comes from the longName of the first response entry. For query "mai" and suggestion
     * "Main Street", the match ignores case and gives "mai" + "n Street" = "main Street", keeping
     * the user's own letters. A suggestion that doesn't start with the query yields the query
     * itself. A blank query or a missing suggestion clears the hint.
     */
    private fun updateHint(query: String) {
        val suggestion = model?.response?.firstOrNull()?.longName
        val hint: String = when {
            query.isBlank() || suggestion.isNullOrBlank() -> ""
            suggestion!!.startsWith(query, true) -> query + suggestion.drop(query.length)
            else -> query
        }
        hintBox.text = hint
    }

    override fun afterTextChanged(s: Editable?) {}
    override fun beforeTextChanged(query: CharSequence, start: Int, count: Int, after: Int) {}
    fun onAttach() {
        // The keyboard is asked for only when the search box actually took focus.
        if (searchBox.requestFocus()) {
            inputMethodManager.showSoftInput(searchBox, 0)
        }
    }

    fun onDetach() {
        inputMethodManager.hideSoftInputFromWindow(searchBox.windowToken, 0)
    }

    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        when (actionId) {
            EditorInfo.IME_ACTION_GO -> {
                // Go picks the first item in the adapter's current list. With an empty list
                // nothing is sent, but the action is still consumed.
                adapter.items.firstOrNull()?.let { events.trySend(SelectPlace(it)) }
                return true
            }
        }
        return false
    }

    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_ENTER -> {
                // Enter is consumed on both down and up so the EditText does no handling of its
                // own. Only ACTION_DOWN sends, so one press selects one place.
                if (event.action == KeyEvent.ACTION_DOWN) adapter.items.firstOrNull()?.let { events.trySend(SelectPlace(it)) }
                return true
            }
        }
        return false
    }

    override fun onTextChanged(query: CharSequence, start: Int, before: Int, count: Int) {
        // The query is sent on every change. The hint then uses the model stored now, until the
        // next bind brings a new response.
        events.trySend(QueryChanged(query.toString()))
        updateHint(query.toString())
    }

    init {
        this.events = events
        val layoutInflater = LayoutInflater.from(root.context)
        val toolbar: Toolbar = ViewCompat.requireViewById(root, R.id.toolbar)
        searchBox = ViewCompat.requireViewById(root, R.id.search_edit_text)
        hintBox = ViewCompat.requireViewById(root, R.id.hint_text_view)
        val resultList: RecyclerView = ViewCompat.requireViewById(root, R.id.result_list)
        locationLoadingOverlay = ViewCompat.requireViewById(root, R.id.location_loading_overlay)
        inputMethodManager = root.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The adapter gets a wrapper around this binder, which its view holders use to reach the
        // events channel.
        adapter = PlaceAdapter(layoutInflater, AutocompleteUiBinderAdapter1(this))

        toolbar.title =
                toolbar.context.getText(if (isOrigin) R.string.autocomplete_origin_title else R.string.autocomplete_destination_title)
        searchBox.setCompoundDrawablesRelativeWithIntrinsicBounds(if (isOrigin) R.drawable.ic_from_indicator else R.drawable.ic_to_indicator, 0, 0, 0)
        toolbar.setNavigationOnClickListener { events.trySend(Back) }
        searchBox.addTextChangedListener(this)
        // The last argument turns on reverse layout, so the first item sits at the bottom, nearest
        // the search box's keyboard area.
        resultList.setLayoutManager(LinearLayoutManager(root.context, LinearLayoutManager.VERTICAL, true))
        resultList.setAdapter(adapter)
        resultList.addItemDecoration(DividerItemDecoration(root.context, DividerItemDecoration.VERTICAL))
        // This only sets focus; the keyboard itself appears once onAttach runs.
        searchBox.requestFocus()

        searchBox.setOnKeyListener(this)
        searchBox.setOnEditorActionListener(this)

    }
}

/*
 * Binds the search form's from and to text fields to the presenter. bind copies the model's names
 * into both fields, and a tap on either field becomes an autocomplete event on the presenter's
 * event channel.
 */
package com.zenmero.www.zenmero.ui.dashboard2.search

import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.zenmero.ui.presentation.UiBinder
import com.zenmero.www.zenmero.R
import kotlinx.coroutines.channels.SendChannel

class SearchFormUiBinder(root: View, private val events: SendChannel<SearchFormPresenter.ViewEvent>) :
        UiBinder<SearchFormPresenter.ViewModel>, View.OnClickListener {
    private val fromField: TextView = ViewCompat.requireViewById(root, R.id.dashboard_2_search_from)
    private val toField: TextView = ViewCompat.requireViewById(root, R.id.dashboard_2_search_to)

    init {
        fromField.setOnClickListener(this)
        toField.setOnClickListener(this)
    }

    /**
     * previousModel is ignored, so every bind rewrites both fields, and a null name clears its
     * field.
     */
    override fun bind(model: SearchFormPresenter.ViewModel, previousModel: SearchFormPresenter.ViewModel?) {
        fromField.text = model.from
        toField.text = model.to
    }

    override fun onClick(v: View) {
        when(v) {
            fromField -> {
                // trySend drops the tap if the presenter is not receiving at that moment; true
                // marks the from side.
                events.trySend(SearchFormPresenter.ViewEvent.OnOpenAutocomplete(true))
            }
            toField -> {
                events.trySend(SearchFormPresenter.ViewEvent.OnOpenAutocomplete(false))
            }
        }
    }
}

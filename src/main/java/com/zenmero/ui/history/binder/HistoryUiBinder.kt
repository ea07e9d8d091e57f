/*
 * Wires the history screen together. Building the adapter during construction sets up the list and
 * the toolbar. bind pushes each new model's history into the adapter, the toolbar's navigation
 * button calls onBack, and row callbacks reach back through events and onOpenHistoryItem.
 */
package com.zenmero.ui.history.binder

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenmero.ui.history.adapter.SearchEntryAdapter
import com.zenmero.ui.history.presenter.HistoryPresenter
import com.zenmero.ui.history.presenter.HistoryPresenter.Model
import com.zenmero.ui.presentation.UiBinder
import com.zenmero.www.zenmero.R
import com.zenmero.www.zenmero.ui.history.handler.OnBack
import com.zenmero.www.zenmero.ui.history.handler.OnHistoryItemOpened
import kotlinx.coroutines.channels.SendChannel

class HistoryUiBinder(
		view : View,
		val events : SendChannel<HistoryPresenter.Event>,
		val onOpenHistoryItem : OnHistoryItemOpened,
		private val onBack : OnBack
) : View.OnClickListener, UiBinder<Model> {
	
	/**
	 * Runs during construction and hands this binder to AdapterCallback. The constructor
	 * properties events and onOpenHistoryItem are assigned before this initializer, and the
	 * callback reads them only on clicks.
	 */
	private val adapter : SearchEntryAdapter = view.run {
		val t : Toolbar = ViewCompat.requireViewById(this, R.id.toolbar)
		val list : RecyclerView = ViewCompat.requireViewById(this, R.id.history_list_view)
		val inflater = LayoutInflater.from(view.context)
		val adapter = SearchEntryAdapter(inflater, AdapterCallback(this@HistoryUiBinder, view))
		
		list.addItemDecoration(DividerItemDecoration(list.context, DividerItemDecoration.VERTICAL))
		list.layoutManager = LinearLayoutManager(view.context)
		list.adapter = adapter
		
		t.setNavigationOnClickListener(this@HistoryUiBinder)
		
		adapter
	}
	
	/**
	 * previousModel is unused because submitList has ListAdapter diff against its current list, so
	 * rows whose endpoints are unchanged are not rebound.
	 */
	override fun bind(model : Model, previousModel : Model?) {
		adapter.submitList(model.history)
	}
	
	override fun onClick(view : View) {
		onBack()
	}
}

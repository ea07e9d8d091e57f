package com.zenmero.www.zenmero.booking.detail.binder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenmero.www.zenmero.R
import com.zenmero.www.zenmero.booking.detail.presenter.TicketDetailPresenter
import com.zenmero.www.zenmero.presentation.UiBinder
import kotlinx.coroutines.experimental.channels.SendChannel
import timber.log.Timber

class TicketDetailUiBinder(view: View,
                           events: SendChannel<TicketDetailPresenter.Event>) : UiBinder<TicketDetailPresenter.Model> {

    private val events: SendChannel<TicketDetailPresenter.Event> = events

    private val context: Context = view.context
    private val adapter: TimelineAdapter
    private val timelineView: RecyclerView

    data class Args(val r2rReference: String, val isOutbound: Boolean)

    init {
        val inflater = LayoutInflater.from(context)
        adapter = TimelineAdapter(inflater)
        timelineView = view.findViewById(R.id.timeline)
        with(timelineView) {
            layoutManager = LinearLayoutManager(context)
            isNestedScrollingEnabled = false
            adapter = this@TicketDetailUiBinder.adapter
        }
    }

    fun init(args: Args) {
        events.offer(TicketDetailPresenter.Event.Load(args.r2rReference, args.isOutbound))
    }

    override fun bind(model: TicketDetailPresenter.Model, oldModel: TicketDetailPresenter.Model?) {
        Timber.v("Binding Ticket Detail to Ui\n - old: $oldModel\n - new: $model")
        with(model) {
            adapter.updateItems(model.timeline)
            adapter.notifyDataSetChanged()
        }
    }

}

package com.zenmero.www.zenmero.booking.ticketlist.binder

import android.content.Context
import android.content.res.Resources
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.zenmero.www.zenmero.R
import com.zenmero.www.zenmero.presentation.UiBinder
import com.zenmero.www.zenmero.booking.ticketlist.presenter.TicketListPresenter
import kotlinx.coroutines.experimental.channels.SendChannel
import timber.log.Timber

class TicketListUiBinder(
    view: View,
    events: SendChannel<TicketListPresenter.Event>,
    private val onClick: TicketHandler
) : UiBinder<TicketListPresenter.Model> {

    private val events: SendChannel<TicketListPresenter.Event>
    private val context: Context
    private val resources: Resources
    private val tabLayout: TabLayout
    private val viewpager: ViewPager
    private val viewPagerAdapter: TicketPagerAdapter

    init {
        this.events = events
        context = view.context
        resources = view.resources

        tabLayout = view.findViewById(R.id.tab_layout)

        viewpager = view.findViewById(R.id.view_pager)
        viewPagerAdapter = TicketPagerAdapter(context, onClick)

        tabLayout.setupWithViewPager(viewpager)
        viewpager.adapter = viewPagerAdapter
    }

    override fun bind(model: TicketListPresenter.Model, oldModel: TicketListPresenter.Model?) {
        Timber.v("Binding Tickets to Ui\n - old: $oldModel\n - new: $model")
        viewPagerAdapter.setData(model.bookings, oldModel?.bookings)
    }
}

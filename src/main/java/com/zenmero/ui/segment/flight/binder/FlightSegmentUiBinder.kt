/*
 * Binds a flight segment model to a screen with a collapsing toolbar, a schedule list and a
 * booking link. The constructor finds the views and wires back navigation, the list and the link's
 * click. Each bind stores the model and its schedule request. The link click and the schedule
 * rows' click callback read those later, so clicks depend on the latest bind.
 */
package com.zenmero.ui.segment.flight.binder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.zenmero.sync.schedules.ScheduleRequest
import com.zenmero.ui.presentation.UiBinder
import com.zenmero.ui.segment.flight.presenter.FlightSegmentUiPresenter
import com.zenmero.www.zenmero.R
import com.squareup.picasso.Picasso

internal class FlightSegmentUiBinder(
  root: View,
  picasso: Picasso,
  onBackPressed: () -> Unit,
  onScheduleClicked: (Int?, ScheduleRequest) -> Unit,
  private val onBookTicketsWithZenmero: (String) -> Unit
) : UiBinder<FlightSegmentUiPresenter.Model>,
    View.OnClickListener {

  private val context: Context

  private val collapsingToolbar: CollapsingToolbarLayout
  private val bookWithLink: View

  /**
   * Built with a ScheduleClickCallback that holds this binder, so row clicks read scheduleRequest
   * at click time rather than at construction.
   */
  private val adapter: ScheduleItemAdapter

  /**
   * The last bound model, read by onClick; while it is null, clicking the link does nothing.
   */
  private var model: FlightSegmentUiPresenter.Model? = null

  init {
    context = root.context

    val toolbar = root.findViewById<Toolbar>(R.id.flight_toolbar)!!
    collapsingToolbar = root.findViewById(R.id.flight_collapsing_toolbar)!!
    val list = root.findViewById<RecyclerView>(R.id.flight_schedule_list)!!
    bookWithLink = root.findViewById(R.id.book_with_link)!!
    bookWithLink.setOnClickListener(this)

    val inflater = LayoutInflater.from(context)
    adapter = ScheduleItemAdapter(inflater, picasso, ScheduleClickCallback(this, onScheduleClicked))

    toolbar.setNavigationOnClickListener { onBackPressed() }

    list.layoutManager = LinearLayoutManager(context)
    list.adapter = adapter
    list.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
  }

  override fun bind(
    model: FlightSegmentUiPresenter.Model,
    oldModel: FlightSegmentUiPresenter.Model?
  ) {
    this.model = model
    scheduleRequest = model.scheduleRequest

    // The title changes only when kind, origin and destination are all present; otherwise the
    // previous title stays.
    if (model.vehicleKind != null &&
        model.destination != null &&
        model.origin != null
    ) {
      // Looks up a string resource named "vehicle." plus the kind; getIdentifier returns 0 when
      // none exists, which selects the unknown-vehicle label.
      val localResourceId = context.resources.getIdentifier(
          "vehicle.${model.vehicleKind}",
          "string",
          context.packageName
      )
      val vehicleIdentifier = if (localResourceId != 0) {
        localResourceId
      } else {
        R.string.vehicle_unknown
      }

      val vehicleTitle = context.resources.getString(vehicleIdentifier)
      collapsingToolbar.title = context.resources.getString(R
          .string.flight_segment_title, vehicleTitle, model.origin,
          model.destination
      )
    }

    // Any empty schedule list produces eight rows with a null item, which the view holders draw as
    // grey placeholder blocks.
    val rows = if (model.schedules.isNotEmpty()) {
      model.schedules.map {
        ScheduleRow(it)
      }
    } else {
      // Placeholder rows shown while schedules are loading.
      val loadingRows = ArrayList<ScheduleRow>(8)
      repeat(8) {
        loadingRows.add(ScheduleRow(null))
      }
      loadingRows
    }
    adapter.submitList(rows)

    bookWithLink.isVisible = model.isShowingBookAd
  }

  /**
   * Row clicks read this with !!, so it must be non-null whenever a row holding an item is
   * clicked.
   */
  internal var scheduleRequest: ScheduleRequest? = null
    private set

  override fun onClick(view: View?) {
    val bookUrl = model?.ticketUrl

    if (bookUrl != null) {
      onBookTicketsWithZenmero(bookUrl)
    }
  }
}

/*
 * Each model's pickup places replace the adapter's whole list, followed by a full redraw. A row
 * shows the place's name and address on separate lines. Its holder keeps the place it last showed,
 * so a tap reports that place: as coordinates when both are known, otherwise as name and address.
 */
package com.zenmero.ui.ticket.pickup.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenmero.api.ticket.BookingResponse.TicketCollection.StationPickup
import com.zenmero.ui.presentation.UiBinder
import com.zenmero.ui.ticket.pickup.presenter.AlternativePlacesPresenter.Model
import com.zenmero.www.zenmero.R

/**
 * Lists the other places where a booking's tickets can be picked up; a tap on one asks for
 * directions to it ([onPlaceClicked] gets the place as a maps destination).
 */
class AlternativePlacesUiBinder(
  root: View,
  private val onPlaceClicked: (destination: String) -> Unit,
  onBack: () -> Unit
) : UiBinder<Model> {

  /**
   * requireViewById throws IllegalArgumentException if the layout lacks the view.
   */
  private val toolbar: Toolbar = ViewCompat.requireViewById(root, R.id.toolbar)
  private val places: RecyclerView = ViewCompat.requireViewById(root, R.id.places)
  private val adapter = PlaceAdapter(LayoutInflater.from(root.context))

  init {
    toolbar.setNavigationOnClickListener { onBack() }
    places.layoutManager = LinearLayoutManager(root.context)
    places.adapter = adapter
  }

  override fun bind(model: Model, oldModel: Model?) {
    adapter.places = model.pickupPlaces
    adapter.notifyDataSetChanged()
  }

  private inner class PlaceAdapter(private val inflater: LayoutInflater) : RecyclerView.Adapter<PlaceViewHolder>() {
    var places: List<StationPickup.Place> = emptyList()

    override fun getItemCount(): Int = places.size

    /**
     * The item layout's root must be a TextView, or this cast throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlaceViewHolder =
      PlaceViewHolder(inflater.inflate(R.layout.alternative_place_item, parent, false) as TextView)

    override fun onBindViewHolder(holder: PlaceViewHolder, position: Int) {
      holder.update(places[position])
    }
  }

  private inner class PlaceViewHolder(private val text: TextView) : RecyclerView.ViewHolder(text) {
    private var place: StationPickup.Place? = null

    init {
      // Set once per holder. The lambda reads place at tap time, so a recycled holder reports the
      // place it currently shows, and a tap before any update does nothing.
      text.setOnClickListener { place?.let { onPlaceClicked(it.asDestination()) } }
    }

    fun update(place: StationPickup.Place) {
      this.place = place
      // Absent parts are dropped, so a place with only a name shows a single line.
      text.text = listOfNotNull(place.name, place.address).joinToString("\n")
    }
  }

  /**
   * Example: lat 52.5 and lng 13.4 give "52.5,13.4". Without both coordinates, name and address
   * are joined with a comma and a space.
   */
  private fun StationPickup.Place.asDestination(): String =
    if (lat != null && lng != null) "$lat,$lng" else listOfNotNull(name, address).joinToString(", ")
}

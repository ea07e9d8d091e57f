/*
 * Holders for HotelAdapter's two row kinds. A click on the Footer's button or on an Item row
 * becomes an event sent on the binder's events channel, reached through HotelAdapterCallbacks.
 * Item.bind fills the row's text, review label, star bar and photo from one hotel model. It also
 * keeps that hotel, so a later click opens the hotel currently shown.
 */
package com.zenmero.ui.hotel.list.binder

import android.annotation.SuppressLint
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.zenmero.locales.Locales
import com.zenmero.ui.common.localization.formatPrice
import com.zenmero.ui.common.picasso.transformation.RoundedCornersTransformation
import com.zenmero.ui.hotel.list.binder.HotelListUiBinder.HotelAdapterCallbacks
import com.zenmero.ui.hotel.list.presenter.HotelListPresenter.Event
import com.zenmero.ui.hotel.list.presenter.HotelListPresenter.Model
import com.zenmero.www.zenmero.R
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

internal sealed class HotelViewHolder(view: View) : RecyclerView.ViewHolder(view) {

  @SuppressLint("SyntheticAccessor")
  class Footer(
      root: View,
     private val callbacks: HotelAdapterCallbacks
  ) : HotelViewHolder(root), View.OnClickListener {
    init {
      ViewCompat.requireViewById<Button>(root, R.id.find_more_button).setOnClickListener(this)
    }

    /**
     * Every click on the footer's button sends OnFindAdditionalHotels; v is not inspected.
     */
    override fun onClick(v: View){
      callbacks.binder.events.trySend(Event.OnFindAdditionalHotels)
    }
  }

  @SuppressLint("SyntheticAccessor")
  class Item(
    root: View,
    private val picasso: Picasso,
    private val callbacks: HotelAdapterCallbacks
  ) : HotelViewHolder(root), View.OnClickListener {

    /**
     * Set by each bind; null until the first bind, and onClick sends nothing while it is null.
     */
    private var currentItem: Model.Hotel? = null

    private val resources = root.resources

    private val photoView: ImageView = ViewCompat.requireViewById(root, R.id.photo)

    private val minimumPrice: TextView = ViewCompat.requireViewById(root, R.id.price_per_night)

    private val hotelName: TextView = ViewCompat.requireViewById(root, R.id.hotel_name)

    private val quality: TextView = ViewCompat.requireViewById(root, R.id.review_quality)

    private val qualityRating: TextView = ViewCompat.requireViewById(root, R.id.review_score)

    private val reviewCount: TextView = ViewCompat.requireViewById(root, R.id.review_count)

    private val starRating: RatingBar = ViewCompat.requireViewById(root, R.id.hotel_star_rating)

    private val distanceFromDestination: TextView = ViewCompat.requireViewById(root, R.id.distance_from_destination)

    private val imageCornerRadius = resources.getDimension(R.dimen.hotel_list_image_corner_radius)

    init {
      root.setOnClickListener(this)
    }

    override fun onClick(v: View) {
      currentItem?.let { callbacks.binder.events.trySend(Event.OnOpenHotel(it)) }
    }

    fun bind(item: Model.Hotel) {
      currentItem = item
      hotelName.text = item.name
      distanceFromDestination.text = item.address
      minimumPrice.text = formatPrice(item.minimumRate, item.currencyCode, Locales.defaultLocale())
      val score = item.reviewScore
      // Thresholds are strict and checked from the top: 9.6 gives exceptional, exactly 9.0 gives
      // fabulous, and 6.0 or below gives passable.
      quality.setText(when {
        score > 9.5 -> R.string.hotel_rating_exceptional
        score > 9.0 -> R.string.hotel_rating_superb
        score > 8.5 -> R.string.hotel_rating_fabulous
        score > 8.0 -> R.string.hotel_rating_very_good
        score > 7.0 -> R.string.hotel_rating_good
        score > 6.0 -> R.string.hotel_rating_pleasant
        else -> R.string.hotel_rating_passable
      })
      qualityRating.text = item.reviewScore.toString()
      // A zero star rating hides the bar. numStars and rating are still set, so a 3-star hotel
      // shows three filled stars out of three.
      starRating.visibility = if (item.starRating == 0) {
        View.GONE
      } else {
        View.VISIBLE
      }
      starRating.numStars = item.starRating
      starRating.rating = item.starRating.toFloat()
      // A null reviewCount sets the text to null, which leaves the view empty.
      reviewCount.text = item.reviewCount?.let {resources.getString(R.string.hotels_list_item_reviews, item.reviewCount) }

      val imageUrl = item.imageUrl
      // A null or blank URL skips loading altogether.
      if (imageUrl != null && imageUrl.isNotBlank()) {
        // Prefer the larger variant of the image when one is available
        val photoUrl = if (imageUrl.contains("/max300/")) {
          // For example, ".../max300/a.jpg" becomes ".../max600/a.jpg"; every occurrence of the
          // segment is replaced.
          imageUrl.replace("/max300/", "/max600/")
        } else {
          imageUrl
        }

        // fit and centerCrop scale the image to photoView's measured size, and the corner radius
        // dimension is truncated to whole pixels.
        picasso.load(photoUrl)
          .fit()
          .centerCrop()
          .transform(RoundedCornersTransformation(imageCornerRadius.toInt(), 0))
          .into(photoView, object : Callback.EmptyCallback() {
            // Fall back to the original image URL
            override fun onError(e: java.lang.Exception) {
              // The retry has no callback, so a second failure is not handled. When the URL was
              // never rewritten, it requests the same address again.
              picasso.load(item.imageUrl)
                .fit()
                .centerCrop()
                .transform(RoundedCornersTransformation(imageCornerRadius.toInt(), 0))
                .into(photoView, null)
            }
          })
      }
    }
  }
}

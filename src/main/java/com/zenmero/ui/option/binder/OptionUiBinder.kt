/*
 * Binds a presenter Model onto the option detail screen: operator title and logo, a horizontal
 * transit image list, an information block, a route map, contact rows and a single action-link
 * button. The constructor looks up every view, sets one shared click listener, passes the indices
 * and segment callback to the timeline, and keeps the collapsing title in step with the app bar
 * offset. Each `bind` stores the model and its polylines, which `onClick` later reads. Map
 * visibility depends on `isMapLoaded`, which only the map binder's `showMap` callback sets.
 */
package com.zenmero.ui.option.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager
import com.google.android.gms.maps.MapView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.zenmero.toco.model.Polyline
import com.zenmero.toco.model.SegmentKind
import com.zenmero.ui.common.model.Vehicle
import com.zenmero.ui.option.presenter.OptionPresenter.Model
import com.zenmero.ui.presentation.UiBinder
import com.zenmero.ui.segment.hoteladblock.HotelAdView
import com.zenmero.ui.segment.information.InformationUiBinder
import com.zenmero.ui.segment.map.SegmentMapUiBinder
import com.zenmero.ui.timeline.unscheduled.tronicon.UnscheduledTimelineView
import com.zenmero.www.zenmero.R
import com.squareup.picasso.Picasso
import kotlin.math.abs

/**
 * Acts as both the UiBinder and the shared OnClickListener for the contact rows, hero button and
 * map. The three index parameters are used only to configure the timeline.
 */
class OptionUiBinder(
        root: View,
        routeIndex: Int,
        segmentIndex: Int,
        optionIndex: Int,
        private val picasso: Picasso,
        internal val onBackPressed: () -> Unit,
        onSegmentClicked: (routeIndex: Int, segmentIndex: Int, kind: SegmentKind) -> Unit,
        private val onMapClicked: (routePolylines: List<Polyline>, optionPolylines: List<Polyline>) -> Unit,
        private val onDialPhone: (phone: String) -> Unit,
        private val onCreateEmail: (email: String) -> Unit,
        private val onVisitWebsite: (url: String) -> Unit,
        private val onClickActionLink: (url: String) -> Unit
) : UiBinder<Model>, View.OnClickListener {

    /**
     * Only `showMap` sets this, and nothing here resets it. `bind` reads it to choose between
     * VISIBLE and INVISIBLE for the map.
     */
    private var isMapLoaded: Boolean = false
    /**
     * This is the last bound model. `onClick` reads contact values and action links from it, so a
     * click before the first `bind` returns without invoking any callback.
     */
    private var model: Model? = null

    /**
     * These are written at the end of `bind` and read only by the map click, which needs both to
     * be non-null.
     */
    private var optionPolyline: List<Polyline>? = null
    private var routePolyline: List<Polyline>? = null

    private val context = root.context

    private val appbar: AppBarLayout = root.requireViewById(R.id.option_appbar)
    internal val toolbar: Toolbar = root.requireViewById(R.id.option_toolbar)
    private val constraintLayout: ConstraintLayout = root.requireViewById(R.id.option_constraint_layout)
    private val operatorTitle: TextView = root.requireViewById(R.id.option_operator_title)
    private val operatorLogo: ImageView = root.requireViewById(R.id.option_operator_logo)
    private val mapView: MapView = root.requireViewById(R.id.map_view)
    /**
     * `showMap` is passed as a function reference, so the map binder can reveal the map view
     * through it.
     */
    private val mapBinder: SegmentMapUiBinder = SegmentMapUiBinder(mapView, this::showMap, this)
    private val actionLinkHero: Button = root.requireViewById(R.id.hero_action_link)
    private val transitImages: RecyclerView = root.requireViewById(R.id.transit_image_list)
    private val transitImageAdapter: TransitImageAdapter
    private val contactPhoneView: TextView = root.requireViewById(R.id.contact_phone)
    private val contactWebsiteView: TextView = root.requireViewById(R.id.contact_website)
    private val contactEmailView: TextView = root.requireViewById(R.id.contact_email)
    private val hotelAdView: HotelAdView = root.requireViewById(R.id.hotel_ad)
    private val informationUiBinder: InformationUiBinder

    internal val collapsingToolbar: CollapsingToolbarLayout = root.requireViewById(R.id.option_collapsing_toolbar)
    /**
     * This tint is applied to the mutated fallback drawables in `bind` whenever there is no remote
     * icon URL.
     */
    private val iconFallbackColor: Int = ContextCompat.getColor(context, R.color.textDarkSecondary)

    init {
        // Layout
        val coordinatorLayout: CoordinatorLayout = root.requireViewById(R.id.option_coordinator_layout)

        // Timeline
        val timeline: UnscheduledTimelineView = root.requireViewById(R.id.option_timeline)

        // Information
        val info: View = root.requireViewById(R.id.information_block)
        informationUiBinder = InformationUiBinder(info)

        // Click Listeners
        toolbar.setOnClickListener { onBackPressed() }
        contactEmailView.setOnClickListener(this)
        contactPhoneView.setOnClickListener(this)
        contactWebsiteView.setOnClickListener(this)
        actionLinkHero.setOnClickListener(this)
        mapView.setOnClickListener(this)
        // This is only the initial value, because every `bind` call overwrites it with "carrier".
        hotelAdView.analyticsSource = "option"

        timeline.routeIndex = routeIndex
        timeline.segmentIndex = segmentIndex
        timeline.optionIndex = optionIndex
        timeline.detailClickedListener = onSegmentClicked

        // The adapter shares the Picasso instance used for the operator logo.
        transitImageAdapter = TransitImageAdapter(LayoutInflater.from(context), picasso)

        // Transit Image list
        transitImages.adapter = transitImageAdapter
        transitImages.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // The snap helper makes the horizontal list settle on one item after a fling.
        LinearSnapHelper().attachToRecyclerView(transitImages)

        // Collapsing Toolbar auto expansion and collapsing logic
        appbar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, offset ->

            // Hide the collapsing title while the app bar is not close to fully collapsed
            if (abs(offset) < appBarLayout.totalScrollRange - toolbar.measuredHeight) {
                collapsingToolbar.isTitleEnabled = false
            } else if (abs(offset) >= appBarLayout.totalScrollRange) {
                // Show the collapsing title once the app bar is fully collapsed
                collapsingToolbar.isTitleEnabled = true
            }
        })
    }

    /**
     * The map binder calls this once the map is ready. Visibility is changed through a cloned
     * ConstraintSet inside a delayed transition, so the INVISIBLE-to-VISIBLE change is animated.
     */
    private fun showMap() {
        isMapLoaded = true
        TransitionManager.beginDelayedTransition(constraintLayout, null)

        val cs = ConstraintSet()
        cs.clone(constraintLayout)
        cs.setVisibility(R.id.map_view, View.VISIBLE)
        cs.applyTo(constraintLayout)
    }

    /**
     * `oldModel` is ignored, so every view is refreshed on each call.
     */
    override fun bind(model: Model, oldModel: Model?) {
        this.model = model

        hotelAdView.analyticsSource = "carrier"

        // Without an operator name, the resource named "vehicle.<kind>" is looked up by name.
        // `getIdentifier` returns 0 when nothing matches, and then `vehicle_unknown` is used
        // instead.
        operatorTitle.text = model.operatorName ?: run {
            val vehicleId = context.resources.getIdentifier("vehicle.${model.vehicleKind}", "string", context.packageName)
            val textId = if (vehicleId != 0) vehicleId else R.string.vehicle_unknown
            context.resources.getString(textId)
        }
        // The collapsed title uses `operatorName` alone, so it stays null even when the vehicle
        // text fills `operatorTitle`.
        collapsingToolbar.title = model.operatorName

        // The logo source is chosen in priority order: remote icon URL, then the carrier's
        // fallback icon, then the vehicle-kind icon.
        val url = model.carrierSummary?.iconUrl
        val fallback = model.carrierSummary?.fallbackIcon
        if (url != null) {
            picasso.load(url).into(operatorLogo, null)
        } else if (fallback != null) {
            // `mutate` keeps the tint from changing other users of the same drawable's shared
            // state. The `!!` throws if the resource cannot be loaded.
            ContextCompat.getDrawable(context, fallback.icon)!!.mutate().let { drawable ->
                drawable.setTint(iconFallbackColor)
                operatorLogo.setImageDrawable(drawable)
            }
        } else {
            ContextCompat.getDrawable(context, Vehicle.iconFromVehicle(model.vehicleKind))!!.mutate().let { drawable ->
                drawable.setTint(iconFallbackColor)
                operatorLogo.setImageDrawable(drawable)
            }
        }

        // Images go to the adapter only when `carrierSummary` exists. The list comes from
        // `model.images`, while the emptiness check uses `carrier.images`.
        model.carrierSummary?.let { carrier ->
            // Add the transit image thumbnails to the adapter
            transitImageAdapter.submitList(model.images)

            // If there are no images then shrink the app bar to its content
            if (carrier.images.isEmpty()) {
                // The height is switched to WRAP_CONTENT here, and this code never restores it on
                // a later bind that has images.
                val params = appbar.layoutParams as CoordinatorLayout.LayoutParams
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                appbar.layoutParams = params
            }
        }
        // `== true` treats a null summary or null image list as non-empty, so the list stays
        // VISIBLE in those cases.
        transitImages.visibility = if (model.carrierSummary?.images?.isEmpty() == true) View.GONE else View.VISIBLE

        model.information?.let {
            informationUiBinder.bind(it)
        }

        model.optionPolyline?.let {
            mapBinder.bind(it, null)
        }

        // This uses the first link flagged as booking, schedules or sign-up. `onClick` repeats the
        // same predicate, so the button and its target agree.
        val actionLink = model.actionLinks?.firstOrNull { link -> link.isBooking || link.isSchedules || link.isSignUp }
        actionLinkHero.visibility = if (actionLink != null) View.VISIBLE else View.GONE

        // Update the visibility of the image list, map and contact views with an animated transition
        TransitionManager.beginDelayedTransition(constraintLayout, null)
        with(ConstraintSet()) {
            clone(constraintLayout)
            setVisibility(R.id.transit_image_list, if (model.carrierSummary?.images?.isEmpty() == true) View.GONE else View.VISIBLE)
            setVisibility(R.id.map_title, if (model.optionPolyline?.isNotEmpty() == true) View.VISIBLE else View.GONE)
            setVisibility(R.id.map_divider, if (model.optionPolyline?.isNotEmpty() == true) View.VISIBLE else View.GONE)
            setVisibility(R.id.map_view, when {
                model.optionPolyline?.isNotEmpty() == true && isMapLoaded -> View.VISIBLE
                // The map is kept INVISIBLE rather than GONE so its space stays reserved until
                // `showMap` reveals it.
                model.optionPolyline?.isNotEmpty() == true && !isMapLoaded -> View.INVISIBLE
                else -> View.GONE
            })
            setVisibility(R.id.contact_email, if (model.carrierSummary?.email == null) View.GONE else View.VISIBLE)
            setVisibility(R.id.contact_phone, if (model.carrierSummary?.phone == null) View.GONE else View.VISIBLE)
            setVisibility(R.id.contact_website, if (model.carrierSummary?.websiteUrl == null) View.GONE else View.VISIBLE)
            // The contact header and divider are hidden only when email, phone and website are all
            // null, which includes a null `carrierSummary`.
            setVisibility(R.id.contact_title, if (model.carrierSummary?.email == null && model.carrierSummary?.phone == null && model.carrierSummary?.websiteUrl == null) View.GONE else View.VISIBLE)
            setVisibility(R.id.contact_divider, if (model.carrierSummary?.email == null && model.carrierSummary?.phone == null && model.carrierSummary?.websiteUrl == null) View.GONE else View.VISIBLE)
            applyTo(constraintLayout)
        }

        this.routePolyline = model.routePolyline
        this.optionPolyline = model.optionPolyline
    }

    override fun onClick(view: View) {
        when (view) {
            // `?: return` leaves `onClick` without invoking the callback when the value is
            // missing.
            contactEmailView -> onCreateEmail.invoke(model?.carrierSummary?.email ?: return)
            contactPhoneView -> onDialPhone.invoke(model?.carrierSummary?.phone ?: return)
            contactWebsiteView -> onVisitWebsite.invoke(model?.carrierSummary?.websiteUrl ?: return)
            actionLinkHero -> model?.actionLinks?.firstOrNull { link -> link.isBooking || link.isSchedules || link.isSignUp }?.let {
                onClickActionLink.invoke(it.url)
            }
            // Both polylines must have been set by a prior `bind`, because either being null skips
            // the callback.
            mapView -> onMapClicked.invoke(routePolyline ?: return, optionPolyline ?: return)
        }
    }
}

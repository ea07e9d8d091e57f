/*
 * Binds a hotel ad model to a view: bind stores the model and sets the title from the destination
 * short name, and clicks on the root view pass the stored city, currency and language to the
 * callback.
 */
package com.zenmero.ui.segment.hoteladblock

import android.content.res.Resources
import android.view.View
import android.widget.TextView
import com.zenmero.ui.presentation.UiBinder
import com.zenmero.www.zenmero.R

class HotelAdUiBinder(
        root: View,
        private val onHotelAdClicked: (cityId: String, currencyCode: String, languageCode: String?) -> Unit
) : UiBinder<HotelAdUiPresenter.Model>, View.OnClickListener {

    private var model: HotelAdUiPresenter.Model? = null
    private val resources: Resources = root.resources

    private val hotelAdTitle: TextView = root.findViewById(R.id.hotel_ad_title)!!

    init {
        root.setOnClickListener(this)
    }

    override fun bind(model: HotelAdUiPresenter.Model, previousModel: HotelAdUiPresenter.Model?) {
        this.model = model
        hotelAdTitle.text = resources.getString(R.string.hotel_ad_title, model.destinationShortName)
    }

    override fun onClick(view: View?) {
        // A click before the first bind throws here, since model starts null.
        val model = model!!
        // Ads without a city cannot be opened
        val cityId = model.cityId ?: return
        onHotelAdClicked(cityId, model.currencyCode, model.languageCode)
    }
}

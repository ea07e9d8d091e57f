/*
 * Logs each Model it receives at debug level through Timber and leaves the model unchanged.
 */
package com.zenmero.www.zenmero.hotel.presenter

import com.zenmero.www.zenmero.hotel.presenter.HotelPresenter.Model
import io.reactivex.functions.Consumer
import timber.log.Timber

internal object HotelPresenterStartClosure7 : Consumer<Model> {

    override fun accept(model: Model) {
        Timber.d("Next $model")
    }
}

/*
 * Folds each incoming event into the hotel search Model as an RxJava BiFunction reducer, always
 * returning a copy and never changing the accumulator in place. Date events set the picked date
 * and may push the other date so the stay lasts at least one night. Count and city events replace
 * only their own fields. A restore event swaps in the whole saved model, and any other object
 * passes the model through unchanged.
 */
package com.zenmero.www.zenmero.hotel.presenter

import com.zenmero.www.zenmero.hotel.presenter.HotelPresenter.Event.AdultCountChanged
import com.zenmero.www.zenmero.hotel.presenter.HotelPresenter.Event.CheckinDatePicked
import com.zenmero.www.zenmero.hotel.presenter.HotelPresenter.Event.CheckoutDatePicked
import com.zenmero.www.zenmero.hotel.presenter.HotelPresenter.Event.ChildCountChanged
import com.zenmero.www.zenmero.hotel.presenter.HotelPresenter.Event.RestoreState
import com.zenmero.www.zenmero.hotel.presenter.HotelPresenter.Model
import com.zenmero.www.zenmero.hotel.transformer.CityIdTransformer.CityIdStatus
import io.reactivex.functions.BiFunction

internal object HotelPresenterStartClosure6 : BiFunction<Model, Any, Model> {

    override fun apply(
        accumulator: Model,
        nextState: Any
    ): Model {

        var newModel = accumulator

        newModel = when (nextState) {
            is CheckoutDatePicked -> {
                newModel = newModel.copy(checkoutDate = nextState.checkoutDate)
                // Keep check-in strictly before check-out
                if (
                    newModel.checkoutDate.isBefore(newModel.checkinDate) ||
                    newModel.checkoutDate.isEqual(newModel.checkinDate)
                ) {
                    // Example: check-in is the 12th and the user picks check-out on the 10th, so
                    // check-in moves to the 9th; the picked check-out date is kept as chosen.
                    newModel = newModel.copy(checkinDate = newModel.checkoutDate.minusDays(1))
                }
                newModel
            }
            is CheckinDatePicked -> {
                newModel = newModel.copy(checkinDate = nextState.checkinDate)
                // Keep check-out strictly after check-in
                if (
                    newModel.checkinDate.isAfter(newModel.checkoutDate) ||
                    newModel.checkinDate.isEqual(newModel.checkoutDate)
                ) {
                    // Example: check-out is the 5th and the user picks check-in on the 5th, so
                    // check-out becomes the 6th; the picked check-in date always wins.
                    newModel = newModel.copy(checkoutDate = newModel.checkinDate.plusDays(1))
                }
                newModel
            }
            is AdultCountChanged -> newModel.copy(adults = nextState.adultCount)
            is ChildCountChanged -> newModel.copy(children = nextState.childCount)
            is CityIdStatus -> {
                // City id and destination are set together from one status object, so this step
                // never updates one without the other.
                newModel.copy(
                    cityId = nextState.cityId,
                    destination = nextState.destination
                )
            }
            is RestoreState -> nextState.restoredState
            else -> newModel
        }
        return newModel
    }
}

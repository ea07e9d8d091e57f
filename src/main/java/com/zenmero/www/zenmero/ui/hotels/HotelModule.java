/*
 * Dagger module that supplies a HotelPresenter built from a city id transformer, a search
 * transformer and the user store. With no scope annotation, each request gets a new presenter.
 */
package com.zenmero.www.zenmero.ui.hotels;

import com.zenmero.www.zenmero.hotel.presenter.HotelPresenter;
import com.zenmero.www.zenmero.hotel.transformer.CityIdTransformer;
import com.zenmero.www.zenmero.search.transformer.SearchTransformer;
import com.zenmero.www.zenmero.store.user.UserStore;

import dagger.Module;
import dagger.Provides;

@Module
public class HotelModule {

    @Provides
    HotelPresenter hotelPresenter(CityIdTransformer cityIdTransformer, SearchTransformer searchTransformer, UserStore userStore) {
        return new HotelPresenter(cityIdTransformer, searchTransformer, userStore);
    }

}

/*
 * Wraps HotelModule.hotelPresenter as a Dagger Factory. It keeps the module and one provider per
 * dependency. Each get call pulls a city id transformer, a search transformer and a user store
 * from those providers, then asks the module for a presenter. create builds the factory from the
 * same arguments, and proxyHotelPresenter bypasses the providers by calling the module method with
 * values already in hand.
 */
package com.zenmero.www.zenmero.ui.hotels;

import com.zenmero.www.zenmero.hotel.presenter.HotelPresenter;
import com.zenmero.www.zenmero.hotel.transformer.CityIdTransformer;
import com.zenmero.www.zenmero.search.transformer.SearchTransformer;
import com.zenmero.www.zenmero.store.user.UserStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HotelModule_HotelPresenterFactory implements Factory<HotelPresenter> {
  private final HotelModule module;

  private final Provider<CityIdTransformer> cityIdTransformerProvider;

  private final Provider<SearchTransformer> searchTransformerProvider;

  private final Provider<UserStore> userStoreProvider;

  public HotelModule_HotelPresenterFactory(HotelModule module,
      Provider<CityIdTransformer> cityIdTransformerProvider,
      Provider<SearchTransformer> searchTransformerProvider,
      Provider<UserStore> userStoreProvider) {
    this.module = module;
    this.cityIdTransformerProvider = cityIdTransformerProvider;
    this.searchTransformerProvider = searchTransformerProvider;
    this.userStoreProvider = userStoreProvider;
  }

  @Override
  public HotelPresenter get() {
    // The argument order follows the module method's parameter list. A null presenter throws with
    // the message shown because the provides method is not marked nullable.
    return Preconditions.checkNotNull(module.hotelPresenter(cityIdTransformerProvider.get(), searchTransformerProvider.get(), userStoreProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HotelPresenter> create(HotelModule module,
      Provider<CityIdTransformer> cityIdTransformerProvider,
      Provider<SearchTransformer> searchTransformerProvider,
      Provider<UserStore> userStoreProvider) {
    return new HotelModule_HotelPresenterFactory(module, cityIdTransformerProvider, searchTransformerProvider, userStoreProvider);
  }

  public static HotelPresenter proxyHotelPresenter(HotelModule instance,
      CityIdTransformer cityIdTransformer, SearchTransformer searchTransformer,
      UserStore userStore) {
    return instance.hotelPresenter(cityIdTransformer, searchTransformer, userStore);
  }
}

/*
 * Builds ChooseOnMapPresenter instances by combining injected dependencies with values known only
 * at call time. The navigator and both synchronizers come from providers, while the geocoder and
 * two flags are passed to create.
 */
package com.zenmero.ui.autocomplete.map;

import android.location.Geocoder;

import com.zenmero.sync.hotellist.HotelListSynchronizer;
import com.zenmero.sync.routes.RealRoutesSynchronizer;
import com.zenmero.www.zenmero.navigator.ConductorNavigator;

import javax.inject.Provider;

public final class ChooseOnMapPresenter_AssistedFactory {
	private final Provider<ConductorNavigator> navigator;
	private final Provider<RealRoutesSynchronizer> routeSynchronizer;
	private final Provider<HotelListSynchronizer> hotelSync;
	
	public ChooseOnMapPresenter_AssistedFactory(Provider<ConductorNavigator> navigator, Provider<RealRoutesSynchronizer> routeSynchronizer, Provider<HotelListSynchronizer> hotelSync) {
		this.navigator = navigator;
this.routeSynchronizer = routeSynchronizer;
this.hotelSync = hotelSync;
	}
	
	/**
	 * Each call asks all three providers again, so their scoping decides whether presenters share
	 * instances. The two booleans are positional, so swapping them would go undetected.
	 */
	public ChooseOnMapPresenter create(Geocoder geocoder, boolean originMode, boolean isHotelsEnabled) {
		return new ChooseOnMapPresenter(
			navigator.get(),
			routeSynchronizer.get(),
			hotelSync.get(),
			geocoder,
			originMode,
			isHotelsEnabled);
	}
}

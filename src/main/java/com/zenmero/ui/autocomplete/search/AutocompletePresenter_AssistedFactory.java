/*
 * Assembles an AutocompletePresenter from six injected providers plus per-caller values supplied
 * to create. The factory holds only providers, not instances, so nothing is resolved until create
 * runs. Each create call then takes one instance from each provider and passes them to the
 * presenter's constructor, followed by the error handler, permission requester, geocoder and the
 * two flags.
 */
package com.zenmero.ui.autocomplete.search;

import android.location.Geocoder;

import com.zenmero.interactor.autocomplete.AutocompleteInteractor;
import com.zenmero.sync.hotellist.HotelListSynchronizer;
import com.zenmero.sync.location.LocationSync;
import com.zenmero.sync.routes.RealRoutesSynchronizer;
import com.zenmero.www.zenmero.navigator.ConductorNavigator;
import com.zenmero.www.zenmero.store.history.SharedPreferenceHistoryStore;
import com.zenmero.www.zenmero.ui.autocomplete2.ActivityResolvableApiExceptionHandler;
import com.zenmero.www.zenmero.ui.autocomplete2.ControllerLocationPermissionInteractor;

import javax.inject.Provider;

public final class AutocompletePresenter_AssistedFactory {
	private final Provider<AutocompleteInteractor> autocompleteInteractor;
	private final Provider<SharedPreferenceHistoryStore> historyStore;
	private final Provider<LocationSync> locationSync;
	private final Provider<RealRoutesSynchronizer> routeSynchronizer;
	private final Provider<HotelListSynchronizer> hotelSync;
	private final Provider<ConductorNavigator> navigator;
	
	public AutocompletePresenter_AssistedFactory(Provider<AutocompleteInteractor> autocompleteInteractor, Provider<SharedPreferenceHistoryStore> historyStore, Provider<LocationSync> locationSync, Provider<RealRoutesSynchronizer> routeSynchronizer, Provider<HotelListSynchronizer> hotelSync, Provider<ConductorNavigator> navigator) {
		this.autocompleteInteractor = autocompleteInteractor;
this.historyStore = historyStore;
this.locationSync = locationSync;
this.routeSynchronizer = routeSynchronizer;
this.hotelSync = hotelSync;
this.navigator = navigator;
	}
	
	/**
	 * errorHandler, permissionRequester and geocoder vary by caller, so they arrive as arguments
	 * rather than from the graph. isPickup and isHotelsEnabled are forwarded as given.
	 */
	public AutocompletePresenter create(ActivityResolvableApiExceptionHandler errorHandler, ControllerLocationPermissionInteractor permissionRequester, Geocoder geocoder, boolean isPickup, boolean isHotelsEnabled) {
		// The arguments are positional and must match the constructor order. The two adjacent
		// booleans have the same type, so swapping them would compile without error.
		return new AutocompletePresenter(
			autocompleteInteractor.get(),
			historyStore.get(),
			locationSync.get(),
			routeSynchronizer.get(),
			hotelSync.get(),
			navigator.get(),
			errorHandler,
			permissionRequester,
			geocoder,
			isPickup,
			isHotelsEnabled);
	}
}

package com.zenmero.www.zenmero.rxlocation;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Checks whether the device's location settings satisfy a given LocationRequest and exposes the
 * answer as an RxJava Observable that emits the LocationSettingsStates once and completes, or
 * reports the Task's error. The request is wrapped into a LocationSettingsRequest at construction;
 * each subscription sends a new check and uses one Listener both as the observer's Disposable and
 * as the Task's success and failure callback. Disposal sets a flag that stops results from being
 * forwarded; it does not cancel the check.
 */
final class IsRequestPossibleObservable extends Observable<LocationSettingsStates> {
  private final SettingsClient client;
  private final LocationSettingsRequest request;

  IsRequestPossibleObservable(SettingsClient client, LocationRequest request) {
    this.client = client;
    this.request =
        new LocationSettingsRequest.Builder().addLocationRequest(request).setAlwaysShow(true).build();
  }

  @Override
  protected void subscribeActual(Observer<? super LocationSettingsStates> observer) {
    Task<LocationSettingsResponse> task = client.checkLocationSettings(request);

    Listener listener = new Listener(observer);
    observer.onSubscribe(listener);
    // No executor is given here, unlike the other observables in this package, so the callbacks
    // run on the main thread, as the MainThread annotations below state.
    task.addOnSuccessListener(listener);
    task.addOnFailureListener(listener);
  }

  static final class Listener
      implements Disposable,
          OnSuccessListener<LocationSettingsResponse>,
          OnFailureListener {
    private final Observer<? super LocationSettingsStates> observer;
    /**
     * One flag read by both callbacks; once it is set, neither a result nor an error reaches the
     * observer.
     */
    private final AtomicBoolean isDisposed;

    Listener(Observer<? super LocationSettingsStates> observer) {
      this.observer = observer;
      this.isDisposed = new AtomicBoolean(false);
    }

    @Override
    public void dispose() {
      isDisposed.set(true);
    }

    @Override
    public boolean isDisposed() {
      return isDisposed.get();
    }

    @MainThread
    @Override
    public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
      if (!isDisposed()) {
        observer.onNext(locationSettingsResponse.getLocationSettingsStates());
        observer.onComplete();
      }
    }

    @MainThread
    @Override
    public void onFailure(@NonNull Exception e) {
      if (!isDisposed()) {
        observer.onError(e);
      }
    }
  }
}

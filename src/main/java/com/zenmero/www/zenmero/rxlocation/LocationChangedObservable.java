/*
 * Streams location updates from the fused location client as an RxJava Observable that emits a
 * Location for each delivered result and does not complete on its own. Each subscription registers
 * a new Listener as the update callback, hands it to the observer as its Disposable, and sends a
 * failed registration to onError. Disposing the Listener unregisters it from the client, and a
 * registration failure disposes before the error is reported.
 */
package com.zenmero.www.zenmero.rxlocation;

import android.location.Location;

import androidx.annotation.NonNull;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.atomic.AtomicBoolean;

/** An Observable that publishes location updates. */
final class LocationChangedObservable extends Observable<Location> {
  private LocationRequest request;
  private final FusedLocationProviderClient client;

  public LocationChangedObservable(
      LocationRequest request, FusedLocationProviderClient client) {
    this.request = request;
    this.client = client;
  }

  @Override
  protected void subscribeActual(Observer<? super Location> observer) {
    Listener listener = new Listener(observer, client);

    // A null Looper makes the client deliver callbacks on the calling thread, which therefore
    // needs a Looper.
    Task<Void> task =
        client.requestLocationUpdates(request, listener, null /* Looper */);

    observer.onSubscribe(listener);

    task.addOnFailureListener(Runnable::run, listener);
  }

  static final class Listener extends LocationCallback implements Disposable, OnFailureListener {
    private final Observer<? super Location> observer;
    private FusedLocationProviderClient locationClient;
    private final AtomicBoolean isDisposed;

    Listener(Observer<? super Location> observer, FusedLocationProviderClient locationClient) {
      this.observer = observer;
      this.locationClient = locationClient;
      this.isDisposed = new AtomicBoolean(false);
    }

    @Override
    public void dispose() {
      // onLocationResult does not read the flag, so unregistering from the client is what stops
      // further emissions.
      locationClient.removeLocationUpdates(this);
      isDisposed.set(true);
    }

    @Override
    public void onLocationResult(LocationResult locationResult) {
      // A null result, or one without a last location, is skipped, since the observer cannot
      // receive null.
      if (locationResult == null) {
        return;
      }

      Location loc = locationResult.getLastLocation();

      if (loc == null) {
        return;
      }

      observer.onNext(loc);
    }

    @Override
    public boolean isDisposed() {
      return isDisposed.get();
    }

    @Override
    public void onFailure(@NonNull Exception e) {
      if (!isDisposed()) {
        dispose();
        observer.onError(e);
      }
    }
  }
}

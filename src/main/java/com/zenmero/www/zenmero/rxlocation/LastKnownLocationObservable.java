/*
 * Wraps the fused location client's last-location lookup as an RxJava Single. Each subscription
 * starts a new lookup, gives the observer a Listener to dispose, and attaches that Listener for
 * both outcomes, with callbacks run on whichever thread completes the Task. A successful lookup
 * that yields no location is reported as LocationNotFoundException, so subscribers get either a
 * non-null Location or an error; after disposal, results are dropped.
 */
package com.zenmero.www.zenmero.rxlocation;

import android.annotation.SuppressLint;
import android.location.Location;

import androidx.annotation.NonNull;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.zenmero.www.zenmero.rxlocation.exception.LocationNotFoundException;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.atomic.AtomicBoolean;

/** A Single that emits the last known location. */
final class LastKnownLocationObservable extends Single<Location> {
  private final FusedLocationProviderClient client;

  LastKnownLocationObservable(FusedLocationProviderClient client) {
    this.client = client;
  }

  @SuppressLint("MissingPermission")
  @Override
  protected void subscribeActual(SingleObserver<? super Location> observer) {
    Task<Location> task = client.getLastLocation();

    Listener listener = new Listener(observer);

    // The Disposable is handed over before the listeners are attached, since a Task that has
    // already finished may call them at once.
    observer.onSubscribe(listener);

    task.addOnSuccessListener(Runnable::run, listener);
    task.addOnFailureListener(Runnable::run, listener);
  }

  static final class Listener
      implements Disposable, OnSuccessListener<Location>, OnFailureListener {
    private final SingleObserver<? super Location> observer;
    private final AtomicBoolean isDisposed;

    Listener(SingleObserver<? super Location> observer) {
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

    @Override
    public void onSuccess(Location location) {
      if (!isDisposed()) {
        // getLastLocation can succeed with null, for example when no fix has been recorded yet;
        // that case becomes an error because a Single cannot emit null.
        if (location == null) {
          observer.onError(new LocationNotFoundException());
        } else {
          observer.onSuccess(location);
        }
      }
    }

    @Override
    public void onFailure(@NonNull Exception e) {
      if (!isDisposed()) {
        observer.onError(e);
      }
    }
  }
}

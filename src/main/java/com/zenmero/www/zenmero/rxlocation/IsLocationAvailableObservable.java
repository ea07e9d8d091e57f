/*
 * Turns the fused location client's location-availability Task into an RxJava Observable that
 * emits one Boolean and completes, or reports the Task's error. Each subscription starts a new
 * query, gives the observer a Listener as its Disposable, and then registers that same Listener
 * for success and failure, with callbacks run directly on the thread that completes the Task.
 * Disposing only sets a flag: the Task still finishes, but nothing more reaches the observer.
 */
package com.zenmero.www.zenmero.rxlocation;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.atomic.AtomicBoolean;

/** An Observable that notifies whether a location fix is available. */
final class IsLocationAvailableObservable extends Observable<Boolean> {
  private final FusedLocationProviderClient client;

  public IsLocationAvailableObservable(FusedLocationProviderClient client) {
    this.client = client;
  }

  @SuppressLint("MissingPermission")
  @Override
  protected void subscribeActual(Observer<? super Boolean> observer) {
    Task<LocationAvailability> task = client.getLocationAvailability();

    Listener listener = new Listener(observer);

    // onSubscribe comes before the listeners are attached, because a Task that has already
    // finished may call them at once.
    observer.onSubscribe(listener);

    task.addOnSuccessListener(Runnable::run, listener);
    task.addOnFailureListener(Runnable::run, listener);
  }

  static final class Listener
      implements Disposable,
          OnSuccessListener<LocationAvailability>,
          OnFailureListener {
    private final Observer<? super Boolean> observer;
    /**
     * Atomic so that a dispose on one thread is seen by callbacks running on the Task's thread.
     */
    private final AtomicBoolean isDisposed;

    Listener(Observer<? super Boolean> observer) {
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
    public void onSuccess(LocationAvailability locationAvailability) {
      if (!isDisposed()) {
        boolean isLocationAvailable = locationAvailability.isLocationAvailable();
        observer.onNext(isLocationAvailable);
        observer.onComplete();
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

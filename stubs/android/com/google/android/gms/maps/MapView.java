// Stand-in for Google Maps' MapView (play-services-maps), which needs the Play services app that
// Robolectric lacks; a plain FrameLayout that makes its GoogleMap in onCreate and hands it to
// getMapAsync callers on the main looper.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {
  private final Handler mainHandler = new Handler(Looper.getMainLooper());
  private final List<OnMapReadyCallback> waiting = new ArrayList<OnMapReadyCallback>();
  private GoogleMap map;

  public MapView(Context context) {
    super(context);
  }

  public MapView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /** Makes the map; callbacks that asked for it before are then called on the main looper. */
  public final void onCreate(Bundle savedInstanceState) {
    if (map == null) {
      map = new GoogleMap(this);
    }
    List<OnMapReadyCallback> ready = new ArrayList<OnMapReadyCallback>(waiting);
    waiting.clear();
    for (OnMapReadyCallback callback : ready) {
      deliver(callback);
    }
  }

  public final void onResume() {}

  public final void onPause() {}

  /** Releases the map; callbacks not yet delivered are dropped. */
  public final void onDestroy() {
    waiting.clear();
    mainHandler.removeCallbacksAndMessages(null);
    if (map != null) {
      map.destroy();
      map = null;
    }
  }

  /**
   * Calls back with the map on the main looper: right after this call if onCreate has run,
   * otherwise after onCreate. Must be called on the main thread.
   */
  public void getMapAsync(OnMapReadyCallback callback) {
    if (Looper.myLooper() != Looper.getMainLooper()) {
      throw new IllegalStateException("getMapAsync() must be called on the main thread");
    }
    if (callback == null) {
      throw new NullPointerException("callback must not be null.");
    }
    if (map == null) {
      waiting.add(callback);
    } else {
      deliver(callback);
    }
  }

  private void deliver(final OnMapReadyCallback callback) {
    mainHandler.post(
        new Runnable() {
          @Override
          public void run() {
            GoogleMap current = map;
            if (current != null) {
              callback.onMapReady(current);
            }
          }
        });
  }
}

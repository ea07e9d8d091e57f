// Stand-in for Google Maps' GoogleMap (play-services-maps), whose artifact needs the Play services app
// that Robolectric lacks; keeps the camera, map type, padding and polylines the app sets, checks the
// style, and calls back the listeners it registers. Camera moves made by the app report to the camera
// listeners on the main looper, as the real map does; simulateUser*() stand for the user's touches.
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;

public final class GoogleMap {
  public static final int MAP_TYPE_NONE = 0;
  public static final int MAP_TYPE_NORMAL = 1;
  public static final int MAP_TYPE_SATELLITE = 2;
  public static final int MAP_TYPE_TERRAIN = 3;
  public static final int MAP_TYPE_HYBRID = 4;

  /** Zoom limits of the normal map type. */
  static final float MIN_ZOOM = 2f;
  static final float MAX_ZOOM = 21f;

  /** Width in dp of the whole world at zoom 0 (one Web Mercator tile). */
  private static final double WORLD_TILE_DP = 256.0;

  /** Latitude where the Web Mercator projection is cut off. */
  private static final double MAX_MERCATOR_LATITUDE = 85.05112878;

  public interface OnMapClickListener {
    void onMapClick(LatLng point);
  }

  public interface OnMapLongClickListener {
    void onMapLongClick(LatLng point);
  }

  public interface OnMapLoadedCallback {
    void onMapLoaded();
  }

  public interface OnCameraMoveListener {
    void onCameraMove();
  }

  public interface OnCameraIdleListener {
    void onCameraIdle();
  }

  private final MapView view;
  private final Handler mainHandler = new Handler(Looper.getMainLooper());
  private final UiSettings uiSettings = new UiSettings();
  private final List<Polyline> polylines = new ArrayList<Polyline>();

  private CameraPosition camera = new CameraPosition(new LatLng(0.0, 0.0), MIN_ZOOM, 0f, 0f);
  private int mapType = MAP_TYPE_NORMAL;
  private boolean indoorEnabled = true;
  private int paddingLeft;
  private int paddingTop;
  private int paddingRight;
  private int paddingBottom;
  private boolean destroyed;

  private OnMapClickListener mapClickListener;
  private OnMapLongClickListener mapLongClickListener;
  private OnCameraMoveListener cameraMoveListener;
  private OnCameraIdleListener cameraIdleListener;
  private OnMapLoadedCallback mapLoadedCallback;

  GoogleMap(MapView view) {
    this.view = view;
  }

  // --- camera ---

  public CameraPosition getCameraPosition() {
    return camera;
  }

  public void moveCamera(CameraUpdate update) {
    applyAndReport(update);
  }

  /** Ends where moveCamera would; the animation frames are not simulated. */
  public void animateCamera(CameraUpdate update) {
    applyAndReport(update);
  }

  private void applyAndReport(CameraUpdate update) {
    if (update == null) {
      throw new NullPointerException("CameraUpdate must not be null");
    }
    camera = clampZoom(update.applyTo(this, camera));
    mainHandler.post(
        new Runnable() {
          @Override
          public void run() {
            if (!destroyed) {
              reportCameraMove();
            }
          }
        });
  }

  private void reportCameraMove() {
    OnCameraMoveListener move = cameraMoveListener;
    if (move != null) {
      move.onCameraMove();
    }
    OnCameraIdleListener idle = cameraIdleListener;
    if (idle != null) {
      idle.onCameraIdle();
    }
  }

  private static CameraPosition clampZoom(CameraPosition position) {
    float zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, position.zoom));
    if (zoom == position.zoom) {
      return position;
    }
    return new CameraPosition(position.target, zoom, position.tilt, position.bearing);
  }

  int viewWidth() {
    return view.getWidth();
  }

  int viewHeight() {
    return view.getHeight();
  }

  /**
   * The camera that shows {@code bounds} inside a {@code width} x {@code height} pixel view, inset
   * by {@code padding} on each side and by the map padding: Web Mercator, tilt and bearing 0.
   */
  CameraPosition fitBounds(LatLngBounds bounds, int width, int height, int padding) {
    float density = view.getResources().getDisplayMetrics().density;
    double worldPx = WORLD_TILE_DP * (density > 0f ? density : 1f);
    double availableWidth = Math.max(1, width - paddingLeft - paddingRight - 2 * padding);
    double availableHeight = Math.max(1, height - paddingTop - paddingBottom - 2 * padding);

    double west = bounds.southwest.longitude;
    double east = bounds.northeast.longitude;
    double lngSpan = west <= east ? east - west : east - west + 360.0;
    double southY = mercatorY(bounds.southwest.latitude);
    double northY = mercatorY(bounds.northeast.latitude);
    double lngFraction = lngSpan / 360.0;
    double latFraction = (northY - southY) / (2.0 * Math.PI);

    double zoom = MAX_ZOOM;
    if (lngFraction > 0) {
      zoom = Math.min(zoom, log2(availableWidth / (worldPx * lngFraction)));
    }
    if (latFraction > 0) {
      zoom = Math.min(zoom, log2(availableHeight / (worldPx * latFraction)));
    }
    zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));

    double centerLat = inverseMercatorY((southY + northY) / 2.0);
    double centerLng = west <= east ? (west + east) / 2.0 : (west + east + 360.0) / 2.0;
    return new CameraPosition(new LatLng(centerLat, centerLng), (float) zoom, 0f, 0f);
  }

  private static double mercatorY(double latitude) {
    double lat = Math.max(-MAX_MERCATOR_LATITUDE, Math.min(MAX_MERCATOR_LATITUDE, latitude));
    return Math.log(Math.tan(Math.PI / 4.0 + Math.toRadians(lat) / 2.0));
  }

  private static double inverseMercatorY(double y) {
    return Math.toDegrees(2.0 * Math.atan(Math.exp(y)) - Math.PI / 2.0);
  }

  private static double log2(double value) {
    return Math.log(value) / Math.log(2.0);
  }

  // --- drawing ---

  public Marker addMarker(MarkerOptions options) {
    return new Marker(options);
  }

  public Polyline addPolyline(PolylineOptions options) {
    Polyline polyline = new Polyline(options);
    polylines.add(polyline);
    return polyline;
  }

  /** Removes every marker and polyline. */
  public void clear() {
    polylines.clear();
  }

  /** Not in the real API: the polylines on the map now, in the order they were added. */
  public List<Polyline> getPolylines() {
    return Collections.unmodifiableList(new ArrayList<Polyline>(polylines));
  }

  // --- map settings ---

  public int getMapType() {
    return mapType;
  }

  public void setMapType(int type) {
    mapType = type;
  }

  public boolean isIndoorEnabled() {
    return indoorEnabled;
  }

  /** Returns whether indoor maps could be set as asked; always true here. */
  public boolean setIndoorEnabled(boolean enabled) {
    indoorEnabled = enabled;
    return true;
  }

  public UiSettings getUiSettings() {
    return uiSettings;
  }

  /**
   * Returns false when the style's JSON is not an array of style rules; null removes the style.
   */
  public boolean setMapStyle(MapStyleOptions style) {
    if (style == null) {
      return true;
    }
    try {
      new JSONArray(style.getJson());
    } catch (JSONException e) {
      return false;
    }
    return true;
  }

  public void setPadding(int left, int top, int right, int bottom) {
    paddingLeft = left;
    paddingTop = top;
    paddingRight = right;
    paddingBottom = bottom;
  }

  // --- listeners ---

  public void setOnMapClickListener(OnMapClickListener listener) {
    mapClickListener = listener;
  }

  public void setOnMapLongClickListener(OnMapLongClickListener listener) {
    mapLongClickListener = listener;
  }

  public void setOnCameraMoveListener(OnCameraMoveListener listener) {
    cameraMoveListener = listener;
  }

  public void setOnCameraIdleListener(OnCameraIdleListener listener) {
    cameraIdleListener = listener;
  }

  /**
   * There are no tiles to wait for: the callback is called once, on the main looper, as soon as the
   * map is there.
   */
  public void setOnMapLoadedCallback(final OnMapLoadedCallback callback) {
    mapLoadedCallback = callback;
    if (callback == null) {
      return;
    }
    mainHandler.post(
        new Runnable() {
          @Override
          public void run() {
            if (destroyed || mapLoadedCallback != callback) {
              return;
            }
            mapLoadedCallback = null;
            callback.onMapLoaded();
          }
        });
  }

  // --- the user's touches (not in the real API) ---

  /**
   * Moves the camera as a user's drag or pinch would: ignored (returns false) when scroll gestures
   * are off; otherwise applies the update and calls the camera move and idle listeners at once.
   */
  public boolean simulateUserCameraMove(CameraUpdate update) {
    if (destroyed || !uiSettings.isScrollGesturesEnabled()) {
      return false;
    }
    camera = clampZoom(update.applyTo(this, camera));
    reportCameraMove();
    return true;
  }

  /** A tap on the map at {@code point}; returns whether a click listener received it. */
  public boolean simulateUserClick(LatLng point) {
    OnMapClickListener listener = mapClickListener;
    if (destroyed || listener == null) {
      return false;
    }
    listener.onMapClick(point);
    return true;
  }

  /** A long press on the map at {@code point}; returns whether a listener received it. */
  public boolean simulateUserLongClick(LatLng point) {
    OnMapLongClickListener listener = mapLongClickListener;
    if (destroyed || listener == null) {
      return false;
    }
    listener.onMapLongClick(point);
    return true;
  }

  void destroy() {
    destroyed = true;
    mainHandler.removeCallbacksAndMessages(null);
  }
}

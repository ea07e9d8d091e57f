/*
 * Draws route polylines and their start, end and intermediate stop markers onto a GoogleMap, then
 * fits the camera around them. forCanvas styles the map once. Each render wipes the map, adds one
 * polyline per path of each route, adds the markers, moves the camera to the bounds of all points
 * and installs a zoom listener. Intermediate stop markers are kept in a set so that listener can
 * show them only at zoom 13 or closer, while start and end markers stay visible. close clears
 * everything and blanks the map, and a later render turns the normal tiles back on.
 */
package com.zenmero.www.zenmero.util.cartographer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.collection.ArraySet;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.JointType;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.RoundCap;
import com.zenmero.www.zenmero.R;
import com.zenmero.www.zenmero.toucan.model.Polyline;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Given an input list of {@link Polyline}, this Class takes care of rendering them into the
 * input {@link GoogleMap}
 *
 * <p>The class also takes care of some other functionality such as placing markers, a color palette
 * etc.
 *
 */
public final class Cartographer {

    /**
     * Used after construction to resolve route colors and to load marker drawables.
     */
    private final Context context;
    private final GoogleMap canvas;

    /**
     * Line width in pixels, read once from the polyline_width dimension resource.
     */
    private final float polylineWidth;

    /**
     * Holds both the ring and the icon marker of every intermediate stop from the last render.
     * Start and end markers are not added here, so zoom never hides them.
     */
    private final Set<Marker> stopMarkers;

    /**
     * Last visibility applied to stopMarkers. New stop markers copy it, so markers added while
     * zoomed in appear at once.
     */
    private boolean isShowingStops;

    /**
     * Creates a {@link Cartographer} for the given {@link GoogleMap}
     *
     * @param context The Context used to initialize the {@link GoogleMap}
     * @param canvas        The {@link GoogleMap} which will be used to render the journey data
     */
    public static Cartographer forCanvas(Context context, GoogleMap canvas) {
        return new Cartographer(context, canvas);
    }

    @SuppressWarnings("ConstantConditions")
    private Cartographer(Context context, GoogleMap canvas) {
        // Initializes the Maps SDK so BitmapDescriptorFactory can be used when markers are built
        // later.
        MapsInitializer.initialize(context);

        canvas.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        canvas.getUiSettings().setMapToolbarEnabled(false);

        this.stopMarkers = new ArraySet<>();

        // setMapStyle returns false when the raw style resource cannot be applied, and
        // construction then fails instead of showing an unstyled map.
        if (!canvas.setMapStyle(MapStyleOptions.loadRawResourceStyle(context, R.raw.zenmero_map_style))) {
            throw new IllegalStateException("Failed to set the Zenmero style on the map");
        }

        this.context = context;
        this.canvas = canvas;
        this.polylineWidth = context.getResources().getDimension(R.dimen.polyline_width);
        this.isShowingStops = false;

    }

    /**
     * Takes a list of {@link Polyline} and renders them in the previously defined {@link GoogleMap}
     *
     * @param routes     The list of {@link Polyline} to draw
     * @param padding    The padding used when drawing bounds
     * @param animateFit Whether to animate the map motion
     */
    public void render(List<Polyline> routes, int padding, boolean animateFit) {
        // canvas.clear is about to remove the tracked markers, so the set is emptied first.
        // Otherwise the zoom listener would keep toggling markers that are no longer on the map.
        stopMarkers.clear();
        canvas.clear();
        renderPolylines(routes);

        // The bounds cover every point of every path. LatLngBounds.Builder.build throws
        // IllegalStateException when nothing was included, so the routes must hold at least one
        // point.
        final LatLngBounds bounds = getBounds(routes);
        if (animateFit)
            canvas.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, padding));
        else
            canvas.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, padding));

        // Restores the map tiles in case close had set the type to none.
        canvas.setMapType(GoogleMap.MAP_TYPE_NORMAL);

        final Cartographer self = this;
        //noinspection ConstantConditions
        canvas.setOnCameraMoveListener(() -> {
            // Toggles only when the camera crosses zoom 13 in either direction, checked against
            // isShowingStops, so continuous movement does not loop over every marker on each
            // frame. For example, zooming from 12.6 to 13.1 shows the stops once, and further
            // moves above 13 do nothing.
            if(self.canvas.getCameraPosition() != null && self.canvas.getCameraPosition().zoom >= 13 && !self.isShowingStops) {
                self.setStopVisibility(true);
            } else if (self.canvas.getCameraPosition() != null && self.canvas.getCameraPosition().zoom < 13 && self.isShowingStops) {
                self.setStopVisibility(false);
            }
        });
    }

    /**
     * Updates the map's camera bounds to match the list of {@link Polyline} passed in
     * @param routes The list of {@link Polyline} to center the camera
     * @param padding The padding used to fit the bounds
     * @param animate Whether to animate the map motion
     */
    public void updateCamera(List<Polyline> routes, int padding, boolean animate) {
        // Unlike render, this only refits the camera and leaves the polylines, markers and
        // listener as they are.
        if(animate) {
            canvas.animateCamera(CameraUpdateFactory.newLatLngBounds(getBounds(routes), padding));
        }
        else {
            canvas.moveCamera(CameraUpdateFactory.newLatLngBounds(getBounds(routes), padding));
        }
    }

    /**
     * Applies the visibility to every tracked stop marker and records the state that the camera
     * listener compares against.
     */
    private void setStopVisibility(boolean visible) {
        for(Marker stopMarker : stopMarkers) {
            stopMarker.setVisible(visible);
        }
        this.isShowingStops = visible;
    }

    /**
     * Walks the routes, then each route's paths, then each point, growing a single builder. Input
     * with one distinct point yields a zero-size box.
     */
    private static LatLngBounds getBounds(List<Polyline> routes) {
        final LatLngBounds.Builder builder = LatLngBounds.builder();

        for (int routeIndex = 0, routesLength = routes.size(); routeIndex < routesLength; routeIndex++) {
            Polyline route = routes.get(routeIndex);
            for (int pathIndex = 0, pathsLength = route.getPaths().size(); pathIndex < pathsLength; pathIndex++) {
                List<LatLng> path = route.getPaths().get(pathIndex);
                for (int latLngIndex = 0, latLngLength = path.size(); latLngIndex < latLngLength; latLngIndex++) {
                    LatLng latLng = path.get(latLngIndex);
                    builder.include(latLng);
                }
            }
        }

        return builder.build();
    }

    private static LatLngBounds getBounds(Polyline route) {
        final LatLngBounds.Builder builder = LatLngBounds.builder();

        List<LatLng> path;
        for (int pathIndex = 0, pathsLength = route.getPaths().size(); pathIndex < pathsLength; pathIndex++) {
            path = route.getPaths().get(pathIndex);
            for (int latLngIndex = 0, latLngLength = path.size(); latLngIndex < latLngLength; latLngIndex++) {
                LatLng latLng = path.get(latLngIndex);
                builder.include(latLng);
            }
        }

        return builder.build();
    }

    /**
     * For each route, all of its polylines are added first, then its intermediate stop markers,
     * then the start and end markers.
     */
    private void renderPolylines(List<Polyline> routes) {
        PolylineOptions polylineOptions;
        Polyline route;
        List<List<LatLng>> polylinePath;
        List<LatLng> startsAndEnds;
        int polylineColor;
        for (int routeIndex = 0, size = routes.size(); routeIndex < size; routeIndex++) {
            route = routes.get(routeIndex);
            polylinePath = route.getPaths();
            // route.getColor() is a color resource id, resolved here to an ARGB int. That int also
            // chooses the marker z-index.
            polylineColor = ContextCompat.getColor(context, route.getColor());
            // Collected per route so that every path adds its first and last point as major
            // markers; a route with three paths gets six.
            startsAndEnds = new ArrayList<>();

            for (int pathIndex = 0, pathsCount = polylinePath.size(); pathIndex < pathsCount; pathIndex++) {
                polylineOptions = new PolylineOptions();
                polylineOptions.geodesic(route.isGeodesic());
                polylineOptions.color(polylineColor);
                polylineOptions.addAll(polylinePath.get(pathIndex));
                polylineOptions.startCap(new RoundCap());
                polylineOptions.endCap(new RoundCap());
                polylineOptions.width(polylineWidth);
                polylineOptions.jointType(JointType.ROUND);

                canvas.addPolyline(polylineOptions);

                // Each path needs at least one point, since get(0) and get(size - 1) fail on an
                // empty list. A one-point path adds the same point twice.
                startsAndEnds.add(polylinePath.get(pathIndex).get(0));
                startsAndEnds.add(polylinePath.get(pathIndex).get(polylinePath.get(pathIndex).size() - 1));
            }

            for (LatLng stop : route.getStops()) {
                renderMinorMarker(stop, polylineColor);
            }

            for (LatLng startOrEnd : startsAndEnds) {
                renderMajorMarker(startOrEnd, polylineColor);
            }
        }
    }

    /**
     * Draws a tinted ring and an untinted icon at the same spot, both centered on the point by the
     * 0.5 anchors. Both are hidden unless stops are currently shown, and both go into stopMarkers.
     */
    private void renderMinorMarker(LatLng stop, @ColorInt int color) {

        MarkerOptions ringMarker = new MarkerOptions();
        ringMarker.position(stop);
        ringMarker.icon(vectorToBitmap(R.drawable.ic_map_stop_minor_ring, color));
        ringMarker.anchor(0.5f, 0.5f);
        // The ring sits one z-level below its icon so the icon draws on top. For example, a color
        // mapped to 10 puts the ring at 9 and the icon at 10.
        ringMarker.zIndex(zIndexFromColor(color) - 1f);
        ringMarker.visible(isShowingStops);
        stopMarkers.add(canvas.addMarker(ringMarker));

        MarkerOptions stopMarker = new MarkerOptions();
        stopMarker.position(stop);
        stopMarker.icon(vectorToBitmap(R.drawable.ic_map_stop_minor));
        stopMarker.anchor(0.5f, 0.5f);
        stopMarker.zIndex(zIndexFromColor(color));
        stopMarker.visible(isShowingStops);
        stopMarkers.add(canvas.addMarker(stopMarker));
    }

    /**
     * Builds the same ring-and-icon pair as renderMinorMarker, but always visible and untracked,
     * so only clearing the map removes them.
     */
    private void renderMajorMarker(LatLng location, @ColorInt int color) {
        MarkerOptions ringMarker = new MarkerOptions();
        ringMarker.position(location);
        ringMarker.icon(vectorToBitmap(R.drawable.ic_map_stop_major_ring, color));
        ringMarker.anchor(0.5f, 0.5f);
        ringMarker.zIndex(zIndexFromColor(color) - 1f);
        canvas.addMarker(ringMarker);

        MarkerOptions stopMarker = new MarkerOptions();
        stopMarker.position(location);
        stopMarker.icon(vectorToBitmap(R.drawable.ic_map_stop_major));
        stopMarker.anchor(0.5f, 0.5f);
        stopMarker.zIndex(zIndexFromColor(color));
        canvas.addMarker(stopMarker);
    }

    /**
     * Rasterizes the drawable at its intrinsic pixel size and tints it with color. setBounds is
     * needed because a drawable with no bounds draws nothing.
     */
    private BitmapDescriptor vectorToBitmap(@DrawableRes int id, @ColorInt int color) {
        final Drawable vectorDrawable = ResourcesCompat.getDrawable(context.getResources(), id, null);
        final Bitmap bitmap = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(), vectorDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        vectorDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        DrawableCompat.setTint(vectorDrawable, color);
        vectorDrawable.draw(canvas);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    /**
     * Rasterizes the same way without a tint, so the drawable keeps its own colors.
     */
    private BitmapDescriptor vectorToBitmap(@DrawableRes int id) {
        final Drawable vectorDrawable = ResourcesCompat.getDrawable(context.getResources(), id, null);
        final Bitmap bitmap = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(), vectorDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        vectorDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        vectorDrawable.draw(canvas);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    /**
     * Flushes the canvas' route data
     *
     * <p>Removes the stop markers and camera listener, clears the map and sets its type to none
     */
    public void close() {
        // Dropping the references and the listener together means no later camera move can touch
        // markers that canvas.clear has removed.
        stopMarkers.clear();
        //noinspection ConstantConditions
        canvas.setOnCameraMoveListener(null);
        canvas.clear();
        canvas.setMapType(GoogleMap.MAP_TYPE_NONE);
    }

    /**
     * Gives markers of the listed ARGB colors fixed z-indices so some colors stack above others.
     * Any other color gets 0, which puts its rings at -1.
     */
    private float zIndexFromColor(@ColorInt int color) {
        switch (color) {
            case 0xFFE47225:
                return 2f;
            case 0xFF89579C:
                return 5f;
            case 0xFF04C9A6:
                return 10f;
            case 0xFF2EBAD3:
                return 20f;
            default:
                return 0;
        }
    }
}

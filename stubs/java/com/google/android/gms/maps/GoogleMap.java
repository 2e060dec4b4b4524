// Stands in for Google Maps' map (com.google.android.gms.maps.GoogleMap), which needs Google Play services:
// keeps its markers, camera, settings and listeners. A shown info window is the view the info window
// adapter gives, placed on the map's view. clickMarker and clickInfoWindow do what a tap does; the app never
// calls them, a test may.
package com.google.android.gms.maps;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class GoogleMap implements Marker.Host {
    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    private final List<Marker> markers = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0.0, 0.0), 2.0f);
    private InfoWindowAdapter infoWindowAdapter;
    private OnMarkerClickListener onMarkerClickListener;
    private OnInfoWindowClickListener onInfoWindowClickListener;
    private ViewGroup mapView;
    private Marker infoWindowMarker;
    private View infoWindowView;

    GoogleMap() {
    }

    /** The map's own view, on which info windows are placed. */
    void setMapView(ViewGroup mapView) {
        if (this.mapView != null && infoWindowView != null) this.mapView.removeView(infoWindowView);
        this.mapView = mapView;
        if (mapView != null && infoWindowView != null) mapView.addView(infoWindowView);
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        return marker;
    }

    /** Removes every marker and the info window. */
    public void clear() {
        if (infoWindowMarker != null) hideInfoWindow(infoWindowMarker);
        markers.clear();
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void animateCamera(CameraUpdate update) {
        cameraPosition = update.apply(cameraPosition);
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        onInfoWindowClickListener = listener;
    }

    /** The markers on the map, in the order they were added. */
    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(new ArrayList<>(markers));
    }

    /**
     * A tap on [marker]: the click listener first; unless it consumes the tap, the marker's info window
     * opens and the camera centres on it. Returns whether the listener consumed it.
     */
    public boolean clickMarker(Marker marker) {
        if (!markers.contains(marker)) return false;
        if (onMarkerClickListener != null && onMarkerClickListener.onMarkerClick(marker)) return true;
        showInfoWindow(marker);
        cameraPosition = new CameraPosition(marker.getPosition(), cameraPosition.zoom);
        return false;
    }

    /** A tap on the info window open for [marker]. */
    public void clickInfoWindow(Marker marker) {
        if (marker != infoWindowMarker) return;
        if (onInfoWindowClickListener != null) onInfoWindowClickListener.onInfoWindowClick(marker);
    }

    @Override
    public void showInfoWindow(Marker marker) {
        if (!markers.contains(marker)) return;
        View view = null;
        if (infoWindowAdapter != null) {
            view = infoWindowAdapter.getInfoWindow(marker);
            if (view == null) view = infoWindowAdapter.getInfoContents(marker);
        }
        if (view == null) view = defaultInfoWindow(marker);
        if (view == null) return;
        removeInfoWindowView();
        infoWindowMarker = marker;
        infoWindowView = view;
        if (mapView != null) {
            if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
            mapView.addView(view);
        }
    }

    @Override
    public void hideInfoWindow(Marker marker) {
        if (marker != infoWindowMarker) return;
        removeInfoWindowView();
        infoWindowMarker = null;
        infoWindowView = null;
    }

    @Override
    public boolean isInfoWindowShown(Marker marker) {
        return marker == infoWindowMarker;
    }

    private void removeInfoWindowView() {
        if (mapView != null && infoWindowView != null) mapView.removeView(infoWindowView);
    }

    /** Without an adapter's view, the title (and snippet) in plain text; no window without a title. */
    private View defaultInfoWindow(Marker marker) {
        if (mapView == null || marker.getTitle() == null) return null;
        TextView text = new TextView(mapView.getContext());
        text.setText(marker.getSnippet() == null ? marker.getTitle() : marker.getTitle() + "\n" + marker.getSnippet());
        text.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return text;
    }
}

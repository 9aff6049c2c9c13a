// Stand-in for play-services-maps' GoogleMap, whose drawing is done by the renderer in Google Play
// services (a host Robolectric lacks). It keeps what the renderer would draw (markers, circles,
// polygons, polylines), the camera (target and zoom on the Web Mercator scale, bounds fitted into the
// viewport) and the listeners, and reports camera moves as the renderer does: move started, then
// idle, on the main thread. markers() and tap() are the renderer's side: what is drawn, and a touch
// on a marker.
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnCameraMoveStartedListener {
        int REASON_GESTURE = 1;
        int REASON_API_ANIMATION = 2;
        int REASON_DEVELOPER_ANIMATION = 3;

        void onCameraMoveStarted(int reason);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    private static final double TILE_SIZE_DP = 256;

    private final MapView mView;
    private final UiSettings mUiSettings = new UiSettings();
    private final List<Object> mShapes = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private CameraPosition mCamera = new CameraPosition(new LatLng(0, 0), 2f, 0f, 0f);
    private boolean mMyLocationEnabled;
    private OnMarkerClickListener mOnMarkerClickListener;
    private OnMapClickListener mOnMapClickListener;
    private OnCameraIdleListener mOnCameraIdleListener;
    private OnCameraMoveStartedListener mOnCameraMoveStartedListener;

    GoogleMap(MapView view) {
        mView = view;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        mShapes.add(marker);
        return marker;
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(this, options);
        mShapes.add(circle);
        return circle;
    }

    public Polygon addPolygon(PolygonOptions options) {
        Polygon polygon = new Polygon(this, options);
        mShapes.add(polygon);
        return polygon;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(this, options);
        mShapes.add(polyline);
        return polyline;
    }

    /** Called by a shape's remove(). */
    public void remove(Object shape) {
        mShapes.remove(shape);
    }

    public void clear() {
        mShapes.clear();
    }

    /** The markers drawn now, in the order they were added. */
    public List<Marker> markers() {
        List<Marker> markers = new ArrayList<>();
        for (Object shape : mShapes) {
            if (shape instanceof Marker) markers.add((Marker) shape);
        }
        return markers;
    }

    /** The polygons drawn now, in the order they were added. */
    public List<Polygon> polygons() {
        List<Polygon> polygons = new ArrayList<>();
        for (Object shape : mShapes) {
            if (shape instanceof Polygon) polygons.add((Polygon) shape);
        }
        return polygons;
    }

    /** A touch on a marker: the click listener decides; unhandled, the camera centres on it. */
    public void tap(Marker marker) {
        // An unhandled tap only centres the camera here; the real map also opens the marker's info
        // window.
        if (mOnMarkerClickListener == null || !mOnMarkerClickListener.onMarkerClick(marker)) {
            animateCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));
        }
    }

    public void moveCamera(CameraUpdate update) {
        mCamera = apply(update);
        reportMove(null);
    }

    public void animateCamera(CameraUpdate update) {
        animateCamera(update, null);
    }

    public void animateCamera(CameraUpdate update, CancelableCallback callback) {
        mCamera = apply(update);
        reportMove(callback);
    }

    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        // The duration is ignored: the camera jumps at once, where the real map animates over
        // durationMs.
        animateCamera(update, callback);
    }

    /**
     * Every move, whether from moveCamera, animateCamera or tap, is reported here with
     * REASON_DEVELOPER_ANIMATION and ends with onFinish. The real map reports a marker tap's
     * centring as REASON_API_ANIMATION and calls onCancel when a move is interrupted.
     */
    private void reportMove(CancelableCallback callback) {
        mHandler.post(() -> {
            if (mOnCameraMoveStartedListener != null) {
                mOnCameraMoveStartedListener.onCameraMoveStarted(OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
            }
            if (callback != null) callback.onFinish();
            if (mOnCameraIdleListener != null) mOnCameraIdleListener.onCameraIdle();
        });
    }

    private CameraPosition apply(CameraUpdate update) {
        if (update.bounds == null) {
            LatLng target = update.target != null ? update.target : mCamera.target;
            return new CameraPosition(target, update.zoom != null ? update.zoom : mCamera.zoom, 0f, 0f);
        }
        // With no width and height given, the view's size is used, or the screen's before layout;
        // the real map throws IllegalStateException for this update before layout.
        int width = update.width > 0 ? update.width : viewWidth();
        int height = update.height > 0 ? update.height : viewHeight();
        double density = density();
        LatLngBounds b = update.bounds;
        double lngFraction = Math.max((b.northeast.longitude - b.southwest.longitude) / 360, 1e-9);
        double latFraction = Math.max((mercatorY(b.northeast.latitude) - mercatorY(b.southwest.latitude)) / (2 * Math.PI), 1e-9);
        double zoomX = log2((width - 2.0 * update.padding) / density / TILE_SIZE_DP / lngFraction);
        double zoomY = log2((height - 2.0 * update.padding) / density / TILE_SIZE_DP / latFraction);
        return new CameraPosition(b.getCenter(), (float) Math.min(zoomX, zoomY), 0f, 0f);
    }

    /** The bounds the camera shows in the map's viewport. */
    LatLngBounds visibleBounds() {
        double scale = TILE_SIZE_DP * Math.pow(2, mCamera.zoom) * density();
        double halfLng = viewWidth() / scale * 180;
        double y = mercatorY(mCamera.target.latitude);
        double halfY = viewHeight() / scale * Math.PI;
        return new LatLngBounds(new LatLng(latitude(y - halfY), mCamera.target.longitude - halfLng),
                new LatLng(latitude(y + halfY), mCamera.target.longitude + halfLng));
    }

    private static double mercatorY(double latitude) {
        return Math.log(Math.tan(Math.PI / 4 + Math.toRadians(latitude) / 2));
    }

    private static double latitude(double mercatorY) {
        return Math.toDegrees(2 * Math.atan(Math.exp(mercatorY)) - Math.PI / 2);
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }

    private DisplayMetrics metrics() {
        return mView.getResources().getDisplayMetrics();
    }

    private double density() {
        return metrics().density;
    }

    private int viewWidth() {
        return mView.getWidth() > 0 ? mView.getWidth() : metrics().widthPixels;
    }

    private int viewHeight() {
        return mView.getHeight() > 0 ? mView.getHeight() : metrics().heightPixels;
    }

    public CameraPosition getCameraPosition() {
        return mCamera;
    }

    public Projection getProjection() {
        return new Projection(this);
    }

    public UiSettings getUiSettings() {
        return mUiSettings;
    }

    /**
     * Padding is ignored here; the real map shifts the camera centre and its controls by it.
     */
    public void setPadding(int left, int top, int right, int bottom) {
    }

    public boolean setMapStyle(MapStyleOptions style) {
        // The style is not applied, and the result is always true; the real method returns false
        // when the style cannot be parsed.
        return true;
    }

    public boolean isMyLocationEnabled() {
        return mMyLocationEnabled;
    }

    public void setMyLocationEnabled(boolean enabled) {
        // The flag is only stored here; the real method throws SecurityException without a
        // location permission.
        mMyLocationEnabled = enabled;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        mOnMarkerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        // The listener is only stored; nothing here calls it, while the real map calls it on a tap
        // on the map.
        mOnMapClickListener = listener;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        mOnCameraIdleListener = listener;
    }

    public void setOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) {
        mOnCameraMoveStartedListener = listener;
    }
}

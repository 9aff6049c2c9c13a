/*
 * Holds stateless map utilities used from Java and Kotlin through static companion functions. They
 * read default map coordinates from string resources, open or navigate to a position in the
 * external Google Maps app, and turn circles and distances into zoom levels. They also fit the
 * camera to polygons and polylines, and convert SDK coordinate models into map LatLng values. For
 * markers, they inflate a marker layout, fill it with an icon or a Glide-loaded team image, and
 * render it to a Bitmap that is set as a marker icon. None of the functions keeps state between
 * calls.
 */
package de.torralix.fleetbutler.helper

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.Polyline
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import de.hdodenhof.circleimageview.CircleImageView
import de.torralix.fleetbutler.R
import de.torralix.fleetbutler_sdk.models.Location
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.ln

class MapHelper {

    companion object {

        /**
         * Log tag built from the fully qualified class name; only setStyleOnMap logs with it.
         */
        private val TAG: String = MapHelper::class.java.name

        /**
         * Get default map bound
         */
        @JvmStatic
        fun getDefaultMapBound(context: Context?): LatLngBounds? {
            // A null context yields null rather than a bounds object, so callers must handle a
            // missing default region.
            if (context == null) {
                return null
            }
            val builder = LatLngBounds.Builder()
            builder.include(
                LatLng(
                    context.resources.getString(R.string.map_default_sw_lat).toDouble(),
                    context.resources.getString(R.string.map_default_sw_lng).toDouble()
                )
            )
            builder.include(
                LatLng(
                    context.resources.getString(R.string.map_default_ne_lat).toDouble(),
                    context.resources.getString(R.string.map_default_ne_lng).toDouble()
                )
            )
            return builder.build()
        }

        /**
         * Get value of default latitude
         */
        @JvmStatic
        fun getDefaultLatitude(context: Context?): Double? {
            // This is the south-west corner latitude of the default bounds, not a centre point;
            // getDefaultLongitude likewise reads the south-west longitude.
            return if (context == null) {
                null
            } else context.resources.getString(R.string.map_default_sw_lat).toDouble()

        }

        /**
         * Get value of default longitude
         */
        @JvmStatic
        fun getDefaultLongitude(context: Context?): Double? {
            return if (context == null) {
                null
            } else context.resources.getString(R.string.map_default_sw_lng).toDouble()

        }

        /**
         * Open Google Maps with a given latLng object.
         */
        @JvmStatic
        fun openGoogleMapsIntent(activity: Activity?, position: LatLng?, label: String?) {
            if (activity == null || position == null) {
                return
            }
            // The label goes inside parentheses after the query coordinates; a null label produces
            // empty parentheses. For example, 52.5,13.4 with label "Car" gives
            // geo:52.5,13.4?q=52.5,13.4(Car).
            val gmmIntentUri =
                Uri.parse("geo:${position.latitude},${position.longitude}?q=${position.latitude},${position.longitude}(${label ?: ""})")
            val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
            // Pinning the package means no other map app is offered; if Google Maps is not
            // installed, startActivity throws ActivityNotFoundException.
            mapIntent.setPackage("com.google.android.apps.maps")
            // The missing-app case is reported through ErrorHelper.onApiError with a localized
            // message instead of crashing the activity.
            try {
                activity.startActivity(mapIntent)
            } catch (e: ActivityNotFoundException) {
                ErrorHelper.onApiError(
                    activity,
                    activity.getString(R.string.error_no_map_app_found_error),
                    true
                )
            }
        }

        /**
         * Start the navigation in Google Maps with a given latLng object.
         */
        @JvmStatic
        fun navigateWithGoogleMaps(activity: Activity?, position: LatLng?, isWalkingRouteNeeded: Boolean) {
            if (activity == null || position == null) {
                return
            }
            // The mode parameter is w for a walking route and d for driving; the destination uses
            // the same latitude,longitude order as the geo URI above.
            val gmmIntentUri =
                Uri.parse("google.navigation:q=${position.latitude},${position.longitude}&mode=${if (isWalkingRouteNeeded) "w" else "d"}")
            val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
            mapIntent.setPackage("com.google.android.apps.maps")
            try {
                activity.startActivity(mapIntent)
            } catch (e: ActivityNotFoundException) {
                ErrorHelper.onApiError(
                    activity,
                    activity.getString(R.string.error_no_map_app_found_error),
                    true
                )
            }
        }



        /**
         * Calculates the equivalent map zoom level of a a given circle.
         */
        @JvmStatic
        fun getZoomLevelFromCircle(circle: Circle?, shouldCorrectZoomLevel: Boolean): Int {
            // Radius is in meters. Worked example: radius 1000 gives (1000+500)/500 = 3, and
            // log2(3) ≈ 1.585, so 16 − 1.585 = 14.415, which toInt truncates to 14. A radius of
            // 250 gives 0.75, and log2(0.75) ≈ −0.415, giving 16. A null circle falls back to 11.
            val zoomLevel: Int = if (circle != null) {
                val radius = circle.radius
                (16 - ln((radius + radius / 2) / 500) / ln(2.0)).toInt()
            } else {
                11
            }
            // The correction zooms out by two levels, so the 14 from the example becomes 12; it
            // also applies to the fallback 11, which becomes 9.
            return if (shouldCorrectZoomLevel) zoomLevel - 2 else zoomLevel
        }

        /**
         * Calculates the map zoom level needed to show the desired distance at the given latitude.
         */
        @JvmStatic
        fun calculateZoomLevel(desiredMeters: Double, mapWidth: Double, latitude: Double?): Double {
            if (latitude != null) {
                // The result is log2(40075004 · mapWidth · cos(latitude) / (256 · desiredMeters))
                // with latitude converted to radians. At latitude 0, mapWidth 1080 and 1000
                // meters: 43,281,004,320 / 256,000 ≈ 169,066, and log2 of that ≈ 17.37. Near the
                // poles the cosine approaches 0, so the zoom drops steeply.
                return ln(40075004 * mapWidth * cos(latitude * PI / 180) / (256 * desiredMeters)) / ln(2.0)
            }
            // Without a latitude, a fixed zoom of 10 is returned whatever the distance and width.
            return 10.0
        }

        /**
         * Move map to see entire polygon
         */
        @JvmStatic
        fun moveMapToPolygon(
            context: Context?,
            polygon: Polygon,
            googleMap: GoogleMap?,
            animated: Boolean,
            widthInPixel: Int,
            heightInPixel: Int,
            paddingInPixel: Int
        ) {
            if (context == null) {
                return
            }
            val builder = LatLngBounds.Builder()
            // LatLngBounds.Builder.build throws IllegalStateException when no point was included,
            // so this flag lets an empty polygon return without moving the camera.
            var entered = false
            for (point in polygon.points) {
                builder.include(point)
                entered = true
            }
            if (!entered) {
                return
            }
            // The animated path ignores the size and padding arguments; it uses the display size,
            // 64 dp padding and a 400 ms animation.
            if (animated) {
                googleMap?.animateCamera(
                    CameraUpdateFactory.newLatLngBounds(
                        builder.build(),
                        PrintHelper.getDisplayWidth(context, false),
                        PrintHelper.getDisplayHeight(context, false),
                        PrintHelper.dpToPx(64)
                    ), 400, null
                )
            } else {
                // Only this path uses the caller's pixel size and padding; a null googleMap
                // silently does nothing in either branch.
                googleMap?.moveCamera(
                    CameraUpdateFactory.newLatLngBounds(
                        builder.build(),
                        widthInPixel,
                        heightInPixel,
                        paddingInPixel
                    )
                )
            }
        }

        /**
         * Move map to see entire polyline
         */
        @JvmStatic
        fun moveMapToPolyline(
            context: Context?,
            polyline: Polyline,
            googleMap: GoogleMap?,
            animated: Boolean,
            widthInPixel: Int,
            heightInPixel: Int,
            paddingInPixel: Int
        ) {
            if (context == null) {
                return
            }
            val builder = LatLngBounds.Builder()
            // Same empty-input guard as in moveMapToPolygon, here over the polyline's points.
            var entered = false
            for (point in polyline.points) {
                builder.include(point)
                entered = true
            }
            if (!entered) {
                return
            }
            // As for polygons, only the non-animated branch honours widthInPixel, heightInPixel
            // and paddingInPixel.
            if (animated) {
                googleMap?.animateCamera(
                    CameraUpdateFactory.newLatLngBounds(
                        builder.build(),
                        PrintHelper.getDisplayWidth(context, false),
                        PrintHelper.getDisplayHeight(context, false),
                        PrintHelper.dpToPx(64)
                    ), 400, null
                )
            } else {
                googleMap?.moveCamera(
                    CameraUpdateFactory.newLatLngBounds(
                        builder.build(),
                        widthInPixel,
                        heightInPixel,
                        paddingInPixel
                    )
                )
            }
        }



        /**
         * Set style on map
         */
        @JvmStatic
        fun setStyleOnMap(context: Context?, googleMap: GoogleMap?, resourceId: Int) {
            if (context == null || googleMap == null) {
                return
            }
            // A missing raw resource is logged and the current style is kept. The boolean returned
            // by setMapStyle, which reports whether parsing succeeded, is not checked.
            try {
                googleMap.setMapStyle(
                    MapStyleOptions.loadRawResourceStyle(
                        context,
                        resourceId
                    )
                )
            } catch (e: Resources.NotFoundException) {
                Log.e(TAG, "Can't find map style. Error: ", e)
            }
        }

        /**
         * Get list with map polygon points
         */
        @JvmStatic
        fun getEntireMapPolygonPointsList(): List<LatLng> {
            // Converting the Float literal gives about 0.10000000149 rather than exactly 0.1.
            val borderHelperDegree = 0.1f.toDouble()
            // The nine points walk a ring around the whole coordinate range, inset by the border
            // degree except at the first point. Points at longitude 0 and latitude 0 split each
            // long edge into two segments.
            return listOf(
                LatLng(90.0, -180.0),
                LatLng(-90 + borderHelperDegree, -180 + borderHelperDegree),
                LatLng(-90 + borderHelperDegree, 0.0),
                LatLng(-90 + borderHelperDegree, 180 - borderHelperDegree),
                LatLng(0.0, 180 - borderHelperDegree),
                LatLng(90 - borderHelperDegree, 180 - borderHelperDegree),
                LatLng(90 - borderHelperDegree, 0.0),
                LatLng(90 - borderHelperDegree, -180 + borderHelperDegree),
                LatLng(0.0, -180 + borderHelperDegree)
            )
        }

        /**
         * Get list with LatLng objects from SDK
         */
        @JvmStatic
        fun getMapLatLngListFromLatLngList(latLngList: List<de.torralix.fleetbutler_sdk.models.LatLng>?): List<LatLng>? {
            // A null input list yields null, an empty list yields an empty list, and entries
            // missing either lat or lng are dropped, so the output can be shorter than the input.
            return latLngList?.map {
                val lat = it.lat
                val lng = it.lng
                val latLng = if (lat != null && lng != null) LatLng(lat.toDouble(), lng.toDouble()) else null
                latLng
            }?.filterNotNull()
        }

        /**
         * Get LatLng object from SDK location
         */
        @JvmStatic
        fun getMapLatLngFromSDKLocation(location: Location?): LatLng? {
            // Returns null if the location is null or either coordinate is missing; both parts
            // must be present to build a LatLng.
            val lat: Double? = location?.lat?.toDouble()
            val lng: Double? = location?.lng?.toDouble()
            return if (lat != null && lng != null) LatLng(lat, lng) else null
        }

        /**
         * Load image into map pin
         */
        @JvmStatic
        fun loadTeamImageIntoMapPin(context: Activity?, imageUrl: String?, marker: Marker?, backgroundColor: Int?) {
            // Nothing loads when PrintHelper.shouldIgnoreImageLoad reports true or any required
            // argument is missing; the marker then keeps its current icon.
            if (PrintHelper.shouldIgnoreImageLoad(context) || context == null || imageUrl == null || marker == null) {
                return
            }
            val requestOptions = RequestOptions().fitCenter()

            // The inflated view is never attached to a window; it only serves as a template that
            // PrintHelper.getMarkerBitmapFromView renders once the image arrives.
            val markerView = context.layoutInflater.inflate(R.layout.layout_team_image_marker, null)
            val imageView = markerView.findViewById<CircleImageView>(R.id.team_image)
            Glide
                .with(context)
                .load(imageUrl)
                .apply(requestOptions)
                .into(object : CustomViewTarget<ImageView, Drawable>(imageView) {
                    override fun onResourceReady(drawable: Drawable, transition: Transition<in Drawable>?) {
                        // The cast requires Glide to deliver a BitmapDrawable; the bitmap goes
                        // into the detached CircleImageView, not into a visible view.
                        val image = (drawable as BitmapDrawable).bitmap
                        imageView.setImageBitmap(image)
                        // The border is reset to 0 first and only becomes 4 pixels wide in the
                        // given colour when a background colour is supplied.
                        imageView.setBorderWidth(0)
                        if (backgroundColor != null) {
                            imageView.setBorderWidth(4)
                            imageView.setBorderColor(backgroundColor)
                        }

                        val drawableAsBitmap = PrintHelper.getMarkerBitmapFromView(markerView)
                        // The icon is only replaced while the marker still has a tag and rendering
                        // produced a bitmap. This runs asynchronously, possibly long after the
                        // call returned.
                        if (drawableAsBitmap != null && marker.tag != null) {
                            marker.setIcon(BitmapDescriptorFactory.fromBitmap(drawableAsBitmap))
                        }
                    }

                    // A failed load leaves the marker's existing icon in place.
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        // Did not work for some reason
                    }

                    override fun onResourceCleared(drawable: Drawable?) {
                        // Do nothing, we do not need the drawable later on
                    }
                })
        }

        /**
         * Get map marker icon bitmap
         */
        @JvmStatic
        fun getMapIconBitmap(
            activity: Activity, markerIcon: Drawable?, outerCircleProgress: Float?,
            isSelected: Boolean = false, customIconSize: Int? = null, isFullCircleImage: Boolean? = false,
            isDisabled: Boolean? = false
        ): Bitmap {
            val inflater = activity.layoutInflater
            // The selected layout is a different view from the plain circle; it also decides the
            // final scaled size below.
            val mapMarkerView = inflater.inflate(
                if (isSelected) R.layout.layout_selected_map_marker_big else R.layout.layout_circle_map_marker_big,
                null
            )
            val rootLayout = mapMarkerView.findViewById<View>(R.id.root_layout)
            val markerImageView = mapMarkerView.findViewById<ImageView>(R.id.marker_icon)
            val progressBar = mapMarkerView.findViewById<CircularProgressBar>(R.id.marker_outer_circle)

            if (markerIcon != null) {
                markerImageView.setImageDrawable(markerIcon)
                // A custom size only applies when an icon is given; the value is in dp and
                // converted to pixels for both dimensions.
                if (customIconSize != null) {
                    markerImageView.layoutParams.width = PrintHelper.dpToPx(customIconSize)
                    markerImageView.layoutParams.height = PrintHelper.dpToPx(customIconSize)
                }
            }

            // The tint is only changed for selected markers: a full-circle image shows untinted,
            // otherwise the icon is tinted with the dark text colour. The grey disabled background
            // applies only when not selected.
            if (isSelected) {
                if (isFullCircleImage == true) {
                    ImageViewCompat.setImageTintList(markerImageView, null)
                } else {
                    ImageViewCompat.setImageTintList(
                        markerImageView, ContextCompat.getColorStateList(activity, R.color.colorTextDark)
                    )
                }
            } else if (isDisabled == true) {
                rootLayout.background = ContextCompat.getDrawable(activity, R.drawable.ic_circle_border_grey)
            }

            // A non-null progress shows the outer ring at that value; INVISIBLE rather than GONE
            // keeps the ring's space in the layout, so the rendered size stays the same.
            if (outerCircleProgress != null) {
                progressBar.visibility = View.VISIBLE
                progressBar.progress = outerCircleProgress
            } else {
                progressBar.visibility = View.INVISIBLE
            }

            // The !! throws NullPointerException if rendering the view returns null.
            val markerBitmap: Bitmap = PrintHelper.getMarkerBitmapFromView(mapMarkerView)!!
            // Output is 56×71 dp for selected markers and 42×42 dp otherwise, with scaling filter
            // disabled.
            return Bitmap.createScaledBitmap(
                markerBitmap,
                PrintHelper.dpToPx(if (isSelected) 56 else 42),
                PrintHelper.dpToPx(if (isSelected) 71 else 42),
                false
            )
        }
    }
}

/*
 * Shows public teams' parkings as map markers and a selected team's details in a bottom sheet that
 * leads to its web sign-up. When the map is ready, loadClosestPublicTeams searches the teams
 * around the current position and hands the result, with that center, to a callback object;
 * without a position it falls back to the default region. A region load clears the markers and
 * requests page 1 for the visible bounds, and showMapItems adds markers and requests each
 * following page until the last, then dismisses the progress. Each marker's tag holds its
 * PublicTeam, which a click reads to fill the sheet.
 */
package de.torralix.fleetbutler.activities

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.bumptech.glide.Glide
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import de.hdodenhof.circleimageview.CircleImageView
import de.torralix.fleetbutler.R
import de.torralix.fleetbutler.extensions.setHidden
import de.torralix.fleetbutler.helper.AnalyticsHelper
import de.torralix.fleetbutler.helper.LocationManagerHelper
import de.torralix.fleetbutler.helper.MapHelper
import de.torralix.fleetbutler.helper.PrintHelper
import de.torralix.fleetbutler.helper.WebRoutesHelper
import de.torralix.fleetbutler_sdk.Api
import de.torralix.fleetbutler_sdk.models.Currency
import de.torralix.fleetbutler_sdk.models.Location
import de.torralix.fleetbutler_sdk.models.PublicTeam
import de.torralix.fleetbutler_sdk.models.SearchTeamsResponse

/**
 * Public sharing offers on a map: the public teams closest to the user, then all teams in the
 * region the map shows. A team's sheet leads to its sign-up (adding the team in logged-in mode).
 */
class WelcomeDashboardActivity : IndividualActivity() {

    companion object {
        /**
         * Size handed to getLocationBoundAroundLocation for the box kept around the user's center.
         */
        private const val DEFAULT_REGION_SPAN_METERS = 4000.0

        @JvmStatic
        fun setPublicTeamImage(context: Context, image: CircleImageView, publicTeam: PublicTeam) {
            // Prefers the team's image to its logo; with neither, nothing is loaded and the view
            // keeps its current content. Loading goes through a target object that gets the view,
            // the context and the team.
            val url = publicTeam.image?.url ?: publicTeam.logo?.url ?: return
            Glide.with(context).load(url).into(WelcomeDashboardPublicTeamImageTarget(image, context, publicTeam))
        }

        /**
         * The lowest total of the cars' minimum pricings, or null when no car has one.
         */
        @JvmStatic
        fun getMinimumCarPricingForPublicTeam(publicTeam: PublicTeam): Currency? {
            // Cars without a minimum pricing total, or whose total has no cents, are dropped
            // before the minimum is taken, so cents!! cannot fail. Example: totals of 900, null
            // and 450 cents give the 450 one; no cars give null.
            return publicTeam.cars
                ?.mapNotNull { it.minimumPricing?.totalToPay }
                ?.filter { it.cents != null }
                ?.minByOrNull { it.cents!! }
        }
    }

    /**
     * Emptied at the start of every region load.
     */
    internal val mSearchTeamsResponse = ArrayList<SearchTeamsResponse>()

    /**
     * Taken from the launching intent, false when absent; passed on when the sign-up page opens.
     */
    private var mIsLoggedInMode = false
    private var mMapView: MapView? = null
    private var mGoogleMap: GoogleMap? = null
    /**
     * Every marker added by region loads, kept so that the next region load can remove them.
     */
    private val mMarkers = ArrayList<Marker>()
    private var mPublicTeamBottomSheetBehavior: BottomSheetBehavior<View>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sharing_offers_map)

        mIsLoggedInMode = intent.getBooleanExtra("ARGUMENT_IS_LOGGED_IN_MODE", false)

        findViewById<View>(R.id.back_frame).setOnClickListener { overridePendingTransitionAndFinish() }
        // Reruns the search for the teams closest to the user.
        findViewById<View>(R.id.current_location).setOnClickListener { loadClosestPublicTeams() }
        findViewById<View>(R.id.search_again).setOnClickListener { loadCurrentMapRegionPublicTeamsData() }

        mPublicTeamBottomSheetBehavior = BottomSheetBehavior.from(findViewById(R.id.public_team_bottom_sheet))
        // isHideable is set first because a BottomSheetBehavior only accepts the hidden state when
        // it is hideable.
        mPublicTeamBottomSheetBehavior?.isHideable = true
        mPublicTeamBottomSheetBehavior?.setHidden()

        mMapView = findViewById(R.id.map)
        mMapView?.onCreate(savedInstanceState)
        // The first load waits for the map, since camera moves and markers need it.
        mMapView?.getMapAsync { googleMap ->
            mGoogleMap = googleMap
            MapHelper.setStyleOnMap(this, googleMap, R.raw.map_style_json_colored)
            googleMap.uiSettings.isMapToolbarEnabled = false
            googleMap.setOnMarkerClickListener { marker -> onMarkerClicked(marker) }
            loadClosestPublicTeams()
        }
    }

    /**
     * From the user's position: the closest public teams, else the default region.
     */
    private fun loadClosestPublicTeams() {
        showProgress()
        // The position is taken from the return value; the callback's methods are empty, so a
        // position that arrives later is ignored.
        val location = LocationManagerHelper.requestSingleUpdate(this, object : LocationManagerHelper.LocationCallback {
            override fun onNewLocationAvailable(location: Location?) {}
            override fun onReadLocationFailed() {}
        })
        if (location == null) {
            setInitialRegion()
            return
        }
        val center = LatLng(location.latitude, location.longitude)
        val params = Api.ParamsForSearchTeamsBuilder()
            .setLat(center.latitude.toFloat())
            .setLng(center.longitude.toFloat())
        // The center goes to the callback object together with this activity.
        Api.getInstance().searchTeams(this, params, WelcomeDashboardLoadClosestPublicTeamsCallback(this, center))
    }

    internal fun setInitialRegion() {
        // Without a default bound, only the progress is dismissed and the camera stays where it
        // is.
        val bounds = MapHelper.getDefaultMapBound(this)
        if (bounds == null) {
            dismissProgress()
            return
        }
        moveMapToBounds(bounds, false)
    }

    /**
     * Shows the user and the parkings of the closest teams; the teams of that region load after
     * the map has moved.
     */
    internal fun showClosestParkingsOnMap(searchTeamsResponse: SearchTeamsResponse, centerLocationLatLng: LatLng) {
        // No markers are added here; the bounds cover the user's center and every parking that has
        // both coordinates.
        val builder = LatLngBounds.Builder().include(centerLocationLatLng)
        searchTeamsResponse.teams?.forEach { team ->
            team.parkings?.forEach { parking ->
                val lat = parking.lat
                val lng = parking.lng
                if (lat != null && lng != null) builder.include(LatLng(lat.toDouble(), lng.toDouble()))
            }
        }
        val bounds = builder.build()
        val around = LocationManagerHelper.getLocationBoundAroundLocation(centerLocationLatLng, DEFAULT_REGION_SPAN_METERS)
        // Adding the corners of the default box around the center keeps the view at least that
        // large; with no parkings the result is exactly that box.
        moveMapToBounds(bounds.including(around.northeast).including(around.southwest), false)
    }

    private fun moveMapToBounds(bounds: LatLngBounds, isUserLocationRequest: Boolean) {
        // Animates for 200 ms with 64 dp padding inside the display size; the flag goes to the
        // callback, which the map calls when the animation finishes or is cancelled.
        mGoogleMap?.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds,
            PrintHelper.getDisplayWidth(this, false), PrintHelper.getDisplayHeight(this, false), PrintHelper.dpToPx(64)),
            200, WelcomeDashboardMoveMapToBoundsCallback(isUserLocationRequest, this))
    }

    internal fun loadCurrentMapRegionPublicTeamsData() {
        // Before the map is ready there are no bounds, and only the progress is dismissed.
        val bounds = mGoogleMap?.projection?.visibleRegion?.latLngBounds
        if (bounds == null) {
            dismissProgress()
            return
        }
        showProgress()
        // Old responses and markers are removed before page 1, so the pages of this load add to an
        // empty map.
        mSearchTeamsResponse.clear()
        for (marker in mMarkers) {
            marker.tag = null
            marker.remove()
        }
        mMarkers.clear()
        loadPublicTeamsForRegion(bounds, 1)
    }

    private fun loadPublicTeamsForRegion(bounds: LatLngBounds, page: Int) {
        // The same captured bounds go out for every page, so moving the map while pages load does
        // not change the query.
        val params = Api.ParamsForSearchTeamsBuilder()
            .setNeLat(bounds.northeast.latitude.toFloat())
            .setNeLng(bounds.northeast.longitude.toFloat())
            .setSwLat(bounds.southwest.latitude.toFloat())
            .setSwLng(bounds.southwest.longitude.toFloat())
            .setPage(page)
        Api.getInstance().searchTeams(this, params, WelcomeDashboardLoadRegionPublicTeamsCallback(this, bounds))
    }

    /**
     * One marker per parking of each team; the next page of the region follows until there is
     * none.
     */
    internal fun showMapItems(bounds: LatLngBounds, currentPage: Int, nextPage: Int?, searchTeamsResponse: SearchTeamsResponse) {
        searchTeamsResponse.teams?.forEach { team ->
            team.parkings?.forEach { parking ->
                val lat = parking.lat
                val lng = parking.lng
                if (lat != null && lng != null) {
                    // Each parking with both coordinates gets its own marker, titled with the team
                    // name and tagged with the team.
                    mGoogleMap?.addMarker(MarkerOptions().position(LatLng(lat.toDouble(), lng.toDouble())).title(team.name))?.let {
                        it.tag = team
                        mMarkers.add(it)
                    }
                }
            }
        }
        // Only a higher next page is followed: current 2 with next 3 loads page 3, while next 2 or
        // null ends the load and dismisses the progress.
        if (nextPage != null && nextPage > currentPage) {
            loadPublicTeamsForRegion(bounds, nextPage)
        } else {
            dismissProgress()
        }
    }

    private fun onMarkerClicked(marker: Marker): Boolean {
        (marker.tag as? PublicTeam)?.let { showPublicTeam(it) }
        // Returning true skips the map's default of moving the camera and opening the title's info
        // window.
        return true
    }

    private fun showPublicTeam(team: PublicTeam) {
        val sheet = findViewById<View>(R.id.public_team_bottom_sheet)
        setPublicTeamImage(this, sheet.findViewById(R.id.public_team_image), team)
        sheet.findViewById<TextView>(R.id.public_team_name).text = team.name
        // Counts the team's cars, 0 when the list is absent.
        sheet.findViewById<TextView>(R.id.vehicles_number).text = (team.cars?.size ?: 0).toString()
        sheet.findViewById<TextView>(R.id.signup_fee).text =
            PrintHelper.getSignupFeesString(this, team.signupFee, team.subscriptionCosts, team.subscriptionRecurrence)
        val minimumPricing = getMinimumCarPricingForPublicTeam(team)
        // The price frame is hidden when no car has a usable minimum pricing.
        sheet.findViewById<View>(R.id.minimum_price_frame).visibility = if (minimumPricing != null) View.VISIBLE else View.GONE
        sheet.findViewById<TextView>(R.id.currency).text = minimumPricing?.formatted
        val minimumAge = team.minimumAgeInsuranceRequirement
        sheet.findViewById<TextView>(R.id.minimum_age).apply {
            // The age label is hidden for null or 0; with 0 the text is still set but not shown.
            visibility = if (minimumAge != null && minimumAge != 0) View.VISIBLE else View.GONE
            if (minimumAge != null) text = getString(R.string.search_teams_minimum_age_label, minimumAge)
        }
        // Signed in, the web sign-up adds the team to the account.
        sheet.findViewById<View>(R.id.join_team).setOnClickListener {
            WebRoutesHelper.openUrlInChromeTab(this, team.signupUrl, true, mIsLoggedInMode)
        }
        mPublicTeamBottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    private fun showProgress() {
        // The search-again button is shown with the spinner, and dismissProgress hides only the
        // spinner.
        findViewById<View>(R.id.search_again).visibility = View.VISIBLE
        findViewById<View>(R.id.search_again_progress).visibility = View.VISIBLE
    }

    internal fun dismissProgress() {
        findViewById<View>(R.id.search_again_progress).visibility = View.GONE
        dismissGlobalProgress()
    }

    override fun onResume() {
        super.onResume()
        // MapView needs its lifecycle forwarded; it pauses and is destroyed before the activity
        // does.
        mMapView?.onResume()
    }

    override fun onPause() {
        mMapView?.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        mMapView?.onDestroy()
        super.onDestroy()
    }

    override fun setScreenName() {
        AnalyticsHelper.trackCustomScreen(this, "welcome_dashboard")
    }
}

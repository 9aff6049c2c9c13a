package de.torralix.fleetbutler.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.annotation.VisibleForTesting
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.material.bottomsheet.BottomSheetBehavior
import de.torralix.fleetbutler.R
import de.torralix.fleetbutler.helper.GraphitiModelsHelper
import de.torralix.fleetbutler.helper.LocationManagerHelper
import de.torralix.fleetbutler.helper.PrintHelper
import de.torralix.fleetbutler.helper.RemoteLogHelper
import de.torralix.fleetbutler.helper.TeamHelper
import de.torralix.fleetbutler.helper.VehicleConnectionHelper
import de.torralix.fleetbutler.models.GraphitiBooking
import de.torralix.fleetbutler.models.GraphitiTeam
import de.torralix.fleetbutler_sdk.models.CarState
import de.torralix.fleetbutler_sdk.models.Team
import de.torralix.fleetbutler_sdk.models.Location as SdkLocation

class FreeFloatingDashboardActivity : DriverDashboardActivity(), VehicleConnectionHelper.VehicleConnectionListener {

    companion object

    private var mCurrentVehicleBooking: GraphitiBooking? = null
    @VisibleForTesting
    internal var mCurrentMapTeam: GraphitiTeam? = null
    private var mLastZoomLevel = 0.0f

    // Bottom sheet behaviors for selected vehicle or parking spot
    private var mSelectedVehicleBottomSheetBehavior: BottomSheetBehavior<View>? = null
    private var mSelectedParkingBottomSheetBehavior: BottomSheetBehavior<View>? = null

    private var mMapView: MapView? = null

    // Vehicle Connection Handler
    private var mVehicleConnectionHelper: VehicleConnectionHelper? = null

    private val mMapVehicleDataRefreshHandler = Handler(Looper.getMainLooper())
    /**
     * Rebuilds the map from scratch: clearing first keeps markers from stacking up on each
     * refresh. The isFinishing check skips work for an activity that is closing.
     */
    private val mMapVehicleDataRefreshRunnable = Runnable {
        if (!isFinishing) {
            clearMap()
            configureMap()
        }
    }

    override fun onPause() {
        super.onPause()
        // Drops any pending map refresh so it can't clear and rebuild the map while the activity
        // is paused.
        mMapVehicleDataRefreshHandler.removeCallbacks(mMapVehicleDataRefreshRunnable)
        if (mMapView != null) {
            mMapView!!.onPause()
        }
    }

    override fun onLowMemory() {
        super.onLowMemory()
        if (mMapView != null) {
            mMapView!!.onLowMemory()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (mMapView != null) {
            mMapView!!.onSaveInstanceState(outState)
        }
    }

    override fun onDestroy() {
        // Pending refreshes are removed before the map is torn down, so the runnable can't touch a
        // destroyed MapView.
        mMapVehicleDataRefreshHandler.removeCallbacks(mMapVehicleDataRefreshRunnable)
        // A NullPointerException from MapView.onDestroy() is logged and swallowed so that
        // super.onDestroy() still runs.
        try {
            if (mMapView != null) {
                mMapView!!.onDestroy()
            }
        } catch (e: NullPointerException) {
            Log.e(javaClass.simpleName, "Error while attempting MapView.onDestroy(), ignoring exception", e)
        }
        super.onDestroy()
    }

    /**
     * The MapView is stopped before super.onStop(). The vehicle connection listener is
     * unregistered afterwards, so no connection callbacks reach a stopped activity.
     */
    override fun onStop() {
        if (mMapView != null) {
            mMapView!!.onStop()
        }
        super.onStop()
        if (mVehicleConnectionHelper != null) {
            mVehicleConnectionHelper!!.unregister(this,this)
        }
    }

    override fun onStart() {
        super.onStart()
        if (mMapView != null) {
            mMapView!!.onStart()
        }
    }

    override fun onTeamSelectedForStaticLink(team: Team, staticLinkData: Uri?) {
        // A free-floating team with no static link stays on this dashboard and resets its map
        // state. Otherwise, or whenever a static link is given, routing takes over and this
        // activity finishes.
        if (TeamHelper.featureFreeFloating() && staticLinkData == null) {
            // A zoom of 0 and a null map team force the next configureMap() to start from a fresh
            // view for the new team.
            mLastZoomLevel = 0.0f
            mCurrentMapTeam = null
            showGlobalProgress()

            // Handle the map
            clearMap()
            configureMap()

            // Handle booking/user status
            loadUserStatus()

            handleFriendsReferralVisibility()
        } else {
            val routingIntent = Intent(this, RoutingActivity::class.java)
            // The static link is only forwarded when present, so RoutingActivity gets no null
            // extra.
            if (staticLinkData != null) {
                routingIntent.putExtra("ARGUMENT_STATIC_LINK", staticLinkData)
            }
            startActivity(routingIntent)
            finish()
        }
    }

    override fun onTeamSelected(team: Team?) {
        super.onTeamSelected(team)
        // A null team is still passed to super but starts no dashboard or routing work here.
        if (team != null) {
            onTeamSelectedForStaticLink(team, null)
        }
    }

    private fun generateSmallMapIcon(): BitmapDescriptor? {
        return PrintHelper.getBitmapDescriptorFromVector(this, R.drawable.ic_circle_small)
    }

    private fun isParkingBottomSheetVisible(): Boolean {
        val behavior = mSelectedParkingBottomSheetBehavior
        // A sheet counts as visible in every state except STATE_HIDDEN, including collapsed or
        // dragging, and is never visible before its behavior is set.
        return behavior != null && behavior.state != BottomSheetBehavior.STATE_HIDDEN
    }

    private fun isVehicleBottomSheetVisible(): Boolean {
        val behavior = mSelectedVehicleBottomSheetBehavior
        return behavior != null && behavior.state != BottomSheetBehavior.STATE_HIDDEN
    }

    /**
     * Left empty so that no exit transition animation is applied here.
     */
    override fun overridePendingTransitionExit() {
        // Do nothing
    }

    /**
     * Called when the dashboard has to show/hide the refresh indicator.
     *
     * @param isRefreshing Indicates the refreshing state
     */
    override fun setRefreshing(isRefreshing: Boolean) {
    }

    private enum class EnumPrimaryButtonState {
        START_RENTAL,
        FINISH_RENTAL
    }

    private enum class EnumSecondaryButtonState {
        RESERVE_VEHICLE,
        CANCEL_RESERVATION,
        STOPOVER
    }

    override fun onCarConnectionChanged(connectionStatus: VehicleConnectionHelper.ConnectionStatus?) {
        // A replay state is only sent once the car is connected and the helper requires
        // client-side location reading. Any other status, or a missing helper, does nothing.
        if (connectionStatus === VehicleConnectionHelper.ConnectionStatus.CONNECTED &&
            mVehicleConnectionHelper?.isClientOnlyLocationReadingRequired() == true
        ) {
            sendGenericReplayState()
        }
    }

    override fun onUpdateCarState(carState: CarState, lastCarState: CarState) {
    }

    override fun onUpdateBikeLockState(bikeLockState: VehicleConnectionHelper.BikeLockState) {
    }


    override fun onUpdateBikeLockBatteryState(bikeLockBatteryState: Int) {
    }

    override fun onBleActionError(error: VehicleConnectionHelper.EnumBleActionError) {
    }

    override fun onClientAuthenticationError() {
    }


    /**
     * Asks for one fresh location and replays state only while a booking with a vehicle is present
     * and convertible to an SDK car. Otherwise the location is dropped.
     */
    private fun sendGenericReplayState() {
        LocationManagerHelper.requestSingleUpdate(this, object : LocationManagerHelper.LocationCallback {
            override fun onNewLocationAvailable(location: SdkLocation?) {
                (mCurrentVehicleBooking?.vehicle?.let { vehicle ->
                    GraphitiModelsHelper.getSdkCarFromGraphitiVehicle(vehicle)
                })?.let {
                    log("🔁 Trying to schedule a generic replay state...")
                    mVehicleConnectionHelper?.genericReplayState(
                        mCurrentVehicleBooking?.id,
                        it,
                        mCurrentVehicleBooking?.deviceData?.replaySecret,
                        location
                    )
                    // The last known location is updated only after a replay was attempted, and it
                    // is taken from the same fix that was sent.
                    mLastKnownLocation =
                        LocationManagerHelper.getAndroidLocationFromSdkLocation(location)
                }
            }

            override fun onReadLocationFailed() {
                // When no location could be read, the location readiness check is run again
                // instead of sending a replay without a position.
                LocationManagerHelper.isLocationReady(this@FreeFloatingDashboardActivity)
            }
        })
    }

    /**
     * All remote log lines from this screen are sent at level 3, tagged with the class name and
     * this instance's hash code.
     */
    private fun log(message: String) {
        RemoteLogHelper.log(
            3,
            message,
            javaClass.simpleName,
            hashCode()
        )
    }
}

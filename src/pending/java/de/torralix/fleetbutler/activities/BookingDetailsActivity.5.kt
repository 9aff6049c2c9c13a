package de.torralix.fleetbutler.activities

import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import com.google.android.gms.maps.model.LatLng
import dagger.hilt.android.AndroidEntryPoint
import de.torralix.fleetbutler.R
import de.torralix.fleetbutler.helper.AcknowledgementHelper
import de.torralix.fleetbutler.helper.BookingActionHelper
import de.torralix.fleetbutler.helper.BookingHelper
import de.torralix.fleetbutler.helper.CarHelper
import de.torralix.fleetbutler.helper.DownloadHelper
import de.torralix.fleetbutler.helper.ErrorHelper
import de.torralix.fleetbutler.helper.LocationManagerHelper
import de.torralix.fleetbutler.helper.MapHelper
import de.torralix.fleetbutler.helper.OnBoardCardsHelper
import de.torralix.fleetbutler.helper.VehicleConnectionHelper
import de.torralix.fleetbutler.viewmodels.BookingViewModel
import de.torralix.fleetbutler_sdk.models.AppUserNotification
import de.torralix.fleetbutler_sdk.models.Booking
import de.torralix.fleetbutler_sdk.models.BookingAction
import de.torralix.fleetbutler_sdk.models.BookingNotification
import de.torralix.fleetbutler_sdk.models.Car
import de.torralix.fleetbutler_sdk.models.EnumBookingState
import de.torralix.fleetbutler_sdk.models.Location
import de.torralix.fleetbutler_sdk.models.RfidSlot
import java.util.Calendar

@AndroidEntryPoint
class BookingDetailsActivity : BaseActivity(),
    BaseActivity.ConfirmationErrorListener,
    VehicleConnectionHelper.VehicleConnectionListener
{
    //region Members
    private var isBookingInteractionsLocked = false
    private lateinit var imageCaptureActivityResultLauncher: ActivityResultLauncher<Intent>
    private lateinit var confirmPurchaseActivityResultLauncher: ActivityResultLauncher<Intent>
    private lateinit var chooseTimeRangeActivityResultLauncher: ActivityResultLauncher<Intent>
    // Holds the reference returned by the last successful calendar download; 0 until one succeeds.
    private var mDownloadReference: Long = 0
    private var mCalendarEventFileName: String? = null
    private lateinit var driversLogsActivityResultLauncher: ActivityResultLauncher<Intent>
    private var mDeviceLocation: Location? = null
    private var mVehicleConnectionHelper: VehicleConnectionHelper? = null
    //endregion

    //region Listeners
    private val bookingActionListener: BookingActionHelper.BookingActionListener
        get() = object : BookingActionHelper.BookingActionListener {
            override fun onBookingActionHandlingStarted() { showGlobalProgress() }
            override fun onBookingActionHandlingFinished(message: String?) {
                dismissGlobalProgress()
                // A success dialog appears only for a non-blank message; blank or null just hides
                // the progress.
                if (!message.isNullOrBlank()) successMaterialDialog = AcknowledgementHelper.showSuccessDialog(
                    this@BookingDetailsActivity, message, null)
            }
            override fun onBookingActionHandlingFailed(message: String?) {
                dismissGlobalProgress()
                // Blank or null failure messages only hide the progress, with no error shown.
                if (!message.isNullOrBlank()) ErrorHelper.showError(this@BookingDetailsActivity, message)
            }
            override fun onReceivedCreateBookingNotification(appUserNotification: AppUserNotification, staticLinkData: Uri?) { }
        }
    //endregion

    //region Private methods
    /**
     * Requests the device's single update location.
     */
    private fun readLocation() {
        LocationManagerHelper.requestSingleUpdate(this, object : LocationManagerHelper.LocationCallback {
            override fun onNewLocationAvailable(location: Location?) {
                mDeviceLocation = location
            }

            override fun onReadLocationFailed() { /* Nothing to do here */ }
        })
    }

    /**
     * Reads the location of the user then sends generic replay state to the vehicle.
     */
    private fun sendGenericReplayState() {
        // The booking is read when this method runs, not when the location arrives, so the
        // callback works on that earlier snapshot.
        val booking = viewModel.bookingData.value?.data
        if (booking != null) {
            log("Trying to read user's location...")
            LocationManagerHelper.requestSingleUpdate(this, object : LocationManagerHelper.LocationCallback {
                override fun onNewLocationAvailable(newLocation: Location?) {
                    log("Reading user's location ->" + if (newLocation == null) "null" else "success")
                    mDeviceLocation = newLocation
                    val car = booking.car
                    // The replay state is only scheduled when a connection helper exists and the
                    // booking has a car; otherwise the fresh location is stored but nothing is
                    // sent.
                    if (mVehicleConnectionHelper != null && car != null) {
                        val replaySecret = booking.deviceData?.replaySecret
                        log("\ud83d\udd01 Trying to schedule a generic replay state...")
                        // mDeviceLocation was just set to newLocation, so the replay carries the
                        // location from this read, which may be null.
                        mVehicleConnectionHelper?.genericReplayState(booking.id, car, replaySecret, mDeviceLocation)
                        val userLat = newLocation?.lat
                        val userLng = newLocation?.lng
                        if (userLat != null && userLng != null) {
                            // The car's stored location is overwritten with the user's
                            // coordinates, then pushed back through initIntentData so the screen
                            // shows the car where the user stood when the replay state was sent.
                            booking.car?.location?.lat = userLat
                            booking.car?.location?.lng = userLng
                            viewModel.initIntentData(booking, false)
                        }
                    }
                }

                override fun onReadLocationFailed() {
                    log("Reading user's location -> failure")
                }
            })
        }
    }

    /**
     * Opens the vehicle location of the given (or current) booking on Google Maps.
     */
    private fun handleShowVehicleLocationEvent(passedBooking: Booking? = null) {
        val booking = passedBooking ?: viewModel.bookingData.value?.data ?: return
        val vehicleLocationLat = booking.car?.location?.lat?.toDouble()
        val vehicleLocationLng = booking.car?.location?.lng?.toDouble()
        val currentLatLng = if (vehicleLocationLat != null && vehicleLocationLng != null)
            LatLng(vehicleLocationLat, vehicleLocationLng) else null
        val navigationalLat = booking.car?.location?.navigationalLat?.toDouble()
        val navigationalLng = booking.car?.location?.navigationalLng?.toDouble()
        val parkingAreaLatLng = if (navigationalLat != null && navigationalLng != null)
            LatLng(navigationalLat, navigationalLng) else null
        // Any other location state opens nothing.
        when (viewModel.bookingLocationState) {
            // An active booking shows the live car position; otherwise the navigational parking
            // area coordinates are used. Either may be null if the car's location lacks both parts
            // of the pair.
            BookingViewModel.EnumBookingLocationState.CURRENT_LOCATION -> showLocationOnGoogleMaps(if (BookingHelper.isActive(booking)) currentLatLng else parkingAreaLatLng)
            BookingViewModel.EnumBookingLocationState.PARKING_AREA -> showLocationOnGoogleMaps(parkingAreaLatLng)
            else -> {}
        }
    }

    /**
     * Redirects the user to Google Maps where he sees the vehicle location marked.
     * @param vehicleLatLng The vehicle's location.
     */
    private fun showLocationOnGoogleMaps(vehicleLatLng: LatLng?) {
        MapHelper.openGoogleMapsIntent(this, vehicleLatLng, getString(R.string.location_kind_last_known))
    }

    /**
     * Handles booking extend date, when the dedicated extend till/for buttons are clicked.
     */
    private fun handleExtendBookingEvent(booking: Booking, extendTillDateClicked: Boolean) {
        // Extending is ignored while interactions are locked or the booking is not extendable, so
        // no picker opens.
        if (isBookingInteractionsLocked) return
        if (!BookingHelper.isExtendable(booking)) return
        openTimeRangePicker(booking, extendTillDateClicked)
    }

    private fun openTimeRangePicker(booking: Booking, extendTillDateClicked: Boolean) {
        val intent = Intent(this, ChooseTimeRangeActivity::class.java)
        intent.putExtra("ARGUMENT_FROM_DATE", booking.from)
        intent.putExtra("ARGUMENT_UNTIL_DATE", booking.until)
        intent.putExtra("ARGUMENT_BOOKING_ID", booking.id)
        intent.putExtra("ARGUMENT_CAR_ID", booking.car?.id)
        intent.putExtra("ARGUMENT_OPENED_WITHOUT_CALENDAR", true)
        // When the booking is already running, the picker is limited to its from part, as the flag
        // name states.
        intent.putExtra("ARGUMENT_JUST_FROM_PART_MODE", BookingHelper.isRunning(booking))
        intent.putExtra("ARGUMENT_DEFAULT_ON_UNTIL_MODE", extendTillDateClicked)
        intent.putExtra("ARGUMENT_IS_VEHICLE_CLASS", BookingHelper.isClassVehicle(booking))
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        chooseTimeRangeActivityResultLauncher.launch(intent)
        overridePendingTransition(android.R.anim.fade_in, R.anim.hold)
    }

    /**
     * Opens the 'All booking notifications' page
     */
    private fun showAllNotifications(notifications: List<BookingNotification>?) {
        // A null list opens nothing; an empty list still opens the page.
        if (notifications == null) return
        val intent = Intent(this, BookingNotificationsActivity::class.java)
        intent.putParcelableArrayListExtra("ARGUMENT_BOOKING_NOTIFICATIONS", ArrayList(notifications))
        startActivity(intent)
        overridePendingTransition(R.anim.slide_from_right, R.anim.hold)
    }

    /**
     * Shows the QR code reader page
     */
    private fun showQrCodeReader(infoText: String?) {
        val qrCodeReaderIntent = Intent(this, ImageCaptureActivity::class.java)
        qrCodeReaderIntent.putExtra("ARGUMENT_INFO_TEXT", infoText)
        qrCodeReaderIntent.putExtra(
            "ARGUMENT_CAMERA_PERMISSION_TEXT",
            getString(R.string.camera_permission_qr_code_scanner_info_text))
        qrCodeReaderIntent.putExtra("ARGUMENT_FEATURE_QR_CODE_SCAN", true)
        imageCaptureActivityResultLauncher.launch(qrCodeReaderIntent)
    }

    /**
     * @param actionId The affected booking action's id
     */
    private fun performBookingAction(actionId: Int?) {
        // A null id is ignored; the helper expects the id as a string.
        if (actionId != null) BookingActionHelper.handleBookingAction(this, actionId.toString(), bookingActionListener)
    }

    /**
     * Called to show all booking actions
     */
    private fun showBookingActionsList(bookingActionsList: List<BookingAction>?) {
        if (bookingActionsList == null) return
        val intent = Intent(this, BookingActionsActivity::class.java)
        intent.putParcelableArrayListExtra("ARGUMENT_BOOKING_ACTIONS", ArrayList(bookingActionsList))
        startActivity(intent)
        overridePendingTransition(R.anim.slide_from_right, R.anim.hold)
    }

    /**
     * Opens the purchase confirmation for taking over the given booking.
     * @param nextFleetButlerBooking The next FleetButler booking
     * @param nextFleetButlerCar The car linked to the next booking
     */
    private fun showSwitchBooking(nextFleetButlerBooking: Booking, nextFleetButlerCar: Car?) {
        // Current connection listeners are removed before leaving for the takeover confirmation.
        removeCurrentConnectionListeners()
        // The stored flag is the negation of the booking's isPrivate, with a missing value treated
        // as false, so null yields true and true yields false.
        val isPrivate = !(nextFleetButlerBooking.isPrivate ?: false)
        val purchaseConfirmationIntent = Intent(this, ConfirmPurchaseActivity::class.java)
        purchaseConfirmationIntent.putExtra(
            "ARGUMENT_CONFIRMATION_CONTEXT",
            ConfirmPurchaseActivity.EnumConfirmationContext.STATION_BASED_BOOKING)
        purchaseConfirmationIntent.putExtra("ARGUMENT_CAR", nextFleetButlerCar)
        purchaseConfirmationIntent.putExtra("ARGUMENT_TAKEOVER_BOOKING_ID", nextFleetButlerBooking.id)
        // The takeover starts at the current time, not at the next booking's start, and ends at
        // its until.
        purchaseConfirmationIntent.putExtra("ARGUMENT_FROM", Calendar.getInstance())
        purchaseConfirmationIntent.putExtra("ARGUMENT_UNTIL", nextFleetButlerBooking.until)
        purchaseConfirmationIntent.putExtra("ARGUMENT_IS_PRIVATE", isPrivate)
        purchaseConfirmationIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        confirmPurchaseActivityResultLauncher.launch(purchaseConfirmationIntent)
        overridePendingTransition(R.anim.slide_from_bottom, R.anim.hold)
    }

    /**
     * Shows the cleanliness report page
     */
    private fun showCleanlinessReport(booking: Booking) {
        val cleanlinessIntent = Intent(this, CleanlinessActivity::class.java)
        cleanlinessIntent.putExtra("ARGUMENT_BOOKING_ID", booking.id)
        startActivity(cleanlinessIntent)
        overridePendingTransition(R.anim.slide_from_right, R.anim.hold)
    }

    /**
     * Downloads the booking's calendar event as a local file.
     */
    private fun saveBookingInCalendar(booking: Booking) {
        // The file name embeds the current time in milliseconds, e.g.
        // CALENDAR_1700000000000_EVENT.ics, so repeated saves do not reuse a name.
        mCalendarEventFileName = "CALENDAR_" + Calendar.getInstance().timeInMillis + "_EVENT.ics"
        val reference = DownloadHelper.downloadFile(
            this, booking.calendarUrl, mCalendarEventFileName, true)
        // A null reference leaves the previous download reference in place.
        if (reference != null) mDownloadReference = reference
    }

    /**
     * Shows all onboard cards for a car booking.
     */
    private fun showOnboardCardsSelectionView(booking: Booking) {
        // Cards need the booking's car; without one nothing is shown.
        val car = booking.car ?: return
        val listOfBookingCards: List<RfidSlot> = CarHelper.getAllCards(car)
        OnBoardCardsHelper.showOnboardCardsSelectionView(
            this,
            listOfBookingCards,
            booking.id,
            car,
            booking.carState?.mileage,
            mVehicleConnectionHelper?.isConnected() == true,
            booking.state == EnumBookingState.RUNNING)
    }

    /**
     * Shows the given card information.
     */
    private fun showCardInformation(booking: Booking, card: RfidSlot?) {
        val car = booking.car ?: return
        OnBoardCardsHelper.showCardInformation(
            this,
            card,
            booking.id,
            car,
            booking.carState?.mileage,
            mVehicleConnectionHelper?.isConnected() == true,
            booking.state == EnumBookingState.RUNNING)
    }

    /**
     * Shows all vehicle's return locations.
     */
    private fun showAllReturnAreas(booking: Booking) {
        // Without return requirements or areas nothing opens.
        val returnAreas = booking.returnRequirements?.areas ?: return
        val returnLocationsIntent = Intent(this, ReturnLocationsActivity::class.java)
        returnLocationsIntent.putParcelableArrayListExtra("ARGUMENT_RETURN_AREAS", ArrayList(returnAreas))
        startActivity(returnLocationsIntent)
        overridePendingTransition(R.anim.slide_from_right, R.anim.hold)
    }

    /**
     * Navigates the user to the first return area, preferring its navigational coordinates.
     * @param booking the current booking.
     */
    private fun navigateToReturnArea(booking: Booking) {
        val bookingReturnRequirement = booking.returnRequirements
        // Only the first return area is used; a null list or null first element ends here, while
        // an empty list makes get(0) throw.
        val area = bookingReturnRequirement?.areas?.get(0) ?: return
        val returnLocationObject = area.center
        val returnLat = returnLocationObject?.navigationalLat?.toDouble()
        val returnLon = returnLocationObject?.navigationalLng?.toDouble()
        val returnLatSpherical = returnLocationObject?.lat?.toDouble()
        val returnLonSpherical = returnLocationObject?.lng?.toDouble()
        // Navigational coordinates win when both are present; the plain lat/lng pair is the
        // fallback, and if neither pair is complete nothing happens.
        if (returnLat != null && returnLon != null)
            MapHelper.navigateWithGoogleMaps(this, LatLng(returnLat, returnLon), false)
        else if (returnLatSpherical != null && returnLonSpherical != null)
            MapHelper.navigateWithGoogleMaps(this, LatLng(returnLatSpherical, returnLonSpherical), false)
    }

    /**
     * Shows all driver's logs.
     */
    private fun showDriversLogs(booking: Booking) {
        val driversLogsIntent = Intent(this, DriversLogsActivity::class.java)
        driversLogsIntent.putExtra("ARGUMENT_BOOKING", booking)
        driversLogsActivityResultLauncher.launch(driversLogsIntent)
        overridePendingTransition(R.anim.slide_from_right, R.anim.hold)
    }

    /**
     * Shows the list of vehicle features.
     */
    private fun showAllVehicleFeatures(booking: Booking) {
        val bookingCar = booking.car ?: return
        // Both a car and its feature list are required to open the screen.
        val carFeatures = bookingCar.carFeatures ?: return
        val carFeaturesIntent = Intent(this, CarFeaturesActivity::class.java)
        carFeaturesIntent.putExtra("ARGUMENT_CAR_FEATURES", ArrayList(carFeatures))
        startActivity(carFeaturesIntent)
        overridePendingTransition(R.anim.slide_from_right, R.anim.hold)
    }

    /**
     * Shows the list of legal documents.
     */
    private fun showLegaDocuments(booking: Booking) {
        // Get the list of legal documents
        var car = booking.car
        val legalDocumentsList = car?.legalDocuments
        // Get the list of insurances
        car = booking.car
        val insurances = car?.insurances
        // Merge legal documents list and insurances list
        val attachmentsList = CarHelper.getAttachmentsList(
            this, legalDocumentsList, insurances)
        // Open the 'Legal Documents' screen
        val legalDocumentsIntent = Intent(this, LegalDocumentsActivity::class.java)
        legalDocumentsIntent.putParcelableArrayListExtra("ARGUMENT_LEGAL_DOCUMENTS", attachmentsList)
        startActivity(legalDocumentsIntent)
        overridePendingTransition(R.anim.slide_from_right, R.anim.hold)
    }

    /**
     * Shows the list of insurances of the current vehicle.
     */
    private fun showInsurances(booking: Booking, title: String?) {
        val car = booking.car
        // Nothing opens when the sorted list comes back null.
        val sortedInsurancesList = CarHelper.getSortedInsurancesList(car?.insurances) ?: return
        val insurancesIntent = Intent(this, InsuranceDetailsActivity::class.java)
        insurancesIntent.putParcelableArrayListExtra("ARGUMENT_INSURANCES_LIST", sortedInsurancesList)
        // The minimum age is always passed as fulfilled here.
        insurancesIntent.putExtra("ARGUMENT_IS_MINIMUM_AGE_FULFILLED", true)
        insurancesIntent.putExtra(
            "ARGUMENT_REQUIRED_MINIMUM_AGE", booking.car?.minimumAgeInsuranceRequirement)
        insurancesIntent.putExtra("ARGUMENT_INSURANCE_TITLE", title)
        startActivity(insurancesIntent)
        overridePendingTransition(R.anim.slide_from_bottom, R.anim.hold)
    }

    /**
     * Opens the screen for reporting a booking issue.
     */
    private fun showProblemReport(booking: Booking) {
        val problemReportIntent = Intent(this, SubmitProblemActivity::class.java)
        problemReportIntent.putExtra("ARGUMENT_SCOPE", "booking")
        problemReportIntent.putExtra("ARGUMENT_BOOKING_ID", booking.id)
        startActivity(problemReportIntent)
        overridePendingTransition(R.anim.fade_in, R.anim.hold)
    }
    //endregion
}

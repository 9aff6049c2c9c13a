/*
 * Tracks the list of steps shown while a booking starts (BLE connection, start booking, unlock
 * vehicle) and publishes each new list through LiveData. getInitialStartSteps seeds the list, and
 * every setter builds a fresh list from the current one and replaces it. setConnected and
 * setBookingStarted mark their step SUCCESS and reset every later step to PENDING, while
 * setVehicleUnlocked changes only its own step. All setters assign value directly, so they must be
 * called on the main thread.
 */
package de.torralix.fleetbutler.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import de.torralix.fleetbutler.helper.DeviceDataHelper
import de.torralix.fleetbutler.models.BookingStartStep
import de.torralix.fleetbutler.models.EnumBookingStartStepStatus.FAILURE
import de.torralix.fleetbutler.models.EnumBookingStartStepStatus.PENDING
import de.torralix.fleetbutler.models.EnumBookingStartStepStatus.SUCCESS
import de.torralix.fleetbutler.models.EnumBookingStartStepType
import de.torralix.fleetbutler.models.EnumBookingStartStepType.BLE_CONNECTION
import de.torralix.fleetbutler.models.EnumBookingStartStepType.UNLOCK_VEHICLE
import de.torralix.fleetbutler_sdk.models.DeviceData

import javax.inject.Inject

class StartBookingStateViewModel @Inject constructor() : ViewModel() {
    private val startStepsPrivate = MutableLiveData<List<BookingStartStep>>()
    val startStepsData: LiveData<List<BookingStartStep>> = startStepsPrivate


    fun getInitialStartSteps(deviceData: DeviceData, isBLEConnected: Boolean) {
        startStepsPrivate.value = buildInitialStartSteps(deviceData, isBLEConnected)
    }

    /**
     * Only devices that DeviceDataHelper reports as client-only communication get steps. For any
     * other device the list is empty, and every setter then leaves it empty.
     */
    private fun buildInitialStartSteps(deviceData: DeviceData, isBLEConnected: Boolean): List<BookingStartStep> {
        val steps = mutableListOf<BookingStartStep>()
        if (DeviceDataHelper.isClientOnlyCommunications(deviceData)) {
            // Example: isBLEConnected=true gives [BLE SUCCESS, START_BOOKING PENDING, UNLOCK
            // PENDING].
            steps.add(BookingStartStep(BLE_CONNECTION, if (isBLEConnected) SUCCESS else PENDING))
            steps.add(BookingStartStep(EnumBookingStartStepType.START_BOOKING, PENDING))
            steps.add(BookingStartStep(UNLOCK_VEHICLE, PENDING))
        }
        return steps
    }

    fun setConnected(deviceData: DeviceData) {
        val startSteps = mutableListOf<BookingStartStep>()
        // A missing or empty list is rebuilt as if BLE were already connected, so for client-only
        // devices this works even before getInitialStartSteps.
        val existingStartSteps = if(startStepsPrivate.value == null || startStepsPrivate.value!!.isEmpty())  buildInitialStartSteps(deviceData, true) else startStepsPrivate.value

        var changeStepsPending = false

        existingStartSteps?.forEach {
            if(it.type == BLE_CONNECTION){
                changeStepsPending = true
                startSteps.add(BookingStartStep(BLE_CONNECTION, SUCCESS))
            }else{
                // Example: [BLE FAILURE, START FAILURE, UNLOCK FAILURE] becomes [BLE SUCCESS,
                // START PENDING, UNLOCK PENDING], which clears earlier failures.
                val purgedStep = if(changeStepsPending) BookingStartStep(it.type, PENDING) else it
                startSteps.add(purgedStep)
            }
        }

        startStepsPrivate.value = startSteps
    }

    fun setBookingStarted() {
        val startSteps = mutableListOf<BookingStartStep>()
        // If no list was set yet, the loop is skipped and an empty list replaces null.
        val existingStartSteps = startStepsPrivate.value

        var changeStepsPending = false

        existingStartSteps?.forEach {
            if(it.type == EnumBookingStartStepType.START_BOOKING){
                changeStepsPending = true
                startSteps.add(BookingStartStep(EnumBookingStartStepType.START_BOOKING, SUCCESS))
            }else{
                // Steps before START_BOOKING keep their status, and steps after it return to
                // PENDING.
                val purgedStep = if(changeStepsPending) BookingStartStep(it.type, PENDING) else it
                startSteps.add(purgedStep)
            }
        }

        startStepsPrivate.value = startSteps
    }

    fun setVehicleUnlocked() {
        val startSteps = mutableListOf<BookingStartStep>()
        val existingStartSteps = startStepsPrivate.value

        // Only the UNLOCK_VEHICLE entry changes. No other step is reset.
        existingStartSteps?.forEach {
            if(it.type == EnumBookingStartStepType.UNLOCK_VEHICLE){
                startSteps.add(BookingStartStep(EnumBookingStartStepType.UNLOCK_VEHICLE, SUCCESS))
            }else{
                startSteps.add(it)
            }
        }

        startStepsPrivate.value = startSteps
    }

    /**
     * Steps before the failed one keep their status, so a later setConnected can still reset the
     * steps after the connection. If the type is not present the list stays unchanged.
     */
    fun setFailedState(failedStepType: EnumBookingStartStepType) {
        val startSteps = mutableListOf<BookingStartStep>()
        val existingStartSteps = startStepsPrivate.value

        var changeStepsFailed = false

        // The failed step and the steps after it are marked as failed
        existingStartSteps?.forEach {
            // Example: failing START_BOOKING on [BLE SUCCESS, START PENDING, UNLOCK PENDING] gives
            // [BLE SUCCESS, START FAILURE, UNLOCK FAILURE].
            if(it.type == failedStepType){
                changeStepsFailed = true
            }
            if(changeStepsFailed){
                startSteps.add(BookingStartStep(it.type, FAILURE))
            }else{
                startSteps.add(it)
            }
        }

        startStepsPrivate.value = startSteps
    }
}

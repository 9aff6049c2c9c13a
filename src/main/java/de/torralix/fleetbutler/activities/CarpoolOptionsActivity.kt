/*
 * Lets the user create a carpool, or edit the one passed in the intent, through rows of a
 * RecyclerView adapter that calls back into this activity through CarpoolOptionsListener. Each
 * picker (location, weekdays, time, seats) stores its choice twice: once in the adapter's display
 * fields, followed by a refresh, and once in the shared create builder mParams. The main action
 * button sends mParams as a create request. In edit mode it instead copies only the fields of
 * mParams that are set into an update builder. Editing prefills the adapter from the existing
 * carpool but puts only the weekdays into mParams, so an untouched address, time or seat count is
 * not resent.
 */
package de.torralix.fleetbutler.activities

import android.app.Activity
import android.app.TimePickerDialog
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.util.SparseBooleanArray
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration
import de.torralix.fleetbutler.R
import de.torralix.fleetbutler.adapter.CarpoolOptionsAdapter
import de.torralix.fleetbutler.adapter.CarpoolOptionsAdapter.CarpoolOptionsListener
import de.torralix.fleetbutler.adapter.CarpoolOptionsAdapter.EnumCarpoolOptionsRowTypes
import de.torralix.fleetbutler.adapter.CarpoolOptionsAdapter.EnumCarpoolOptionsRowTypes.HOME_ADDRESS_SELECTION_ROW
import de.torralix.fleetbutler.adapter.CarpoolOptionsAdapter.EnumCarpoolOptionsRowTypes.NUMBER_OF_SEATS_ENTRY_ROW
import de.torralix.fleetbutler.adapter.CarpoolOptionsAdapter.EnumCarpoolOptionsRowTypes.OUTWARD_JOURNEY_SELECTION_ROW
import de.torralix.fleetbutler.adapter.CarpoolOptionsAdapter.EnumCarpoolOptionsRowTypes.RETURN_JOURNEY_SELECTION_ROW
import de.torralix.fleetbutler.adapter.CarpoolOptionsAdapter.EnumCarpoolOptionsRowTypes.SEARCH_ACTIVATION_ROW
import de.torralix.fleetbutler.adapter.CarpoolOptionsAdapter.EnumCarpoolOptionsRowTypes.TIME_SELECTION_ROW
import de.torralix.fleetbutler.adapter.CarpoolOptionsAdapter.EnumCarpoolOptionsRowTypes.WEEKDAYS_SELECTION_ROW
import de.torralix.fleetbutler.adapter.CarpoolOptionsAdapter.EnumCarpoolOptionsRowTypes.WORK_ADDRESS_SELECTION_ROW
import de.torralix.fleetbutler.helper.AnalyticsHelper
import de.torralix.fleetbutler.helper.CalendarHelper
import de.torralix.fleetbutler.helper.LocationManagerHelper
import de.torralix.fleetbutler.helper.PrintHelper
import de.torralix.fleetbutler_sdk.Api
import de.torralix.fleetbutler_sdk.Api.ParamsForCreateCarpoolBuilder
import de.torralix.fleetbutler_sdk.Api.ParamsForUpdateCarpoolBuilder
import de.torralix.fleetbutler_sdk.models.Carpool
import de.torralix.fleetbutler_sdk.models.CarpoolOperationDays
import de.torralix.fleetbutler_sdk.models.EnumCarpoolDirection
import java.util.Calendar

class CarpoolOptionsActivity :
    IndividualActivity(),
    CarpoolOptionsListener {

    /**
     * The carpool being edited. When it is non-null, onCreate switches to edit mode and the main
     * action button updates this carpool instead of creating a new one.
     */
    private var mCarpool: Carpool? = null

    /**
     * Stays null until the user picks a time, even in edit mode, so the time picker opens on the
     * current time until then.
     */
    private var mSelectedTimeCalendar: Calendar? = null
    /**
     * Index i stands for a weekday, with 0 = Monday through 6 = Sunday, the same order used in
     * onCreate and setOperationDaysParams. Indices that are absent count as false.
     */
    private var mSelectedWeekdaysPositions: SparseBooleanArray? = null
    /**
     * Raw digits as typed, or the existing seat count in edit mode. It is used to prefill the
     * seats dialog.
     */
    private var mSelectedNumberOfSeats: String? = null
    private var mAdapter: CarpoolOptionsAdapter? = null
    /**
     * Accumulates the user's choices. createCarpool sends it whole, and updateCarpool reads only
     * its non-null fields.
     */
    private var mParams = ParamsForCreateCarpoolBuilder()
    /**
     * Defaults to true for a new carpool. In edit mode it is replaced by the carpool's own flag.
     */
    private var mIsSearchActivated = true

    override fun onCreate(
        savedInstanceState: Bundle?,
    ) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_carpool_options)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        mCarpool = intent.getParcelableExtra(ARGUMENT_CARPOOL)

        // Starts with the to-work row order. Edit mode may replace the entries below with the
        // return-direction order.
        mAdapter = CarpoolOptionsAdapter(
            toWorkDirectionRowsList,
            this
        )

        val recyclerView: RecyclerView = findViewById(R.id.recycler_view)
        val layoutManager = LinearLayoutManager(this)
        val dividerItemDecoration = DividerItemDecoration(
            this,
            layoutManager.orientation
        )

        recyclerView.layoutManager = layoutManager
        recyclerView.addItemDecoration(dividerItemDecoration)
        // The cast requires the adapter to implement StickyRecyclerHeadersAdapter; otherwise
        // onCreate fails with a ClassCastException.
        recyclerView.addItemDecoration(StickyRecyclerHeadersDecoration(mAdapter as StickyRecyclerHeadersAdapter<*>))
        recyclerView.itemAnimator = DefaultItemAnimator()
        recyclerView.adapter = mAdapter

        // If the argument carpool is not null, we expect to be in the edit mode
        if (mCarpool != null) {
            title = getString(R.string.edit_carpool_title)
            mAdapter?.mIsInEditMode = true
            // A missing flag on the carpool is treated as off.
            mAdapter?.mSearchIsActivated = mCarpool?.memberSearchActive ?: false
            mIsSearchActivated = mAdapter?.mSearchIsActivated ?: false
            // The direction decides which stored address is "home". On a to-work trip home is the
            // origin, otherwise it is the destination.
            mAdapter?.mCarpoolDirection = mCarpool?.direction ?: EnumCarpoolDirection.TO_WORK_TRIP
            mAdapter?.mSelectedHomeAddress =
                if (mAdapter?.mCarpoolDirection == EnumCarpoolDirection.TO_WORK_TRIP) {
                    mCarpool?.originAddress?.address
                } else {
                    mCarpool?.destinationAddress?.address
                }

            // For a to-work trip the sample's arrival time is shown, and for the other direction
            // its departure time.
            mAdapter?.mSelectedTime =
                PrintHelper.getTimeString(
                    if (mAdapter?.mCarpoolDirection == EnumCarpoolDirection.TO_WORK_TRIP) {
                            mCarpool?.tripSample?.arrivalTime
                        } else {
                            mCarpool?.tripSample?.departureTime
                        }
                )
            mAdapter?.mSelectedNumberOfSeats = mCarpool?.totalSeats?.toString()
            mSelectedNumberOfSeats = mAdapter?.mSelectedNumberOfSeats

            // Both getters build a new list on each access, so appending the delete row here does
            // not leak into later uses. The return order lists the work address before the home
            // address.
            val listEntries: MutableList<EnumCarpoolOptionsRowTypes> =
                if (mAdapter?.mCarpoolDirection == EnumCarpoolDirection.TO_WORK_TRIP) {
                    toWorkDirectionRowsList
                } else {
                    returnDirectionRowsList
                }
            listEntries.add(EnumCarpoolOptionsRowTypes.DELETE_CARPOOL_ROW)
            mAdapter?.mEntries = listEntries

            // Copies the carpool's days into positions 0 (Monday) to 6 (Sunday). A missing days
            // object leaves every day unselected.
            val selectedWeekdaysBooleanArray = SparseBooleanArray()
            selectedWeekdaysBooleanArray.put(0, mCarpool?.days?.monday ?: false)
            selectedWeekdaysBooleanArray.put(1, mCarpool?.days?.tuesday ?: false)
            selectedWeekdaysBooleanArray.put(2, mCarpool?.days?.wednesday ?: false)
            selectedWeekdaysBooleanArray.put(3, mCarpool?.days?.thursday ?: false)
            selectedWeekdaysBooleanArray.put(4, mCarpool?.days?.friday ?: false)
            selectedWeekdaysBooleanArray.put(5, mCarpool?.days?.saturday ?: false)
            selectedWeekdaysBooleanArray.put(6, mCarpool?.days?.sunday ?: false)
            mSelectedWeekdaysPositions = selectedWeekdaysBooleanArray
            // Besides updating the adapter text, this fills mParams.days, so saving an edit always
            // resends the weekday set.
            onWeekdaysSet()

            // A single full refresh after all adapter fields have been assigned.
            mAdapter?.notifyDataSetChanged()
        }

        findViewById<View>(R.id.main_action).setOnClickListener {
            if (mCarpool != null) {
                // A carpool without an id makes the button do nothing.
                mCarpool?.id?.let { updateCarpool(it.toString()) }
            } else {
                createCarpool()
            }
        }
    }

    /**
     * The flag is kept in three places: the field read by create and update, mParams, and the
     * adapter for display.
     */
    override fun onSearchActivationSwitchChanged(
        isChecked: Boolean,
    ) {
        mIsSearchActivated = isChecked
        mParams.memberSearchActive = isChecked
        mAdapter?.mSearchIsActivated = isChecked
        mAdapter?.notifyDataSetChanged()
    }

    override fun onSelectHomeAddressClicked() {
        onSelectLocation()
    }

    override fun onWeekdaysSelectionClicked() {
        val dialogBuilder = MaterialAlertDialogBuilder(
            this,
            R.style.WhiteLabelAlertDialog
        )

        // Dialog item i shows name i and maps back to weekday index i. onWeekdaysSet also indexes
        // this list from 0 to 6, so it needs at least seven entries.
        val listWeekdays: MutableList<String> = CalendarHelper.getAllWeekdaysNames(this)
        val simpleEntries = listWeekdays.toTypedArray<CharSequence>()
        dialogBuilder.setTitle(R.string.carpool_options_weekdays_selection_title)
        // Items are pre-checked from the current selection. The null listener leaves check
        // tracking to the dialog's ListView, which the save button reads back.
        dialogBuilder.setMultiChoiceItems(
            simpleEntries,
            selectedWeekdaysBooleanArray,
            null
        )
        // Pressing cancel keeps the previous selection, because only this handler replaces
        // mSelectedWeekdaysPositions.
        dialogBuilder.setPositiveButton(R.string.common_save) { dialog, _ ->
            dialog.dismiss()
            val alertDialog = dialog as AlertDialog
            mSelectedWeekdaysPositions = alertDialog.listView.checkedItemPositions
            onWeekdaysSet()
        }

        dialogBuilder.setNegativeButton(
            getString(android.R.string.cancel),
            null
        )
        dialogBuilder.show()
    }

    /**
     * Generates a boolean array from the [mSelectedWeekdaysPositions] e.g.
     * for Monday and Tuesday this produces **Boolean[] [true, true, false, false, false, false, false]**
     * @return a Boolean array
     */
    private val selectedWeekdaysBooleanArray: BooleanArray
        /**
         * Days not present in the sparse array become false, and a null selection gives seven
         * false values. For example, only Wednesday selected gives [false, false, true, false,
         * false, false, false].
         */
        private get() {
            val booleanArray = BooleanArray(7)
            if (mSelectedWeekdaysPositions != null) {
                for (i in 0..6) {
                    booleanArray[i] =
                        mSelectedWeekdaysPositions!![i, false]
                }
            }
            return booleanArray
        }

    override fun onScheduleSelectionCLicked() {
        // Neglect the click when the activity is finishing
        if (isFinishing) return
        // Reopening after picking 07:30 starts the picker at 07:30; otherwise it starts at the
        // current time. The final true selects 24-hour mode.
        val now =
            if (mSelectedTimeCalendar != null) mSelectedTimeCalendar else Calendar.getInstance()
        val hour = now!![Calendar.HOUR_OF_DAY]
        val minute = now[Calendar.MINUTE]
        val timePickerDialog = TimePickerDialog(
            this,
            R.style.DatePickerDialog,
            { _, selectedHour, selectedMinute ->
                onTimeSet(
                    selectedHour,
                    selectedMinute
                )
            },
            hour,
            minute,
            true
        )
        timePickerDialog.show()
    }

    override fun onNumberOfSeatsClicked() {
        // Neglect the click when the activity is finishing
        if (isFinishing) return
        val v = layoutInflater.inflate(R.layout.layout_dialog_single_input, null)
        val input: EditText = v.findViewById(R.id.input_field)
        input.inputType = InputType.TYPE_CLASS_NUMBER
        input.textAlignment = View.TEXT_ALIGNMENT_CENTER
        // Together with the number-only input type, this limits entry to at most two digits, for
        // example "5" or "05".
        input.filters = arrayOf(InputFilter.LengthFilter(2))
        if (mSelectedNumberOfSeats != null) {
            input.setText(mSelectedNumberOfSeats)
        }
        input.requestFocus()
        val dialogBuilder = MaterialAlertDialogBuilder(
            this,
            R.style.WhiteLabelAlertDialog
        )
        dialogBuilder.setTitle(R.string.carpool_options_seats_number_title)
        dialogBuilder.setView(v)
        // The field's text is read when the button is pressed, not when the dialog is built.
        dialogBuilder.setPositiveButton(android.R.string.ok) { dialog, _ ->
            onNumberOfSeatsSet(input.text?.toString())
            dialog.dismiss()
        }
        dialogBuilder.setNegativeButton(android.R.string.cancel) { dialog, _ -> dialog.dismiss() }
        val dialog = dialogBuilder.create()
        // Asks for the soft keyboard to be shown as soon as the dialog opens.
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        dialog.show()
    }

    override fun onDeleteCarpoolClicked() {
        if (mCarpool != null) {
            // Without an id there is nothing to delete, so no confirmation dialog is shown.
            val carpoolId = mCarpool?.id?.toString() ?: return
            MaterialAlertDialogBuilder(
                this,
                R.style.WhiteLabelAlertDialog
            )
                .setTitle(getString(R.string.carpool_options_delete_carpool_agreement_title))
                .setMessage(getString(R.string.carpool_options_delete_carpool_agreement_message))
                .setPositiveButton(
                    getString(R.string.common_yes)
                ) { _, _ -> deleteCarpool(carpoolId) }
                .setNegativeButton(
                    getString(R.string.common_no)
                ) { dialog, _ -> dialog.cancel() }
                .show()
        }
    }

    private fun deleteCarpool(
        carpoolId: String,
    ) {
        // The progress indicator is shown before the asynchronous request. The result is handled
        // by the callback object, which receives this activity.
        showGlobalProgress()
        Api.getInstance().deleteCarpool(
            this,
            carpoolId,
            CarpoolOptionsDeleteCarpoolCallback(this)
        )
    }

    /**
     * Opens the location picker via the [LocationManagerHelper]
     */
    private fun onSelectLocation() {
        LocationManagerHelper.showLocationPicker(
            this,
            locationSearchActivityResultLauncher
        )
    }

    /**
     * Declared as a property initializer so that registration happens at construction, before the
     * activity starts, as the Activity Result API requires.
     */
    private val locationSearchActivityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                val intent = result.data
                if (intent != null) {
                    val place =
                        Autocomplete.getPlaceFromIntent(intent)
                    // If the place has no coordinates, lat and lng become null, and updateCarpool
                    // then skips them.
                    val position = place.latLng
                    mParams.lat = position?.latitude?.toFloat()
                    mParams.lng = position?.longitude?.toFloat()
                    // The same string goes to the request and to the home address row, so what the
                    // user sees matches what is sent.
                    val addressString = PrintHelper.locationStringFromPlace(place)
                    mParams.address = addressString
                    mAdapter?.mSelectedHomeAddress = addressString
                    mAdapter?.notifyDataSetChanged()
                }
            }
        }

    /**
     * Is being called when the time is being set w/ the time picker and stores and prints the information
     * on the screen
     * @param selectedHour          the selected hour
     * @param selectedMinute        the selected minute
     */
    private fun onTimeSet(
        selectedHour: Int,
        selectedMinute: Int,
    ) {
        // A fresh Calendar holding today's date; only the hour and minute chosen in the picker are
        // set on it.
        mSelectedTimeCalendar = Calendar.getInstance()
        mSelectedTimeCalendar?.set(
            Calendar.HOUR_OF_DAY,
            selectedHour
        )
        mSelectedTimeCalendar?.set(
            Calendar.MINUTE,
            selectedMinute
        )
        val timeString =
            PrintHelper.getTimeString(mSelectedTimeCalendar)
        // The formatted string is what both the request and the displayed row receive.
        mParams.targetTimeOfDay = timeString
        mAdapter?.mSelectedTime = timeString
        mAdapter?.notifyDataSetChanged()
    }

    /**
     * Is being called when the number of seats is set w/ the input dialog and stores the information.
     * @param selectedNumberOfSeats the number of seats
     */
    private fun onNumberOfSeatsSet(
        selectedNumberOfSeats: String?,
    ) {
        // Empty or blank input is ignored and the previous seat count stays in place.
        if (selectedNumberOfSeats.isNullOrBlank()) {
            return
        }
        mSelectedNumberOfSeats = selectedNumberOfSeats
        // The string is stored in the field and in the adapter, but the request gets the parsed
        // number; "05" is sent as 5.
        mParams.totalSeats = selectedNumberOfSeats.toInt()
        mAdapter?.mSelectedNumberOfSeats = selectedNumberOfSeats
        mAdapter?.notifyDataSetChanged()
    }

    /**
     * Is being called when the selected weekdays are set and creates a list for the adapter and sets
     * the respective parameter in [mParams]
     */
    private fun onWeekdaysSet() {
        // Rebuilds days from scratch on each call. Every index from 0 to 6 is written explicitly,
        // so no earlier selection survives. If there is no selection, the days object keeps its
        // default values.
        mParams.days = CarpoolOperationDays()
        val weekdaysNames: MutableList<String> = CalendarHelper.getAllWeekdaysNames(this)
        val selectedWeekdaysNames =
            StringBuilder()
        if (mSelectedWeekdaysPositions != null) {
            for (i in 0..6) {
                if (mSelectedWeekdaysPositions!![i, false]) {
                    setOperationDaysParams(i, true)
                    // Joins the names with ", ". For example, selecting positions 0 and 2 yields
                    // weekdaysNames[0] + ", " + weekdaysNames[2].
                    if (selectedWeekdaysNames.isNotEmpty()) {
                        selectedWeekdaysNames.append(", ")
                    }
                    selectedWeekdaysNames.append(weekdaysNames[i])
                } else {
                    setOperationDaysParams(i, false)
                }
            }
        }
        // An empty string when nothing is selected.
        mAdapter?.mSelectedWeekdays = selectedWeekdaysNames.toString()
        mAdapter?.notifyDataSetChanged()
    }

    private fun setOperationDaysParams(
        index: Int,
        isSelected: Boolean,
    ) {
        // Maps index 0 to 6 onto Monday through Sunday in mParams.days. onWeekdaysSet only passes
        // values in that range, so the else branch is never reached from there.
        when (index) {
            0 -> mParams.days?.monday = isSelected
            1 -> mParams.days?.tuesday = isSelected
            2 -> mParams.days?.wednesday = isSelected
            3 -> mParams.days?.thursday = isSelected
            4 -> mParams.days?.friday = isSelected
            5 -> mParams.days?.saturday = isSelected
            6 -> mParams.days?.sunday = isSelected
            else -> { //Do nothing, this should never happen
            }
        }
    }

    private fun createCarpool() {
        showGlobalProgress()
        // The switch state and the adapter's direction are copied just before sending, since
        // neither picker writes them into mParams.
        mParams.memberSearchActive = mIsSearchActivated
        mParams.direction = mAdapter?.mCarpoolDirection
        Api.getInstance().createCarpool(
            this,
            mParams,
            CarpoolOptionsCreateCarpoolCallback(this)
        )
    }

    private fun updateCarpool(
        carpoolId: String,
    ) {
        showGlobalProgress()
        // Apart from the search flag, only values set during this session are sent. For an edit
        // these are the weekdays from onCreate plus anything the user changed. Direction is never
        // sent on update.
        val params: ParamsForUpdateCarpoolBuilder = ParamsForUpdateCarpoolBuilder()
        params.memberSearchActive = mIsSearchActivated
        mParams.address?.let { params.setAddress(it) }
        mParams.lat?.let { params.setLat(it) }
        mParams.lng?.let { params.setLng(it) }
        mParams.days?.let { params.days = it }
        mParams.targetTimeOfDay?.let { params.setTargetTimeOfDay(it) }
        mParams.totalSeats?.let { params.totalSeats = it }
        Api.getInstance().updateCarpool(
            this,
            carpoolId,
            params,
            CarpoolOptionsUpdateCarpoolCallback(this)
        )
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up navigation finishes this activity through the shared transition helper and then
        // returns false.
        overridePendingTransitionAndFinish()
        return false
    }

    override fun setScreenName() {
        AnalyticsHelper.trackCustomScreen(
            this,
            "carpool_options"
        )
    }

    companion object {
        const val ARGUMENT_CARPOOL = "ARGUMENT_CARPOOL"
        const val RESULT_CARPOOL_DELETED = 5

        /**
         * A new mutable list is built on each access, so a caller can append rows without
         * affecting other callers. The list order is the on-screen row order.
         */
        @JvmStatic
        val toWorkDirectionRowsList: MutableList<EnumCarpoolOptionsRowTypes>
            get() = mutableListOf(
                SEARCH_ACTIVATION_ROW,
                OUTWARD_JOURNEY_SELECTION_ROW,
                RETURN_JOURNEY_SELECTION_ROW,
                HOME_ADDRESS_SELECTION_ROW,
                WORK_ADDRESS_SELECTION_ROW,
                WEEKDAYS_SELECTION_ROW,
                TIME_SELECTION_ROW,
                NUMBER_OF_SEATS_ENTRY_ROW
            )

        /**
         * Holds the same rows as the to-work list, but with the work address row placed before the
         * home address row.
         */
        @JvmStatic
        val returnDirectionRowsList: MutableList<EnumCarpoolOptionsRowTypes>
            get() = mutableListOf(
                SEARCH_ACTIVATION_ROW,
                OUTWARD_JOURNEY_SELECTION_ROW,
                RETURN_JOURNEY_SELECTION_ROW,
                WORK_ADDRESS_SELECTION_ROW,
                HOME_ADDRESS_SELECTION_ROW,
                WEEKDAYS_SELECTION_ROW,
                TIME_SELECTION_ROW,
                NUMBER_OF_SEATS_ENTRY_ROW
            )
    }
}

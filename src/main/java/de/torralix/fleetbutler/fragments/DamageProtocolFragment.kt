/*
 * Shows a booking's damage protocol as a square picture of the selected damage category, with one
 * button per location that has damages, labelled with how many there are, and a chooser for
 * switching categories. newInstance stores the protocol and booking as arguments, and onCreate
 * reads them back. If no protocol was passed, onCreateView fetches it through the Api, and a
 * failed fetch falls back to a locally stored copy for the booked car. Every path ends in
 * updateUI, which rebuilds the screen from mDamageProtocol and mSelectedDamageCategoryIndex.
 * Returning RESULT_OK from AddNewDamageActivity triggers a new fetch, and the no-new-damage button
 * is forwarded to the registered DamageProtocolListener.
 */
package de.torralix.fleetbutler.fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder

import de.torralix.fleetbutler.R
import de.torralix.fleetbutler.activities.AddNewDamageActivity
import de.torralix.fleetbutler.activities.DamagesListActivity
import de.torralix.fleetbutler.activities.RoundEdgeModalActivity
import de.torralix.fleetbutler.api.BasicCallback
import de.torralix.fleetbutler.helper.DamageHelper
import de.torralix.fleetbutler.helper.DamageProtocolHelper
import de.torralix.fleetbutler.helper.PrintHelper
import de.torralix.fleetbutler_sdk.Api
import de.torralix.fleetbutler_sdk.Callback
import de.torralix.fleetbutler_sdk.models.Booking
import de.torralix.fleetbutler_sdk.models.Damage
import de.torralix.fleetbutler_sdk.models.DamageCategory
import de.torralix.fleetbutler_sdk.models.DamageLocation
import de.torralix.fleetbutler_sdk.models.DamageProtocol

import org.json.JSONObject

class DamageProtocolFragment : Fragment() {

    /**
     * Set from the arguments, a successful fetch or the offline copy, and read by updateUI. While
     * it is null, updateUI only sets up the category chooser and returns.
     */
    internal var mDamageProtocol: DamageProtocol? = null
    private var mBooking: Booking? = null

    private var listener: DamageProtocolListener? = null
    private var mConstraintLayout: ConstraintLayout? = null
    private var mDamageCategoriesSelection: View? = null
    private var mDamageCategoriesNames: Array<CharSequence>? = null
    private var mSelectedDamageCategoryTitle: TextView? = null
    private var mDamageLocationImageView: ImageView? = null
    /**
     * Index into mDamageCategoriesNames, also sent to AddNewDamageActivity. It is kept across
     * refreshes, so if a refreshed protocol has fewer categories, getOrNull yields null and
     * updateUI stops before drawing anything.
     */
    private var mSelectedDamageCategoryIndex = 0
    /**
     * IDs of the location buttons that the last updateUI added to mConstraintLayout, so the next
     * run can remove them first; without this list, buttons from earlier runs would stay stacked
     * on the image.
     */
    internal var mAddedDamageLocationsButtonIds = ArrayList<Int>()

    /**
     * Registered as a field initializer because activity-result launchers must be registered
     * before the fragment reaches STARTED.
     */
    private val addNewDamageActivityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Only RESULT_OK fetches again; a cancelled add screen leaves the shown protocol
                // untouched.
                refreshDamageProtocol()
            }
        }

    fun setDamageProtocolListener(listener: DamageProtocolListener) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, both fields stay null, so onCreateView tries a fetch that has no
        // booking id to use.
        if (arguments == null) {
            return
        }
        mDamageProtocol = arguments?.getParcelable(ARGUMENT_DAMAGE_PROTOCOL)
        mBooking = arguments?.getParcelable(ARGUMENT_BOOKING)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view: View = inflater.inflate(R.layout.fragment_damage_protocol, container, false)
        mConstraintLayout = view.findViewById(R.id.scrollable_content)
        mDamageCategoriesSelection = view.findViewById(R.id.change_damage_category)
        mSelectedDamageCategoryTitle = view.findViewById(R.id.damage_category_title)
        mDamageLocationImageView = view.findViewById(R.id.damage_location_image)
        view.findViewById<View>(R.id.add_new_damage_button).setOnClickListener { addNewDamageClicked() }
        view.findViewById<View>(R.id.no_new_damage_button).setOnClickListener {
            listener?.onNoNewDamageClicked()
        }
        // A protocol passed in is drawn at once; otherwise updateUI runs later from the fetch
        // callback's finished.
        if (mDamageProtocol == null) {
            refreshDamageProtocol()
        }
        else {
            updateUI()
        }
        return view
    }

    private fun addNewDamageClicked(){
        val activity: Activity = getActivity() ?: return
        val intent: Intent = Intent(activity, AddNewDamageActivity::class.java)
        intent.putExtra(ARGUMENT_DAMAGE_PROTOCOL, mDamageProtocol)
        intent.putExtra(ARGUMENT_BOOKING, mBooking)
        // Lets the add screen start on the category currently shown.
        intent.putExtra("ARGUMENT_SELECTED_DAMAGE_CATEGORY", mSelectedDamageCategoryIndex)
        addNewDamageActivityResultLauncher.launch(intent)
        // Called right after launch so the slide-in animation applies to the transition into the
        // new activity.
        activity.overridePendingTransition(R.anim.slide_from_right, R.anim.hold)
    }

    /**
     * The progress overlay appears only when the host is a RoundEdgeModalActivity, and finished
     * hides it again.
     */
    private fun refreshDamageProtocol() {
        val context: Context? = context
        if (context == null) {
            return
        }
        val activity : Activity? = activity
        val modalActivity : RoundEdgeModalActivity? = activity as? RoundEdgeModalActivity
        modalActivity?.showGlobalProgress()
        // Without a booking id, no request is sent.
        val bookingId = mBooking?.id ?: return
        Api.getInstance().getDamageProtocol(context, bookingId, object : BasicCallback<DamageProtocol>(context) {
            override fun success(damageProtocol: DamageProtocol) {
                super.success(damageProtocol)
                mDamageProtocol = damageProtocol
            }

            override fun failure(error: Callback.Error, json: JSONObject?) {
                // NO_CONNECTION bypasses the base class's failure handling, while other errors go
                // through it; in both cases the offline copy is tried next.
                if (error != Callback.Error.NO_CONNECTION) {
                    super.failure(error, json)
                }
                // Fall back to the locally stored protocol of the booked car
                val offlineRemoteDamageProtocol = DamageHelper.getOfflineRemoteDamageProtocol(
                    context,
                    mBooking?.car?.id
                )
                // With no offline copy, the previous mDamageProtocol, possibly null, stays in
                // place.
                if (offlineRemoteDamageProtocol != null) {
                    mDamageProtocol = offlineRemoteDamageProtocol
                }
            }

            override fun finished() {
                super.finished()
                val activity : Activity? = activity
                val modalActivity : RoundEdgeModalActivity? = activity as? RoundEdgeModalActivity
                modalActivity?.dismissGlobalProgress()
                // Redraws from whatever protocol the success or failure branch left behind.
                updateUI()
            }
        })
    }

    private fun onSelectDamageCategory() {
        val context: Context? = context
        if(context == null) {
            return
        }
        val builder = MaterialAlertDialogBuilder(context, R.style.WhiteLabelAlertDialog)
        // The list preselects the current index; picking an entry stores its index, redraws and
        // closes the dialog.
        builder.setSingleChoiceItems(mDamageCategoriesNames, mSelectedDamageCategoryIndex){ dialog, which ->
            mSelectedDamageCategoryIndex = which
            updateUI()
            dialog.dismiss()
        }
        builder.show()
    }

    /**
     * Returns early when there is no context, protocol, category matching the selected name, or
     * image view; the chooser's visibility is updated before any of these checks.
     */
    private fun updateUI() {
        val context: Context = context ?: return
        mDamageCategoriesNames = DamageProtocolHelper.getAllDamageCategoriesNames(mDamageProtocol)?.toTypedArray<CharSequence>()
        // The chooser is shown only for more than one category; for example, one name or a null
        // list (size taken as 0) hides it.
        if (mDamageCategoriesNames?.size ?: 0 > 1) {
            mDamageCategoriesSelection?.visibility = View.VISIBLE
            mDamageCategoriesSelection?.setOnClickListener { onSelectDamageCategory() }
        }
        else {
            mDamageCategoriesSelection?.visibility = View.GONE
        }
        val selectedDamageCategoryName : CharSequence? = mDamageCategoriesNames?.getOrNull(mSelectedDamageCategoryIndex)
        val damageProtocol: DamageProtocol = mDamageProtocol ?: return
        // The category is matched by name, so if two categories share a name, the first one is
        // always used.
        val selectedDamageCategory: DamageCategory = damageProtocol.categories?.firstOrNull { it.name == selectedDamageCategoryName } ?: return

        val damageLocationImage: ImageView = mDamageLocationImageView ?: return
        mSelectedDamageCategoryTitle?.text = selectedDamageCategoryName


        // Remove all previously created buttons
        for (i in mAddedDamageLocationsButtonIds) {
            // Each stored ID is looked up again in the layout and that view is removed; the list
            // is then cleared for the new buttons.
            mConstraintLayout?.removeView(mConstraintLayout?.findViewById<View>(i))
        }
        mAddedDamageLocationsButtonIds.clear()


        // Set height and width of image to square
        val imageParams = damageLocationImage.layoutParams
        val horizontalMargin: Int = resources.getDimension(R.dimen.activity_horizontal_margin).toInt()
        // For example, if getDisplayWidth returns 1080 and the margin resolves to 48 px, the image
        // becomes 984 by 984. The same size is passed on for placing the buttons.
        val imageSize: Int = PrintHelper.getDisplayWidth(context, false) - horizontalMargin*2
        imageParams.width = imageSize
        imageParams.height = imageSize
        damageLocationImage.layoutParams = imageParams

        // Select image of selected category
        val imageUrl: String? = selectedDamageCategory.image?.url
        // Without an image URL, the view keeps whatever picture it showed before.
        if (imageUrl != null) {
            PrintHelper.picture(context, imageUrl, damageLocationImage, 0, false)
        }

        // Add buttons
        val categoryLocations = selectedDamageCategory.locations
        if (categoryLocations != null) {
            for (loc: DamageLocation in categoryLocations) {
                val damageLocations: List<Damage?>? = DamageProtocolHelper.getDamagesForLocation(mDamageProtocol, loc.id)
                // Skip if there is no damage at this location
                if (damageLocations?.size ?: 0 == 0) {
                    continue
                }
                val btn: MaterialButton? = DamageProtocolHelper.addDamageButtonForLocation(context, mConstraintLayout, imageSize, damageLocationImage.id, loc)
                // The helper may return null; then nothing is recorded or labelled.
                if (btn != null) {
                    mAddedDamageLocationsButtonIds.add(btn.id)
                    // The list is non-empty here, so the label is its size; for example, three
                    // damages show "3".
                    btn.text = java.lang.String.valueOf(damageLocations?.size)
                    btn.setOnClickListener {
                        val activity: Activity = getActivity() ?: return@setOnClickListener
                        // The click passes the damages captured when the button was drawn, along
                        // with the location, to DamagesListActivity.
                        if (damageLocations == null) return@setOnClickListener
                        val intent: Intent = Intent(activity, DamagesListActivity::class.java)
                        intent.putParcelableArrayListExtra("ARGUMENT_DAMAGES", ArrayList<Damage?>(damageLocations))
                        intent.putExtra("ARGUMENT_DAMAGE_LOCATION", loc)
                        startActivity(intent)
                        activity.overridePendingTransition(R.anim.slide_from_right, R.anim.hold)
                    }
                }
            }
        }
    }

    /**
     * Implemented by the host to react when the user states that there is no new damage.
     */
    interface DamageProtocolListener {
        fun onNoNewDamageClicked()
    }

    companion object {
        internal const val ARGUMENT_DAMAGE_PROTOCOL: String = "ARGUMENT_DAMAGE_PROTOCOL"
        const val ARGUMENT_BOOKING: String = "ARGUMENT_BOOKING"

        /**
         * Either value may be null. Storing them as arguments lets onCreate read them again when
         * the fragment is recreated.
         */
        fun newInstance(damageProtocol: DamageProtocol?, booking: Booking?): DamageProtocolFragment {
            val fragment = DamageProtocolFragment()
            val args = Bundle()
            args.putParcelable(ARGUMENT_DAMAGE_PROTOCOL, damageProtocol)
            args.putParcelable(ARGUMENT_BOOKING, booking)
            fragment.arguments = args
            return fragment
        }
    }
}

/*
 * Lets the user pick where on a vehicle a damage is, by showing the selected damage category's
 * picture with tappable location buttons laid over it. The protocol, booking and starting category
 * index arrive as intent extras. Whenever mSelectedDamageCategoryIndex or mSelectedDamageLocation
 * changes, updateUI rebuilds the picture, the location buttons and the subtitle from them.
 * Continue is enabled only once a location is selected, and it opens CreateDamageActivity with the
 * booking and that location; a RESULT_OK from there is passed back and this screen closes.
 */
package de.torralix.fleetbutler.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import de.torralix.fleetbutler.R
import de.torralix.fleetbutler.helper.AnalyticsHelper
import de.torralix.fleetbutler.helper.DamageProtocolHelper
import de.torralix.fleetbutler.helper.PrintHelper
import de.torralix.fleetbutler_sdk.models.Booking
import de.torralix.fleetbutler_sdk.models.DamageLocation
import de.torralix.fleetbutler_sdk.models.DamageProtocol

class AddNewDamageActivity : IndividualBluetoothConnectionAwareActivity() {
    private var mDamageProtocol: DamageProtocol? = null
    private var mBooking: Booking? = null
    private var mDamageCategoriesNames: Array<CharSequence>? = null
    /**
     * Index into mDamageCategoriesNames; onCreate overwrites it from the intent, defaulting to 0,
     * before updateUI reads it.
     */
    private var mSelectedDamageCategoryIndex = -1
    private var mDamageLocationImageView: ImageView? = null
    private var mSelectedDamageCategoryTitle: TextView? = null
    private var mSelectedDamageLocation: DamageLocation? = null
    /**
     * View ids of the location buttons added to mConstraintLayout, kept so the next updateUI
     * removes exactly those buttons before adding new ones.
     */
    private val mAddedDamageLocationsButtonIds = ArrayList<Int>()
    private var mConstraintLayout: ConstraintLayout? = null
    private var mContinueButton: MaterialButton? = null

    /**
     * Only a RESULT_OK from CreateDamageActivity closes this screen; any other result returns here
     * with the current selection kept.
     */
    private val createDamageActivityResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            setResult(RESULT_OK)
            overridePendingTransitionAndFinish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_add_new_damage)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        this.supportActionBar?.setDisplayHomeAsUpEnabled(true)

        mDamageProtocol = intent.getParcelableExtra(ARGUMENT_DAMAGE_PROTOCOL)
        mBooking = intent.getParcelableExtra(ARGUMENT_BOOKING)
        mSelectedDamageCategoryIndex = intent.getIntExtra(ARGUMENT_SELECTED_DAMAGE_CATEGORY, 0)

        mConstraintLayout = findViewById(R.id.scrollable_content)
        val changeDamageCategory = findViewById<View>(R.id.change_damage_category)
        mSelectedDamageCategoryTitle = findViewById(R.id.damage_category_title)
        mDamageLocationImageView = findViewById(R.id.damage_location_image)
        mContinueButton = findViewById(R.id.continue_button)

        // Names shown in the category dialog. updateUI maps an index back to a category by
        // matching this name, so the array order decides what each index means.
        mDamageCategoriesNames = DamageProtocolHelper.getAllDamageCategoriesNames(mDamageProtocol)?.toTypedArray()

        // With zero or one category name there is nothing to switch to, so the change control is
        // hidden.
        if ((mDamageCategoriesNames?.size ?: 0) > 1) {
            changeDamageCategory.visibility = View.VISIBLE
            changeDamageCategory.setOnClickListener {
                this.onSelectDamageCategory()
            }
        } else {
            changeDamageCategory.visibility = View.GONE
        }

        mContinueButton?.setOnClickListener {
            val intent = Intent(this@AddNewDamageActivity, CreateDamageActivity::class.java)
            intent.putExtra("ARGUMENT_BOOKING", mBooking)
            intent.putExtra("ARGUMENT_DAMAGE_LOCATION", mSelectedDamageLocation)
            createDamageActivityResultLauncher.launch(intent)
            this@AddNewDamageActivity.overridePendingTransition(R.anim.slide_from_right, R.anim.hold)
        }

        updateUI(mSelectedDamageCategoryIndex)
    }

    private fun onSelectDamageCategory() {
        val builder = MaterialAlertDialogBuilder(this, R.style.WhiteLabelAlertDialog)
        // Picking a category clears the selected location first, so Continue stays disabled until
        // a location is picked again.
        builder.setSingleChoiceItems(mDamageCategoriesNames, mSelectedDamageCategoryIndex) { dialogInterface, which ->
            mSelectedDamageLocation = null
            updateUI(which)
            dialogInterface.dismiss()
        }
        builder.show()
    }

    private fun updateUI(categoryIndex: Int) {
        // Stored before the lookups below, so the index is kept even when updateUI returns early
        // on an out-of-range index, an unmatched name or a missing image view.
        mSelectedDamageCategoryIndex = categoryIndex
        val selectedCategoryName = mDamageCategoriesNames?.getOrNull(categoryIndex)
        // Matches by name, so when names repeat the first category with that name wins.
        val selectedDamageCategory = mDamageProtocol?.categories?.firstOrNull {
            it.name == selectedCategoryName
        } ?: return
        val damageLocationImageView = mDamageLocationImageView ?: return
        mSelectedDamageCategoryTitle?.text = selectedCategoryName

        // Remove all previous added buttons
        for (i in mAddedDamageLocationsButtonIds) {
            mConstraintLayout?.removeView(mConstraintLayout?.findViewById(i))
        }
        mAddedDamageLocationsButtonIds.clear()

        // Set image size depending on display width
        val layoutParams = damageLocationImageView.layoutParams
        val margin = resources.getDimension(R.dimen.activity_horizontal_margin).toInt()
        // The picture is a square as wide as the display minus both horizontal margins. For
        // example, a 1080 px display with a 32 px margin gives 1016 x 1016. The same width is
        // passed on for placing the location buttons.
        val width = PrintHelper.getDisplayWidth(this, false) - (margin * 2)
        layoutParams.width = width
        layoutParams.height = width
        damageLocationImageView.layoutParams = layoutParams
        selectedDamageCategory.image?.url?.let {
            PrintHelper.picture(this, it, damageLocationImageView, 0, false)
        }

        // Add all available damage locations for selected category
        selectedDamageCategory.locations?.forEach { damageLocation ->
            val newButton = DamageProtocolHelper.addDamageButtonForLocation(this, mConstraintLayout, width, damageLocationImageView.id, damageLocation, true)
            // A null result is skipped and not tracked; each added button's id is recorded so the
            // next rebuild can remove it.
            if (newButton != null) {
                mAddedDamageLocationsButtonIds.add(newButton.id)
                // The selected location is recognised by id and gets the darker accent tint.
                // Tapping any button calls updateUI again, which recreates all buttons, so the
                // highlight moves to the tapped one.
                if (mSelectedDamageLocation?.id == damageLocation.id) {
                    ViewCompat.setBackgroundTintList(newButton, ContextCompat.getColorStateList(this, R.color.colorAccentDark))
                }
                newButton.setOnClickListener {
                    mSelectedDamageLocation = damageLocation
                    updateUI(mSelectedDamageCategoryIndex)
                }
            }
        }

        val damageLocationSubtitle = findViewById<TextView>(R.id.damage_location_subtitle)
        // The subtitle and Continue follow the selection. A selected location shows its name in
        // dark text and enables Continue; with none, the please-select text is greyed out and
        // Continue is disabled.
        mSelectedDamageLocation?.let { selectedDamageLocation ->
            damageLocationSubtitle.text = selectedDamageLocation.name
            damageLocationSubtitle.setTextColor(ContextCompat.getColor(this, R.color.colorTextDark))
            setContinueButtonEnabled(true)
        } ?: run {
            damageLocationSubtitle.text = getString(R.string.common_please_select)
            damageLocationSubtitle.setTextColor(ContextCompat.getColor(this, R.color.colorTextDisabled))
            setContinueButtonEnabled(false)
        }
    }

    private fun setContinueButtonEnabled(enabled: Boolean) {
        mContinueButton?.let { continueButton ->
            val continueTextColor = if (enabled) R.color.colorPrimary else R.color.colorTextDisabled
            continueButton.setTextColor(ContextCompat.getColor(this, continueTextColor))
            val continueColorStateList = ContextCompat.getColorStateList(this, if (enabled) R.color.colorAccent else R.color.fiftyAlphaLightGray)
            ViewCompat.setBackgroundTintList(continueButton, continueColorStateList)
            continueButton.isEnabled = enabled
        }
    }

    /**
     * Finishes without calling setResult, so the caller receives RESULT_CANCELED unless a result
     * was set earlier.
     */
    override fun onSupportNavigateUp(): Boolean {
        overridePendingTransitionAndFinish()
        return false
    }

    override fun setScreenName() {
        AnalyticsHelper.trackCustomScreen(this, "add_new_damage")
    }

    companion object {

        const val ARGUMENT_BOOKING = "ARGUMENT_BOOKING"
        const val ARGUMENT_DAMAGE_PROTOCOL = "ARGUMENT_DAMAGE_PROTOCOL"
        const val ARGUMENT_SELECTED_DAMAGE_CATEGORY = "ARGUMENT_SELECTED_DAMAGE_CATEGORY"
    }
}

/*
 * Shows the two RFID slots passed as extras under a fuel-card header built from the optional fuel
 * type. Each row shows the vendor's name and logo when the slot has a vendor, or else the slot's
 * label, together with the card type. Tapping a park card opens its info dialog. Tapping any other
 * slot, including a missing one, starts OnboardCardActivity with this screen's extras and the
 * chosen slot.
 */
package de.torralix.fleetbutler.activities

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import de.torralix.fleetbutler.R
import de.torralix.fleetbutler.databinding.ActivityOnboardCardsSelectionBinding
import de.torralix.fleetbutler.helper.AnalyticsHelper
import de.torralix.fleetbutler.helper.CarHelper
import de.torralix.fleetbutler.helper.PrintHelper
import de.torralix.fleetbutler_sdk.models.EnumFuelType
import de.torralix.fleetbutler_sdk.models.EnumRfidSlotKind
import de.torralix.fleetbutler_sdk.models.RfidSlot

/**
 * A vehicle with two onboard cards: the user picks one, which opens like a single card (a park
 * card as its dialog, any other card in OnboardCardActivity with the extras this screen got).
 */
class OnboardCardsSelectionActivity : ModalBluetoothConnectionAwareActivity() {

    private lateinit var binding: ActivityOnboardCardsSelectionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOnboardCardsSelectionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // as? gives null rather than throwing when the extra is missing or of another type.
        val fuelType = intent.getSerializableExtra(OnboardCardActivity.ARGUMENT_FUEL_TYPE) as? EnumFuelType
        binding.includedFuelCardHeader.includedFuelCardInfoText.text = PrintHelper.getIncludedCardInfoText(this, fuelType, 2)
        PrintHelper.setIncludedFuelCardIcon(this, fuelType, binding.includedFuelCardHeader.includedCard, true)

        val slot1: RfidSlot? = intent.getParcelableExtra("ARGUMENT_RFID_SLOT1")
        val slot2: RfidSlot? = intent.getParcelableExtra("ARGUMENT_RFID_SLOT2")
        // A missing slot still gets a row with an empty title.
        showCard(slot1, binding.cardTitle1, binding.cardType1, binding.cardImage1)
        showCard(slot2, binding.cardTitle2, binding.cardType2, binding.cardImage2)
        binding.cardLayout1.setOnClickListener { openCard(slot1) }
        binding.cardLayout2.setOnClickListener { openCard(slot2) }

        binding.close.setOnClickListener {
            finish()
            overridePendingTransitionExit()
        }
    }

    private fun showCard(rfidSlot: RfidSlot?, titleView: TextView, typeView: TextView, imageView: ImageView) {
        var title = rfidSlot?.label
        // A vendor replaces the label even when its name is null, and a logo loads only when its
        // URL is present; otherwise the image view keeps what the layout shows.
        rfidSlot?.vendor?.let { vendor ->
            vendor.logo?.url?.let { PrintHelper.picture(this, it, imageView, 0, false) }
            title = vendor.name
        }
        titleView.text = title
        typeView.text = PrintHelper.cardType(this, rfidSlot)
    }

    private fun openCard(rfidSlot: RfidSlot?) {
        // Only a park card stops here. A null slot goes on to OnboardCardActivity.
        if (rfidSlot != null && rfidSlot.kind == EnumRfidSlotKind.PARK_CARD) {
            CarHelper.showParkCardInfoDialog(this, rfidSlot)
            return
        }
        // Copying every extra passes on the fuel type and both slot extras. ARGUMENT_RFID_SLOT
        // then marks which slot was chosen.
        val intent = Intent(this, OnboardCardActivity::class.java).putExtras(intent)
        intent.putExtra(OnboardCardActivity.ARGUMENT_RFID_SLOT, rfidSlot)
        startActivity(intent)
        overridePendingTransition(R.anim.slide_from_bottom, R.anim.hold)
    }

    override fun setScreenName() {
        AnalyticsHelper.trackCustomScreen(this, "onboard_cards_selection")
    }
}

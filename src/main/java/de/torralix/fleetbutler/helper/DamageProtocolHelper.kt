package de.torralix.fleetbutler.helper

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.google.android.material.button.MaterialButton
import de.torralix.fleetbutler.R
import de.torralix.fleetbutler_sdk.models.Damage
import de.torralix.fleetbutler_sdk.models.DamageLocation
import de.torralix.fleetbutler_sdk.models.DamageProtocol

/**
 * Helper class for the damage protocol
 */
public class DamageProtocolHelper
{
    // region Companion
    public companion object
    {
        /**
         * Method used to dynamically create a material button for each location
         *
         * @param context The context to resolve the resources
         * @param damageImageFrameConstraintLayout The constraintlayout where the button should get added to
         * @param damageImageViewWidth The width of the ImageView used to scale the location
         * @param damageImageViewId The ImageView id to which the button should get anchored
         * @param location The location data (before converting to px)
         * @param isNewDamageMode Whether the stroke color for the new damage mode should be used
         *
         * @return Returns the material button ref to set the click listener; null if the location has no coordinates
         */
        @SuppressLint("ResourceType")
        @Suppress("MagicNumber")
        @JvmStatic
        public fun addDamageButtonForLocation(context: Context, damageImageFrameConstraintLayout: ConstraintLayout?, damageImageViewWidth: Int, damageImageViewId: Int, location: DamageLocation, isNewDamageMode: Boolean? = false): MaterialButton?
        {
            // no button without coordinates
            if (location.x == null || location.y == null)
            {
                return null
            }

            // button center should be set to location, so set the margin to real position - half of the button size
            val leftMargin = ((location.x ?: 0) * damageImageViewWidth / 1000) - PrintHelper.dpToPx(24)
            // Both axes are scaled by the image width, so the coordinates are per mille of the
            // width, assuming a square image area. Example: y 500 on a 600 px wide image puts the
            // top at 300 px, less half the button.
            val topMargin = ((location.y ?: 0) * damageImageViewWidth / 1000) - PrintHelper.dpToPx(24)

            // create the material button
            val damageButton = MaterialButton(context, null, R.attr.materialButtonStyle)


            // generate a unique view id
            damageButton.id = View.generateViewId()
            // make circular
            damageButton.cornerRadius = PrintHelper.dpToPx(24)
            // remove internal margins
            damageButton.insetTop = 0
            // With no insets, the drawn background fills the full 48dp, so the 24dp radius makes a
            // circle and the centre offset fits.
            damageButton.insetBottom = 0
            // set background color
            ViewCompat.setBackgroundTintList(damageButton, ContextCompat.getColorStateList(context, R.color.colorPrimary))

            // border color / width
            damageButton.strokeColor = ContextCompat.getColorStateList(context, if(isNewDamageMode == true) { R.color.colorTextDark} else { R.color.colorAccentDark})
            // The stroke color depends on isNewDamageMode; null counts as false.
            damageButton.strokeWidth = PrintHelper.dpToPx(3)

            // add elevation effect
            damageButton.elevation = PrintHelper.dpToPx(4).toFloat()

            // set the text color
            damageButton.setTextColor(ContextCompat.getColor(context, R.color.colorTextDark))
            damageButton.textSize = 12f

            // limit max text length
            damageButton.ellipsize = TextUtils.TruncateAt.END
            // The button is only 48dp wide, so labels are kept to one line and cut with an
            // ellipsis.
            damageButton.maxLines = 1

            // set rippleColor
            damageButton.rippleColor = ContextCompat.getColorStateList(context, R.color.colorLightGray)


            // make sure the constraint layout is added
            if (damageImageFrameConstraintLayout != null)
            {
                // The view has to be in the layout before clone, or the cloned set holds no entry
                // for its id.
                damageImageFrameConstraintLayout.addView(damageButton)

                // set constraints manually (programmatically) so button position is relative to the image view
                var constraintSet = ConstraintSet()
                // Cloning keeps the constraints of the existing children, since applyTo overwrites
                // them with this set.
                constraintSet.clone(damageImageFrameConstraintLayout)
                constraintSet.connect(damageButton.id, ConstraintSet.TOP, damageImageViewId, ConstraintSet.TOP, topMargin)
                // The margins may come out negative for points near the edge; the button then
                // starts left of or above the image.
                constraintSet.connect(damageButton.id, ConstraintSet.START, damageImageViewId, ConstraintSet.START, leftMargin)


                // apply the constraints
                constraintSet.applyTo(damageImageFrameConstraintLayout)
            }


            // correctly adjust the size
            val layoutParams = damageButton.layoutParams ?: ConstraintLayout.LayoutParams(PrintHelper.dpToPx(48), PrintHelper.dpToPx(48))
            // layoutParams is only filled once the button has a parent; with a null layout,
            // new params are created here.
            layoutParams.width = PrintHelper.dpToPx(48)
            layoutParams.height = PrintHelper.dpToPx(48)
            damageButton.layoutParams = layoutParams

            // return the created button
            return damageButton
        }


        /**
         * Returns a list of the names of all damage categories
         *
         * @param damageProtocol The damageprotocol to retrieve the categories from
         *
         * @return The list of category names; null if there is no protocol or no categories
         */
        @JvmStatic
        public fun getAllDamageCategoriesNames(damageProtocol: DamageProtocol?): MutableList<String>?
        {
            if (damageProtocol == null)
            {
                return null
            }

            var result = mutableListOf<String>()

            // A protocol without categories yields null, not an empty list, matching the no
            // protocol case.
            for (category in damageProtocol.categories ?: return null)
            {
                // Categories without a name are skipped, so the list can be shorter than the
                // categories.
                val categoryName = category.name ?: continue
                result.add(categoryName)
            }

            return result
        }


        /**
         * A method to retrieve all damages for the passed location id
         *
         * @param damageProtocol The damage protocol to retrieve the damages from
         * @param locationId The id of the location for which the damage should be retrieved
         * @return The list of damages for the given location id; null if locationId or the protocol is null
         */
        @JvmStatic
        public fun getDamagesForLocation(damageProtocol: DamageProtocol?, locationId: Int?): List<Damage>?
        {
            // A null locationId returns null at once, so damages with no record are never matched
            // by it.
            if (locationId == null)
            {
                return null
            }

            if (damageProtocol == null)
            {
                return null
            }

            // keep only the damages whose location has the desired id
            return damageProtocol.damages?.filter {

                // retrieve the location object and get its id
                val recordId = it.locationRecord?.id

                // Damages with no location record give a null id, which never equals the non-null
                // locationId.
                recordId == locationId

            }
        }

        /**
         * A method to retrieve all damages where the locationRecord is null
         *
         * @param damageProtocol The protocol to retrieve the damages from
         * @return The list of damages without location
         */
        @JvmStatic
        public fun getDamagesWithoutLocation(damageProtocol: DamageProtocol?): List<Damage>?
        {
            if (damageProtocol == null)
            {
                return null
            }

            // Returns null when the protocol has no damages list, and an empty list when every
            // damage has a location.
            return damageProtocol.damages?.filter {
                it.locationRecord == null
            }
        }
    }
    // endregion
}

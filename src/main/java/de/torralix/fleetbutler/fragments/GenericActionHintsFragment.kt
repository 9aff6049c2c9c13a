/*
 * Shows a hint screen with a title, an optional icon, a description and one or two buttons. Its
 * values travel through the argument bundle: newInstance writes them, onCreate copies them into
 * fields, and onCreateView binds them to the layout. Tapping the primary button reports result
 * code 11 to a hosting GenericActionHintsActivity, and tapping the secondary button reports 22.
 * The secondary button is hidden when no title was given for it.
 */
package de.torralix.fleetbutler.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import de.torralix.fleetbutler.R
import de.torralix.fleetbutler.activities.GenericActionHintsActivity

class GenericActionHintsFragment : Fragment() {

    private var mTitle: String? = null
    /**
     * Holds -1 when no icon was given, because newInstance stores -1 for a null id; onCreateView
     * then leaves the image view unchanged.
     */
    private var mIconDrawableId: Int? = null
    private var mDescription: String? = null
    private var mPrimaryButtonTitle: String? = null
    private var mSecondaryButtonTitle: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without arguments all fields stay null, so the view shows empty texts, no icon and a
        // hidden secondary button.
        if (arguments == null) {
            return
        }

        mTitle = arguments?.getString(ARGUMENT_TITLE)
        mIconDrawableId = arguments?.getInt(ARGUMENT_ICON_DRAWABLE_ID)
        mDescription = arguments?.getString(ARGUMENT_DESCRIPTION)
        mPrimaryButtonTitle = arguments?.getString(ARGUMENT_PRIMARY_BUTTON_TITLE)
        mSecondaryButtonTitle = arguments?.getString(ARGUMENT_SECONDARY_BUTTON_TITLE)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.fragment_generic_action_hints, container, false)

        // Title
        val titleTextView = rootView.findViewById<TextView>(R.id.title)
        titleTextView.text = mTitle

        // Image
        mIconDrawableId?.let { drawableId ->
            if (drawableId != -1) {
                val imageView = rootView.findViewById<ImageView>(R.id.image)
                imageView.setImageResource(drawableId)
            }
        }

        // Description
        val descriptionTextView = rootView.findViewById<TextView>(R.id.description)
        descriptionTextView.text = mDescription

        // Primary Button
        val primaryButton = rootView.findViewById<Button>(R.id.primary_button)
        primaryButton.text = mPrimaryButtonTitle
        // If the host is not a GenericActionHintsActivity, the as? cast yields null and the click
        // does nothing.
        primaryButton.setOnClickListener {
            (activity as? GenericActionHintsActivity)?.setResultAndFinish(11)
        }

        // Secondary Button
        val secondaryButton = rootView.findViewById<Button>(R.id.secondary_button)
        // A null secondary title hides the button, which gives a one-button screen. The run branch
        // executes only for a null title, because the let block ends with setOnClickListener,
        // which returns Unit rather than null.
        mSecondaryButtonTitle?.let { title ->
            secondaryButton.text = title
            secondaryButton.setOnClickListener {
                (activity as? GenericActionHintsActivity)?.setResultAndFinish(22)
            }
        } ?: run {
            secondaryButton.visibility = View.GONE
        }

        return rootView
    }

    companion object {

        const val ARGUMENT_TITLE                        = "ARGUMENT_TITLE"
        const val ARGUMENT_ICON_DRAWABLE_ID             = "ARGUMENT_ICON_DRAWABLE_ID"
        const val ARGUMENT_DESCRIPTION                  = "ARGUMENT_DESCRIPTION"
        const val ARGUMENT_PRIMARY_BUTTON_TITLE         = "ARGUMENT_PRIMARY_BUTTON_TITLE"
        const val ARGUMENT_SECONDARY_BUTTON_TITLE       = "ARGUMENT_SECONDARY_BUTTON_TITLE"

        /**
         * Packs the values into arguments so they are restored with the fragment when the system
         * recreates it.
         */
        fun newInstance(title: String?, iconDrawableId: Int?, description: String?, primaryButtonTitle: String?, secondaryButtonTitle: String?): GenericActionHintsFragment {
            val fragment = GenericActionHintsFragment()

            val args = Bundle()
            args.putString(ARGUMENT_TITLE, title)
            // putInt needs a non-null Int, so a null icon id is stored as -1, which onCreateView
            // treats as "no icon".
            args.putInt(ARGUMENT_ICON_DRAWABLE_ID, iconDrawableId ?: -1)
            args.putString(ARGUMENT_DESCRIPTION, description)
            args.putString(ARGUMENT_PRIMARY_BUTTON_TITLE, primaryButtonTitle)
            args.putString(ARGUMENT_SECONDARY_BUTTON_TITLE, secondaryButtonTitle)
            fragment.arguments = args

            return fragment
        }
    }
}

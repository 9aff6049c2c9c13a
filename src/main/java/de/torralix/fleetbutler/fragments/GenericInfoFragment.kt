/*
 * Shows an info screen with a title, an optional icon, a description and a single button. Its
 * values go through the argument bundle: newInstance writes them, onCreate copies them into
 * fields, and onCreateView binds them to the layout. The button closes a hosting
 * GenericInfoModalActivity.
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
import de.torralix.fleetbutler.activities.GenericInfoModalActivity

class GenericInfoFragment : Fragment() {

    private var mTitle: String? = null
    private var mIconDrawableId: Int? = null
    private var mDescription: String? = null
    private var mButtonTitle: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no arguments the fields stay null, giving empty texts, an empty button label and no
        // icon.
        if (arguments == null) {
            return
        }

        mTitle = arguments?.getString(ARGUMENT_TITLE)
        mIconDrawableId = arguments?.getInt(ARGUMENT_ICON_DRAWABLE_ID)
        mDescription = arguments?.getString(ARGUMENT_DESCRIPTION)
        mButtonTitle = arguments?.getString(ARGUMENT_BUTTON_TITLE)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.fragment_generic_info, container, false)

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

        // Button
        val primaryButton = rootView.findViewById<Button>(R.id.primary_button)
        primaryButton.text = mButtonTitle
        // Does nothing when the host is some other activity, since the as? cast then gives null.
        primaryButton.setOnClickListener {
            (activity as? GenericInfoModalActivity)?.finishActivity()
        }

        return rootView
    }

    companion object {

        const val ARGUMENT_TITLE            = "ARGUMENT_TITLE"
        const val ARGUMENT_ICON_DRAWABLE_ID = "ARGUMENT_ICON_DRAWABLE_ID"
        const val ARGUMENT_DESCRIPTION      = "ARGUMENT_DESCRIPTION"
        const val ARGUMENT_BUTTON_TITLE     = "ARGUMENT_BUTTON_TITLE"

        /**
         * Arguments survive fragment recreation, which is why the values are passed here rather
         * than set on fields.
         */
        fun newInstance(title: String?, iconDrawableId: Int?, description: String?, buttonTitle: String?): GenericInfoFragment {
            val fragment = GenericInfoFragment()

            val args = Bundle()
            args.putString(ARGUMENT_TITLE, title)
            // putInt takes a non-null Int, hence -1 for a null icon id, which onCreateView skips.
            args.putInt(ARGUMENT_ICON_DRAWABLE_ID, iconDrawableId ?: -1)
            args.putString(ARGUMENT_DESCRIPTION, description)
            args.putString(ARGUMENT_BUTTON_TITLE, buttonTitle)
            fragment.arguments = args

            return fragment
        }
    }
}

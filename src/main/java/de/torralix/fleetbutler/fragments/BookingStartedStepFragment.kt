/*
 * Shows one step of a started booking as a Lottie animation or a drawable image, a title, a
 * description, an optional done button and up to four tappable rows: two FAQ items, an "other FAQ"
 * entry and usage instructions. Content goes into the argument Bundle in newInstance, is read back
 * into the m-fields in onCreate, and onCreateView fills each view or hides it when its field is
 * null. Taps go to a BookingStartedStepListener, which the host sets with
 * setBookingStartedStepListener rather than through the arguments.
 */
package de.torralix.fleetbutler.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.button.MaterialButton

import de.torralix.fleetbutler.R
import de.torralix.fleetbutler.models.FAQItem
import de.torralix.fleetbutler.models.VehicleFAQ

class BookingStartedStepFragment : Fragment() {
    /**
     * Each click lambda reads this field when the click happens, not when the view is built. So a
     * listener set after onCreateView still gets clicks, and with none set a click does nothing.
     */
    private var listener : BookingStartedStepListener? = null

    fun setBookingStartedStepListener(listener: BookingStartedStepListener){
        this.listener = listener
    }

    /**
     * These fields are filled only in onCreate from the arguments, and onCreateView only reads
     * them.
     */
    private var mAnimation: String? = null
    private var mImage: Int? = null
    private var mTitle: String? = null
    private var mDescription: String? = null
    private var mButtonTitle: String? = null
    private var mFirstFAQ: FAQItem? = null
    private var mSecondFAQ: FAQItem? = null
    private var mOtherFAQ: VehicleFAQ? = null
    private var mUsageInstructions: String? = null

    companion object {
        /**
         * Lottie asset file names that callers can pass as the animation argument; onCreateView
         * compares against the helmet one.
         */
        const val GRAB_HELMET_ANIMATION = "grab_helmet.json"
        const val DETACH_CHARGER_ANIMATION = "detach_charger.json"
        const val DRIVE_BIKE_ANIMATION = "driving_bike.json"
        const val KEY_FOB_ANIMATION = "glove_box_ani_basic_mit_fob.json"
        /**
         * Bundle keys shared by newInstance, which writes the arguments, and onCreate, which reads
         * them back, so each pair must stay identical.
         */
        private var ARGUMENT_ANIMATION: String = "ARGUMENT_ANIMATION"
        private var ARGUMENT_IMAGE: String = "ARGUMENT_IMAGE"
        private var ARGUMENT_TITLE: String = "ARGUMENT_TITLE"
        private var ARGUMENT_DESCRIPTION: String = "ARGUMENT_DESCRIPTION"
        private var ARGUMENT_BUTTON_TITLE: String = "ARGUMENT_BUTTON_TITLE"
        private var ARGUMENT_FIRST_FAQ: String = "ARGUMENT_FIRST_FAQ"
        private var ARGUMENT_SECOND_FAQ: String = "ARGUMENT_SECOND_FAQ"
        private var ARGUMENT_OTHER_FAQ: String = "ARGUMENT_OTHER_FAQ"
        private var ARGUMENT_USAGE_INSTRUCTIONS: String = "ARGUMENT_USAGE_INSTRUCTIONS"

        /**
         * Every value is stored in the Bundle so that it is read back the same way in onCreate. A
         * null string or parcelable is stored as null, which later hides the matching view.
         */
        fun newInstance(animation: String?, drawableImageResource: Int?, title: String, description: String, buttonTitle: String, firstFAQ: FAQItem?, secondFAQ: FAQItem?, otherFAQ: VehicleFAQ?, usageInstructions: String?): BookingStartedStepFragment {
            val fragment = BookingStartedStepFragment()
            val args = Bundle()

            args.putString(ARGUMENT_ANIMATION, animation)

            // Bundle cannot hold a null Int, so a null image leaves the key absent instead.
            if (drawableImageResource != null) {
                args.putInt(ARGUMENT_IMAGE, drawableImageResource)
            }

            args.putString(ARGUMENT_TITLE, title)

            args.putString(ARGUMENT_DESCRIPTION, description)

            args.putString(ARGUMENT_BUTTON_TITLE, buttonTitle)

            args.putParcelable(ARGUMENT_FIRST_FAQ, firstFAQ)

            args.putParcelable(ARGUMENT_SECOND_FAQ, secondFAQ)

            args.putParcelable(ARGUMENT_OTHER_FAQ, otherFAQ)

            args.putString(ARGUMENT_USAGE_INSTRUCTIONS, usageInstructions)

            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments the fields stay null, so the views they fill are hidden.
        if (arguments == null) return
        mAnimation = arguments?.getString(ARGUMENT_ANIMATION)
        // getInt returns 0 for a missing key, so a fragment built with a null image ends up with
        // mImage = 0, not null.
        mImage = arguments?.getInt(ARGUMENT_IMAGE)
        mTitle = arguments?.getString(ARGUMENT_TITLE)
        mDescription = arguments?.getString(ARGUMENT_DESCRIPTION)
        mButtonTitle = arguments?.getString(ARGUMENT_BUTTON_TITLE)
        mFirstFAQ = arguments?.getParcelable(ARGUMENT_FIRST_FAQ)
        mSecondFAQ = arguments?.getParcelable(ARGUMENT_SECOND_FAQ)
        mOtherFAQ = arguments?.getParcelable(ARGUMENT_OTHER_FAQ)
        mUsageInstructions = arguments?.getString(ARGUMENT_USAGE_INSTRUCTIONS)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view: View = inflater.inflate(R.layout.fragment_booking_started_step, container, false)
        val animationView: LottieAnimationView = view.findViewById(R.id.animation_view)
        // The animation wins over the image: with a non-null mAnimation the image view is never
        // made visible.
        if (mAnimation != null) {
            animationView.cancelAnimation()
            // The helmet animation loads its image assets from this folder
            if (mAnimation == GRAB_HELMET_ANIMATION) animationView.imageAssetsFolder = "images"
            animationView.setAnimation(mAnimation)
            animationView.playAnimation()
        } else {
            animationView.visibility = View.GONE
        }

        // The check for 0 covers the missing-key case from onCreate. For example, if newInstance
        // gets animation = null and image = null, mImage is 0 and neither the animation nor the
        // image is shown.
        if(animationView.visibility == View.GONE && mImage != null && mImage != 0){
            val imageView: ImageView = view.findViewById(R.id.image_view)
            imageView.setImageResource(mImage as Int)
            imageView.visibility = View.VISIBLE
        }

        val title: TextView = view.findViewById(R.id.title)
        if(mTitle != null){
            title.text = mTitle
        }else{
            title.visibility = View.GONE
        }

        val description: TextView = view.findViewById(R.id.description)
        if(mDescription != null){
            description.text = mDescription
        }else{
            description.visibility = View.GONE
        }

        val doneButton: MaterialButton = view.findViewById(R.id.done_button)
        // With no button title the button is hidden, so onNextClicked can never fire from this
        // step.
        if(mButtonTitle != null){
            doneButton.text = mButtonTitle
            doneButton.setOnClickListener {
                listener?.onNextClicked()
            }
        }else{
            doneButton.visibility = View.GONE
        }


        val firstFAQ = view.findViewById<View>(R.id.first_faq)
        // The field is copied to a local so the click lambda keeps a non-null item.
        val firstFAQItem = mFirstFAQ
        if(firstFAQItem != null) {
            firstFAQ.visibility = View.VISIBLE
            // Each FAQ row reuses a layout whose text view has the id faq_title, so the lookup is
            // scoped to that row's view, not to the whole layout.
            val faqItemTitle : TextView = firstFAQ.findViewById(R.id.faq_title)
            faqItemTitle.text = firstFAQItem.title
            firstFAQ.setOnClickListener {
                listener?.onFAQItemClicked(firstFAQItem)
            }
        }else{
            firstFAQ?.visibility = View.GONE
        }


        val secondFAQ: View = view.findViewById(R.id.second_faq)
        val secondFAQItem = mSecondFAQ
        if(secondFAQItem != null) {
            secondFAQ.visibility = View.VISIBLE
            val faqItemTitle : TextView = secondFAQ.findViewById(R.id.faq_title)
            faqItemTitle.text = secondFAQItem.title
            secondFAQ.setOnClickListener {
                listener?.onFAQItemClicked(secondFAQItem)
            }
        }else{
            secondFAQ.visibility = View.GONE
        }

        val otherFAQ: View = view.findViewById(R.id.other_faq)
        // Only whether mOtherFAQ is non-null matters here. Its contents are neither shown nor
        // passed on, and the row text comes from a string resource.
        if(mOtherFAQ != null) {
            otherFAQ.visibility = View.VISIBLE
            val faqItemTitle : TextView = otherFAQ.findViewById(R.id.faq_title)
            faqItemTitle.text = getString(R.string.faq_others_button_title)
            otherFAQ.setOnClickListener {
                listener?.onOtherFAQItemClicked()
            }
        }else{
            otherFAQ.visibility = View.GONE
        }

        val usageInstructions: View = view.findViewById(R.id.usage_instructions)
        val usageInstructionsUrl = mUsageInstructions
        // The stored string is passed unchanged to the listener as the url. An empty string still
        // shows the row, since only null hides it.
        if(usageInstructionsUrl != null) {
            usageInstructions.visibility = View.VISIBLE
            val usageInstructionsTitle : TextView = usageInstructions.findViewById(R.id.faq_title)
            usageInstructionsTitle.text = getString(R.string.booking_started_usage_instructions_title)
            usageInstructions.setOnClickListener {
                listener?.onUsageInstructionsClicked(usageInstructionsUrl)
            }
        }else{
            usageInstructions.visibility = View.GONE
        }

        return view
    }


    /**
     * Host callbacks for the four kinds of tap. The FAQ and usage-instruction callbacks receive
     * the item or url captured when the view was built.
     */
    interface BookingStartedStepListener{
        fun onFAQItemClicked(faqItem: FAQItem)
        fun onOtherFAQItemClicked()
        fun onNextClicked()
        fun onUsageInstructionsClicked(url: String)
    }
}

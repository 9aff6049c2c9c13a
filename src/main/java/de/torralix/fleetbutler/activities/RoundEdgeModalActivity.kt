/*
 * Base for modal screens drawn in a shared layout with a rounded frame, a close button, and an
 * optional title, subtitle and secondary button that subclasses fill in through the setters. Each
 * setter looks up its view in R.layout.activity_round_edge_modal, so it works only after this
 * onCreate has set that content view. Closing by the close button ends in closeActivity, and up
 * navigation ends in finishActivity, which subclasses can override.
 */
package de.torralix.fleetbutler.activities

import android.app.Activity
import android.graphics.Outline
import android.os.Bundle
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageButton
import android.widget.TextView

import androidx.core.content.ContextCompat

import de.torralix.fleetbutler.R
import de.torralix.fleetbutler.helper.PrintHelper

abstract class RoundEdgeModalActivity: ModalActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_round_edge_modal)

        PrintHelper.setTransparentStatusBar(window)

        val frameLayout = findViewById<View>(R.id.frame_layout)

        // Rounded corner
        val curveRadius = 20f
        // The radius is in pixels. The outline reaches curveRadius below the view, so the bottom
        // corners fall outside it and only the top two show rounded. For example, a 400 px tall
        // view gets a rectangle from 0 to 420.
        frameLayout.outlineProvider = object: ViewOutlineProvider() {
            override fun getOutline(view: View?, outline: Outline?) {
                if (view == null || outline == null) return
                outline.setRoundRect(0, 0, view.width, (view.height + curveRadius).toInt(), curveRadius)
            }
        }
        // Without clipToOutline the outline would only shape the shadow and would not cut the
        // frame's content.
        frameLayout.clipToOutline = true

        val activity = this
        findViewById<View>(R.id.close).setOnClickListener { activity.closeActivity() }
    }

    fun closeActivity() {
        // Reports RESULT_CANCELED to any caller waiting on a result before finishing.
        setResult(Activity.RESULT_CANCELED)
        finishActivity()
    }

    /**
     * The frame takes the accent color, while the close icon and the title switch to the primary
     * color.
     */
    fun setAccentColorMode() {
        findViewById<View>(R.id.frame_layout).setBackgroundColor(ContextCompat.getColor(this, R.color.colorAccent))
        findViewById<ImageButton>(R.id.close).imageTintList = ContextCompat.getColorStateList(this, R.color.colorPrimary)

        findViewById<TextView>(R.id.title).setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
    }

    fun setModalTitle(title: String) {
        findViewById<TextView>(R.id.title).text = title
        // Setting a title also makes its view visible. Nothing in this class hides it again.
        findViewById<TextView>(R.id.title).visibility = View.VISIBLE
    }

    fun setModalSubtitle(subtitle: String, isEnabled: Boolean) {
        findViewById<TextView>(R.id.subtitle).text = subtitle
        findViewById<TextView>(R.id.subtitle).visibility = View.VISIBLE

        // A disabled subtitle stays visible but uses the disabled text color.
        val textColorResId = if (isEnabled) R.color.colorTextDark else R.color.colorTextDisabled
        val textColor = ContextCompat.getColor(this, textColorResId)
        findViewById<TextView>(R.id.subtitle).setTextColor(textColor)
    }

    fun setSecondaryButton(buttonTitle: String, onClickListener: View.OnClickListener) {
        findViewById<TextView>(R.id.secondary_button).text = buttonTitle
        findViewById<TextView>(R.id.secondary_button).visibility = View.VISIBLE
        findViewById<TextView>(R.id.secondary_button).setOnClickListener(onClickListener)
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up navigation closes like the close button but sets no result.
        finishActivity()
        return false
    }

    /**
     * Open so subclasses can add work on every close. The exit transition is applied right after
     * finish().
     */
    open fun finishActivity() {
        finish()
        overridePendingTransitionExit()
    }
}

/*
 * Base for modal screens that also follow the vehicle connection. onCreate sets a shared layout
 * whose frame gets rounded top corners, and wires its close button. Closing through the button or
 * through up navigation both run finishActivity, which subclasses may override; only the close
 * button first sets RESULT_CANCELED. setAccentColorMode switches the frame, close icon and title
 * to an inverted color scheme.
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

/**
 * RoundEdgeModalActivity for screens that also follow the vehicle connection.
 */
abstract class RoundEdgeModalBluetoothConnectionAwareActivity : ModalBluetoothConnectionAwareActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_round_edge_modal)

        PrintHelper.setTransparentStatusBar(window)

        val frameLayout = findViewById<View>(R.id.frame_layout)
        // The radius is given in pixels, since setRoundRect takes pixel values.
        val curveRadius = 20f
        frameLayout.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View?, outline: Outline?) {
                if (view == null || outline == null) return
                // The outline reaches curveRadius below the view's bottom, so clipping rounds only
                // the top corners. For example, a view 800 high gets a 820 high rectangle whose
                // lower corners fall outside the view.
                outline.setRoundRect(0, 0, view.width, (view.height + curveRadius).toInt(), curveRadius)
            }
        }
        // Without clipping the outline would shape only the shadow, not the drawn content.
        frameLayout.clipToOutline = true

        findViewById<View>(R.id.close).setOnClickListener { closeActivity() }
    }

    fun closeActivity() {
        // A caller waiting for a result sees a cancellation from the close button.
        setResult(Activity.RESULT_CANCELED)
        finishActivity()
    }

    fun setAccentColorMode() {
        // Finds views in the layout set by onCreate, so it works only after onCreate has run.
        findViewById<View>(R.id.frame_layout).setBackgroundColor(ContextCompat.getColor(this, R.color.colorAccent))
        findViewById<ImageButton>(R.id.close).imageTintList = ContextCompat.getColorStateList(this, R.color.colorPrimary)
        findViewById<TextView>(R.id.title).setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
    }

    override fun onSupportNavigateUp(): Boolean {
        finishActivity()
        return false
    }

    open fun finishActivity() {
        finish()
        overridePendingTransitionExit()
    }
}

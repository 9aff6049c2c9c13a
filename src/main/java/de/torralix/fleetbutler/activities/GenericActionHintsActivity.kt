/*
 * Shows a modal hint with a title, an icon, a description and two button titles, all taken from
 * intent extras. onCreate copies the five extras unchanged into a GenericActionHintsFragment
 * placed in container_frame. The public setResultAndFinish lets other code report one of the two
 * result codes and close. Callers compare the returned result code with the constants below.
 */
package de.torralix.fleetbutler.activities

import android.os.Bundle
import de.torralix.fleetbutler.R
import de.torralix.fleetbutler.fragments.GenericActionHintsFragment
import de.torralix.fleetbutler.helper.AnalyticsHelper

class GenericActionHintsActivity : RoundEdgeModalActivity() {

    companion object {
        /**
         * These values differ from Activity.RESULT_OK (-1) and RESULT_CANCELED (0), so a caller
         * can tell a button click from a plain cancel.
         */
        const val RESULT_PRIMARY_BUTTON_CLICKED = 11
        const val RESULT_SECONDARY_BUTTON_CLICKED = 22

        const val ARGUMENT_TITLE = "ARGUMENT_TITLE"
        const val ARGUMENT_ICON_DRAWABLE_ID = "ARGUMENT_ICON_DRAWABLE_ID"
        const val ARGUMENT_DESCRIPTION = "ARGUMENT_DESCRIPTION"
        const val ARGUMENT_PRIMARY_BUTTON_TITLE = "ARGUMENT_PRIMARY_BUTTON_TITLE"
        const val ARGUMENT_SECONDARY_BUTTON_TITLE = "ARGUMENT_SECONDARY_BUTTON_TITLE"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setAccentColorMode()

        val title = getIntent().getStringExtra(ARGUMENT_TITLE)
        // -1 stands for a missing icon extra and reaches the fragment as is.
        val iconResourceId = getIntent().getIntExtra(ARGUMENT_ICON_DRAWABLE_ID, -1)
        val description = getIntent().getStringExtra(ARGUMENT_DESCRIPTION)
        val firstButtonTitle = getIntent().getStringExtra(ARGUMENT_PRIMARY_BUTTON_TITLE)
        val secondButtonTitle = getIntent().getStringExtra(ARGUMENT_SECONDARY_BUTTON_TITLE)

        // savedInstanceState is not checked, so after recreation a new fragment replaces the one
        // the fragment manager restored.
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.container_frame, GenericActionHintsFragment.newInstance(
                    title,
                    iconResourceId,
                    description,
                    firstButtonTitle,
                    secondButtonTitle
                )
            )
            .commit()
    }

    /**
     * The result must be set before finishing, or the caller would not receive it.
     */
    fun setResultAndFinish(result: Int) {
        setResult(result)
        finishActivity()
    }

    override fun setScreenName() {
        AnalyticsHelper.trackCustomScreen(this, "generic_action_hints")
    }
}

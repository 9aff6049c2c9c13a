package de.torralix.fleetbutler.helper

import android.content.Intent

/**
 * Builds the system share sheet for plain text.
 */
object SharingHelper {

    @JvmStatic
    fun getShareSheetIntent(text: String?): Intent {
        val sendIntent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, text)
        }
        // With a null title, the system shows its default chooser heading.
        return Intent.createChooser(sendIntent, null)
    }
}

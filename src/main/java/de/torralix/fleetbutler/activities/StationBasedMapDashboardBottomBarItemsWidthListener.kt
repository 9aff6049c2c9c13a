package de.torralix.fleetbutler.activities

import android.view.View
import de.torralix.fleetbutler.extensions.setWidth
import java.util.concurrent.atomic.AtomicReference

/**
 * Sets the width of the buttons on the bottom bar of the [StationBasedMapDashboardActivity].
 *
 * @param bottomBar The root element of the bottom bar for layout change removal.
 * @param numberOfItems The number of bottom bar items. This is used to calculate the new width (total width/items).
 * @param listViewLayout The layout for the list menu item.
 * @param messagesViewLayout The layout for the messages menu item.
 * @param activity To lookup the [activity.mScanQrCodeButton].
 * @param favoritesViewLayout The layout for the favorite menu item.
 */
class StationBasedMapDashboardBottomBarItemsWidthListener(
    private val bottomBar: View,
    private val numberOfItems: AtomicReference<Int?>,
    private val listViewLayout: View,
    private val messagesViewLayout: View,
    private val activity: StationBasedMapDashboardActivity,
    private val favoritesViewLayout: View?,
) : View.OnLayoutChangeListener {

    /**
     * Splits the bar width evenly, e.g. 1080 px over 4 items gives 270 px per item; integer
     * division drops the remainder.
     */
    override fun onLayoutChange(
        v: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Remove the OnLayoutChangeListener immediately!
        bottomBar.removeOnLayoutChangeListener(this)

        // The listener is already removed at this point, so a null view means widths are not set
        // on this pass.
        if (v == null) return
        // numberOfItems must be set and non-zero before layout, or this throws.
        val width = v.width / numberOfItems.get()!!
        // The list and messages items always get the width, whatever their visibility, unlike the
        // scan and favorites items below.
        listViewLayout.setWidth(width)
        messagesViewLayout.setWidth(width)

        // We only want to change the width when it is visible
        activity.mScanQrCodeButton?.let {
            // Hidden buttons keep their width so they do not count in the layout.
            if (it.visibility == View.VISIBLE) {
                it.setWidth(width)
            }
        }
        // A null favorites layout is skipped just like a hidden one, so a bar without favorites
        // still works.
        favoritesViewLayout?.let {
            if (it.visibility == View.VISIBLE) {
                // The captured property is the same non-null view as it, so either reference sets
                // the same width.
                favoritesViewLayout.setWidth(width)
            }
        }
    }
}

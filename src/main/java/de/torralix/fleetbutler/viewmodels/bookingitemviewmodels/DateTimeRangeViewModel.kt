/*
 * Backs a list row showing a from/until Calendar pair; taps go to the callback with a flag saying
 * which end was tapped, and binding dims both titles and values when the range is disabled.
 */
package de.torralix.fleetbutler.viewmodels.bookingitemviewmodels

import androidx.databinding.ViewDataBinding
import de.torralix.fleetbutler.R
import de.torralix.fleetbutler.databinding.ItemDateTimeRangeBinding
import de.torralix.fleetbutler.viewmodels.ItemViewModel
import java.util.Calendar

class DateTimeRangeViewModel(
        val from: Calendar,
        val until: Calendar,
        val isEnabled: Boolean,
        private val onDateTimeFrameClick: (until: Boolean) -> Unit) : ItemViewModel {

    fun onClick(isUntilClicked: Boolean) {
        onDateTimeFrameClick(isUntilClicked)
    }

    override fun setDataBinding(dataBinding: ViewDataBinding) {
        // A binding of any other layout is ignored; otherwise all four views get alpha 1 when
        // enabled or 0.3 when disabled.
        val vdb = dataBinding as? ItemDateTimeRangeBinding ?: return
        if (isEnabled) {
            vdb.fromTitle.alpha = 1f
            vdb.from.alpha = 1f
            vdb.untilTitle.alpha = 1f
            vdb.until.alpha = 1f
        } else {
            vdb.fromTitle.alpha = 0.3f
            vdb.from.alpha = 0.3f
            vdb.untilTitle.alpha = 0.3f
            vdb.until.alpha = 0.3f
        }
    }

    override val layoutId = R.layout.item_date_time_range
    override val viewType = 1
}

/*
 * Backs a message row with a title and description; binding left-aligns both texts when
 * dismissable and centres them otherwise.
 */
package de.torralix.fleetbutler.viewmodels.bookingitemviewmodels

import android.view.Gravity
import android.view.View
import androidx.databinding.ViewDataBinding
import de.torralix.fleetbutler.R
import de.torralix.fleetbutler.databinding.ItemMessageBinding
import de.torralix.fleetbutler.viewmodels.ItemViewModel

class MessageViewModel(
        val title: String?,
        val description: String?,
        val isDismissable: Boolean = false) : ItemViewModel{

    override fun setDataBinding(dataBinding: ViewDataBinding) {
        val vdb = dataBinding as? ItemMessageBinding ?: return
        if (isDismissable) {
            vdb.title.gravity = Gravity.START
            vdb.message.gravity = Gravity.START
        } else {
            vdb.title.gravity = Gravity.CENTER
            vdb.message.gravity = Gravity.CENTER
        }
        // The listener receives the clicked view, which is the close control itself, so a tap sets
        // only that control to GONE while the title and message stay visible.
        vdb.close.setOnClickListener {
            it.visibility = View.GONE
        }
    }

    override val layoutId: Int = R.layout.item_message
    override val viewType = 2

}

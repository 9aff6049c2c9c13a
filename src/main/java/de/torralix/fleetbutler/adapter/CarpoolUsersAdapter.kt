/*
 * Shows the members of a carpool as RecyclerView rows on top of SinglePageAdapter, reading its
 * mEntries list and its item and options click listeners. Each bind first resets the option
 * button, info text and answer button to defaults, then adjusts them by the viewer's role given at
 * construction. A DRIVER viewer gets answer buttons and info labels for pending members. Any other
 * viewer only loses the options button on their own row or on rows without a phone number.
 */
package de.torralix.fleetbutler.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import de.torralix.fleetbutler.R
import de.torralix.fleetbutler.helper.PrintHelper
import de.torralix.fleetbutler_sdk.Api
import de.torralix.fleetbutler_sdk.models.CarpoolUser
import de.torralix.fleetbutler_sdk.models.EnumCarpoolUserRole

/**
 * Only the value DRIVER enables the request-handling controls; null and every other role take the
 * passenger branch.
 */
class CarpoolUsersAdapter(private val mCurrentCarpoolUserRole: EnumCarpoolUserRole?) :
    SinglePageAdapter<CarpoolUser, CarpoolUsersAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        internal val rootView: View? = view.findViewById(R.id.layout_carpool_user_item)
        internal val carpoolUserName: TextView? = view.findViewById(R.id.carpool_user_name)
        internal val carpoolUserRole: TextView? = view.findViewById(R.id.carpool_user_role)
        internal val carpoolUserMoreOptions: ImageButton? = view.findViewById(R.id.carpool_user_more_options)
        internal val carpoolUserInfo: TextView? = view.findViewById(R.id.carpool_user_info)
        internal val carpoolRequestAnswer: TextView? = view.findViewById(R.id.answer_button)
    }

    override fun onCreateEntryViewHolder(parent: ViewGroup): ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.list_entry_carpool_user, parent, false)
        return ViewHolder(v)
    }

    override fun onCreateLoadingViewHolder(parent: ViewGroup): ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.list_entry_loading, parent, false)
        return ViewHolder(v)
    }

    override fun onBindEntryViewHolder(holder: ViewHolder, position: Int) {
        val carpoolUser = mEntries[position]

        // Binding stops if the name view is missing, as in a holder wrapping the loading layout,
        // which keeps the assertion on the next line from throwing.
        val context = holder.carpoolUserName?.context ?: return

        holder.carpoolUserName!!.text = carpoolUser.name

        holder.carpoolUserRole?.visibility = View.GONE
        val roleName = PrintHelper.carpoolUserRole(context, carpoolUser.userRole)
        if (roleName != null) {
            holder.carpoolUserRole?.visibility = View.VISIBLE
            holder.carpoolUserRole?.text = roleName
        }

        // The defaults are restored on every bind because holders are recycled, so each role
        // branch below only changes what differs from them.
        holder.carpoolUserMoreOptions?.visibility = View.VISIBLE
        holder.carpoolUserInfo?.visibility = View.GONE
        holder.carpoolRequestAnswer?.visibility = View.GONE

        if (mCurrentCarpoolUserRole == EnumCarpoolUserRole.DRIVER) {

            when (carpoolUser.userRole) {
                EnumCarpoolUserRole.DRIVER -> {
                    // INVISIBLE rather than GONE keeps the button's space, so rows stay aligned
                    // with rows that show options.
                    holder.carpoolUserMoreOptions?.visibility = View.INVISIBLE
                }
                EnumCarpoolUserRole.PENDING_SINGLE_TRIP -> {
                    holder.carpoolUserMoreOptions?.visibility = View.INVISIBLE
                    holder.carpoolRequestAnswer?.visibility = View.VISIBLE
                    holder.carpoolRequestAnswer?.text = context.getString(R.string.carpool_details_answer_request_button)
                }
                // A pending member gets both the info label and the answer button, while a
                // single-trip request gets only the button.
                EnumCarpoolUserRole.PENDING -> {
                    holder.carpoolUserMoreOptions?.visibility = View.INVISIBLE
                    holder.carpoolUserInfo?.visibility = View.VISIBLE
                    holder.carpoolUserInfo?.text = context.getString(R.string.carpool_details_pending_passenger_info_label)
                    holder.carpoolRequestAnswer?.visibility = View.VISIBLE
                    holder.carpoolRequestAnswer?.text = context.getString(R.string.carpool_details_answer_request_button)
                }
                else -> {

                }
            }

            // The flag is a nullable Boolean, so null counts as false; when it is true this label
            // replaces the pending label set above, so a pending one-time member shows the
            // one-trip title.
            if (carpoolUser.isOneTimeTrip == true) {
                holder.carpoolUserInfo?.visibility = View.VISIBLE
                holder.carpoolUserInfo?.text = context.getString(R.string.carpool_join_one_trip_title)
            }
        } else {
            // No options for the current user's own entry or for users without a phone number
            if (Api.getInstance().currentUser?.id == carpoolUser.id ||
                (carpoolUser.phone.isNullOrBlank())
            ) {
                holder.carpoolUserMoreOptions?.visibility = View.INVISIBLE
            }
            holder.carpoolUserInfo?.visibility = View.GONE
            holder.carpoolRequestAnswer?.visibility = View.GONE
        }

        // Both listeners are set again on each bind and capture this user, so the callbacks
        // receive the user bound most recently.
        holder.carpoolUserMoreOptions?.setOnClickListener {
            mOnItemOptionsClickListener?.onItemOptionsClick(it, carpoolUser)
        }

        holder.rootView?.setOnClickListener {
            mOnItemClickListener?.onItemClick(it, carpoolUser)
        }
    }
}

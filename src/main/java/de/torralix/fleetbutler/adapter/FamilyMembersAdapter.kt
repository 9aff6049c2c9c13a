/*
 * Lists family members through SinglePageAdapter, which supplies mEntries and
 * mOnItemClickListener. Each row shows the member's name and a role line built from the relation
 * kind and any team benefits. It also has a more-options button that appears only on non-organizer
 * rows, and only when the signed-in user is the family organizer. Tapping that button reports the
 * view and the member to the item listener.
 */
package de.torralix.fleetbutler.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import de.torralix.fleetbutler.R
import de.torralix.fleetbutler_sdk.Api
import de.torralix.fleetbutler_sdk.models.EnumFamilyMemberRelationKind
import de.torralix.fleetbutler_sdk.models.FamilyMember

/**
 * RecyclerView adapter class to show family members
 */
class FamilyMembersAdapter(
    private val familyOrganizerId: Int?
) : SinglePageAdapter<FamilyMember, FamilyMembersAdapter.ViewHolder>() {

    override fun onCreateEntryViewHolder(parent: ViewGroup): ViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_entry_family_member, parent, false)
        return ViewHolder(v)
    }

    /**
     * Loading rows reuse the same ViewHolder; any id missing from that layout leaves its field
     * null.
     */
    override fun onCreateLoadingViewHolder(parent: ViewGroup): ViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_entry_loading, parent, false)
        return ViewHolder(v)
    }

    override fun onBindEntryViewHolder(holder: ViewHolder, position: Int) {
        // Binding stops here when the row root is not found, so none of the fields below are
        // touched.
        val context = holder.rootView?.context ?: return
        val familyMember = mEntries[position]
        holder.rootView.isClickable = false
        holder.memberName?.text = familyMember.fullName

        // Example: ORGANIZER with benefits "Gold" gives the organizer title followed by " (Gold)";
        // an unmatched kind with "Gold" gives just "(Gold)" with no leading space; blank or null
        // benefits add nothing.
        val stringBuilder = StringBuilder()
        when (familyMember.relationKind) {
            EnumFamilyMemberRelationKind.ORGANIZER -> stringBuilder.append(context.getString(R.string.family_sharing_organizer_role_title))
            EnumFamilyMemberRelationKind.MEMBER -> stringBuilder.append(context.getString(R.string.family_sharing_member_role_title))
            else -> {}
        }
        val teamMembershipBenefits = familyMember.teamMembershipBenefits
        if (!teamMembershipBenefits.isNullOrBlank()) {
            if (stringBuilder.isNotEmpty()) {
                stringBuilder.append(" ")
            }
            stringBuilder.append(String.format("(%s)", teamMembershipBenefits))
        }
        holder.memberInfo?.text = stringBuilder.toString()
        holder.memberInfo?.visibility = View.VISIBLE
        // Hidden first so a recycled row never keeps the button state of its previous member; only
        // the branch below can show it.
        holder.memberMoreOptions?.visibility = View.GONE

        if (familyMember.relationKind == EnumFamilyMemberRelationKind.ORGANIZER) {
            holder.memberMoreOptions?.visibility = View.GONE
        } else {
            // If no current user id is available, the button stays hidden from the reset above.
            val meId = Api.getInstance().currentUser?.id
            if (meId != null) {
                holder.memberMoreOptions?.visibility =
                    if (familyOrganizerId == meId) View.VISIBLE else View.GONE
            }
        }
        // Set on every bind so the callback carries this row's member; while the button is hidden
        // it cannot be tapped.
        holder.memberMoreOptions?.setOnClickListener {
            mOnItemClickListener?.onItemClick(it, familyMember)
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        internal val rootView: View? = itemView.findViewById(R.id.layout_family_member_item)
        internal val memberName: TextView? = itemView.findViewById(R.id.family_member_name)
        internal val memberInfo: TextView? = itemView.findViewById(R.id.family_member_info)
        internal val memberMoreOptions: ImageButton? = itemView.findViewById(R.id.member_more_options)
    }

}

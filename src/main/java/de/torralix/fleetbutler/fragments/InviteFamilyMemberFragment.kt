/*
 * Shows a family's invitation link and lets the user copy or share it. newInstance stores the
 * family as a parcelable argument, and onCreate reads it once into mFamily. Both click handlers
 * wired in onCreateView read the link from mFamily when tapped. Copying puts the link on the
 * clipboard and shows a success acknowledgement. Sharing builds a text from the selected team's
 * name and the link, then opens a share sheet.
 */
package de.torralix.fleetbutler.fragments

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment

import de.torralix.fleetbutler.R
import de.torralix.fleetbutler.helper.AcknowledgementHelper
import de.torralix.fleetbutler.helper.SharingHelper
import de.torralix.fleetbutler_sdk.Api
import de.torralix.fleetbutler_sdk.models.Family

/**
 * Fragment for the UI used to send invitation links for family members
 */
class InviteFamilyMemberFragment : Fragment() {

    // Properties
    private var mFamily: Family? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without arguments mFamily stays null, so the link text stays empty and both actions do
        // nothing when tapped.
        if (arguments == null) {
            return
        }
        mFamily = arguments?.getParcelable(ARGUMENT_FAMILY)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layout = inflater.inflate(R.layout.fragment_invite_family_member, container, false)

        val invitationLink = layout.findViewById<TextView>(R.id.copy_subtitle)
        invitationLink?.text = mFamily?.inviteUrl

        val copyAction = layout.findViewById<View>(R.id.invitation_frame)
        copyAction?.setOnClickListener {
            copyInvitationLink()
        }

        val mainAction = layout.findViewById<View>(R.id.main_action)
        mainAction?.setOnClickListener {
            shareInvitationLink()
        }

        return layout
    }

    /**
     * Copies the invitation link to the clipboard.
     *
     * Shows an acknowledgement in case of success.
     */
    private fun copyInvitationLink() {
        val invitationLink = mFamily?.inviteUrl ?: return // Nothing to share
        activity?.apply {
            val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
            val clip: ClipData = ClipData.newPlainText(getString(R.string.family_sharing_screen_title), invitationLink)
            // The acknowledgement appears only when the clipboard service was obtained, so no
            // success message shows if it is unavailable.
            if (clipboard != null) {
                clipboard.setPrimaryClip(clip)

                // Show feedback to the user
                AcknowledgementHelper.showAcknowledgement(
                    this as Activity,
                    getString(R.string.invite_family_link_copied_success_message),
                    duration = 3000,
                    alertContext = AcknowledgementHelper.EnumAlertContext.SUCCESS
                )
            }
        }
    }

    /**
     * Creates a share sheet intent for sharing the invitation link.
     */
    private fun shareInvitationLink() {
        val team = Api.getInstance().selectedTeam
        val invitationLink = mFamily?.inviteUrl

        // Both the selected team and the link are needed, because the sharing text embeds the team
        // name and the link, and otherwise the tap does nothing.
        if (team != null && invitationLink != null) {
            context?.apply {
                val sharingText = getString(R.string.invite_family_sharing_invitation_text, team.name, invitationLink)
                val sharingIntent = SharingHelper.getShareSheetIntent(sharingText)
                // SharingHelper may return no intent, in which case no activity is started.
                if (sharingIntent != null) {
                    startActivity(sharingIntent)
                }
            }
        }
    }

    companion object {

        // Arguments
        const val ARGUMENT_FAMILY = "ARGUMENT_FAMILY"

        /**
         * Creates a new instance for the given family
         */
        fun newInstance(family: Family?) =
            InviteFamilyMemberFragment().apply {
                // The family is stored under ARGUMENT_FAMILY so that onCreate can read it back,
                // including after the framework recreates the fragment with its arguments.
                arguments = Bundle().apply {
                    putParcelable(ARGUMENT_FAMILY, family)
                }
            }
    }
}

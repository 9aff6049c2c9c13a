/*
 * Shows the user's family-sharing group. On every resume or pull-to-refresh it fetches the Family
 * from Api into mFamily, then switches between an empty start state and a member list. mFamily is
 * the shared state read by every display method and by the invite action, so the screen reflects
 * the last successful fetch. Members appear in a RecyclerView whose adapter is built once and then
 * reused. Each row opens a popup menu whose delete entry asks for confirmation, calls the API and
 * refetches on success.
 */
package de.torralix.fleetbutler.activities

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import de.torralix.fleetbutler.R
import de.torralix.fleetbutler.adapter.FamilyMembersAdapter
import de.torralix.fleetbutler.api.BasicCallback
import de.torralix.fleetbutler.helper.AcknowledgementHelper
import de.torralix.fleetbutler.helper.AnalyticsHelper
import de.torralix.fleetbutler_sdk.Api
import de.torralix.fleetbutler_sdk.models.EmptyHash
import de.torralix.fleetbutler_sdk.models.Family
import de.torralix.fleetbutler_sdk.models.FamilyMember

class FamilySharingActivity : IndividualActivity() {

    /**
     * Replaced on every row click, so it holds only the most recently opened menu.
     */
    var popupMenu: PopupMenu? = null

    private lateinit var mStartLayout: View
    private lateinit var mActionsLayout: View
    private lateinit var mInviteMember: View
    private lateinit var mMembersLayout: View
    private lateinit var mFamilyBenefitsHintView: View
    private lateinit var mFamilyBenefitsHintText: TextView
    private lateinit var mFamilyMembersInviteInfoText: TextView
    internal lateinit var mRefreshLayout: SwipeRefreshLayout

    /**
     * Null until the first successful fetch; only the success callback assigns it.
     */
    internal var mFamily: Family? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_family_sharing)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        mStartLayout = findViewById(R.id.start_layout)
        mActionsLayout = findViewById(R.id.actions_layout)
        mMembersLayout = findViewById(R.id.members_list_layout)
        mInviteMember = findViewById(R.id.invite_member)
        mRefreshLayout = findViewById(R.id.swipe_refresh)
        mFamilyBenefitsHintView = findViewById(R.id.hint_family_benefits)
        mFamilyBenefitsHintText = findViewById(R.id.hint_family_benefits_text)
        mFamilyMembersInviteInfoText = findViewById(R.id.family_members_invite_info_text)

        findViewById<View>(R.id.main_action).setOnClickListener { showInviteMember() }
        mInviteMember.setOnClickListener { showInviteMember() }

        mRefreshLayout.setOnRefreshListener {
            refreshViews()
        }
    }

    override fun onResume() {
        super.onResume()
        refreshViews()
    }

    /**
     * Hides all three layouts and shows progress before the request, so stale content is not
     * visible while the fetch runs.
     */
    internal fun refreshViews() {
        hideStartState()
        showGlobalProgress()
        Api.getInstance().getFamily(
            this,
            object : BasicCallback<Family>(this) {
                override fun success(family: Family) {
                    super.success(family)
                    mFamily = family
                }

                // Redraws from whatever mFamily holds; if success did not run, that is the
                // previous value or still null.
                override fun finished() {
                    super.finished()
                    dismissGlobalProgress()
                    mRefreshLayout.isRefreshing = false
                    showStartState()
                }
            }
        )
    }

    internal fun showStartState() {
        // The list needs a non-null, non-empty members list; an organizer alone does not count, so
        // an organizer with zero members leads to the start state.
        if (mFamily?.members?.isNotEmpty() == true) {
            mStartLayout.visibility = View.GONE
            mActionsLayout.visibility = View.GONE
            showMembers()
            // Without an invite URL the invite row is hidden, since there is nothing to share.
            if (mFamily?.inviteUrl.isNullOrBlank()) {
                mInviteMember.visibility = View.GONE
            }
            handleShowingInviteDescription()
        } else {
            mStartLayout.visibility = View.VISIBLE
            mActionsLayout.visibility = View.VISIBLE
            // The refresh layout is hidden in this state, so pull-to-refresh is out of reach and
            // refetching happens through onResume or the invite action.
            mRefreshLayout.visibility = View.GONE

            handleShowingBenefitsDescription()
        }
    }

    private fun handleShowingBenefitsDescription() {
        if (mFamily?.benefitsDescription.isNullOrBlank()) {
            mFamilyBenefitsHintView.visibility = View.GONE
        } else {
            mFamilyBenefitsHintView.visibility = View.VISIBLE
            mFamilyBenefitsHintText.text = mFamily?.benefitsDescription
        }
    }

    private fun handleShowingInviteDescription() {
        // The invite text appears only when both the description and the URL are present; either
        // one blank hides it.
        if (mFamily?.inviteDescription.isNullOrBlank() || mFamily?.inviteUrl.isNullOrBlank()) {
            mFamilyMembersInviteInfoText.visibility = View.GONE
        } else {
            mFamilyMembersInviteInfoText.visibility = View.VISIBLE
            mFamilyMembersInviteInfoText.text = mFamily?.inviteDescription
        }
    }

    private fun hideStartState() {
        mStartLayout.visibility = View.GONE
        mActionsLayout.visibility = View.GONE
        mRefreshLayout.visibility = View.GONE
    }

    /**
     * Until a Family has loaded, a tap only starts a fetch and returns, so the user must tap again
     * to open the invite screen.
     */
    private fun showInviteMember() {
        val family = mFamily
        if (family == null) {
            refreshViews()
            return
        }

        val intent = Intent(this, InviteFamilyMemberActivity::class.java)
        // The Family object goes to the invite screen as an extra under this key, which that
        // screen must read back with the same name.
        intent.putExtra("ARGUMENT_FAMILY", family)
        // Brings an already running invite screen to the front instead of stacking a second one.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        startActivity(intent)
        overridePendingTransition(R.anim.slide_from_bottom, R.anim.hold)
    }

    private fun showMembers() {
        // The organizer comes first, then the members; for example, an organizer plus two members
        // gives three rows.
        val familyMembers: MutableList<FamilyMember> = ArrayList()
        mFamily?.organizer?.let { familyMembers.add(it) }
        mFamily?.members?.let { familyMembers.addAll(it) }

        mRefreshLayout.visibility = View.VISIBLE
        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)

        mMembersLayout.visibility = View.VISIBLE
        recyclerView.visibility = View.VISIBLE

        // The adapter is set up only on the first call, so the divider decoration is added once
        // and does not stack on later refreshes.
        var adapter = recyclerView.adapter as? FamilyMembersAdapter
        if (adapter == null) {
            recyclerView.itemAnimator = DefaultItemAnimator()
            val mLayoutManager = LinearLayoutManager(this)
            recyclerView.addItemDecoration(DividerItemDecoration(this, mLayoutManager.orientation))
            recyclerView.layoutManager = mLayoutManager

            // Read only when the adapter is created; later refreshes keep this first organizer id.
            val organizerId = mFamily?.organizer?.userId

            adapter = FamilyMembersAdapter(organizerId)
            adapter.applyEmptyState(recyclerView, findViewById(R.id.empty))
            recyclerView.adapter = adapter
        }

        // Set again on every call, replacing the previous listener on the reused adapter.
        adapter.setOnItemClickListener { view, familyMember ->
            popupMenu = PopupMenu(this, view)
            popupMenu?.menuInflater?.inflate(R.menu.menu_family_sharing_options, popupMenu?.menu)
            popupMenu?.setOnMenuItemClickListener { item ->
                familyMember?.let { onMenuItemSelected(item, it) }
                true
            }
            popupMenu?.show()
        }

        adapter.setEntries(familyMembers)
        adapter.reload(this, false)
    }

    private fun onMenuItemSelected(item: MenuItem, familyMember: FamilyMember) {
        when (item.itemId) {
            R.id.delete -> {
                MaterialAlertDialogBuilder(this, R.style.WhiteLabelAlertDialog)
                    .setTitle(getString(R.string.family_sharing_remove_family_member_confirmation_title))
                    .setMessage(getString(R.string.family_sharing_remove_family_member_confirmation_text, familyMember.fullName))
                    .setPositiveButton(getString(R.string.common_remove)) { _, _ ->
                        removeFamilyMember(familyMember)
                    }
                    .setNegativeButton(getString(R.string.common_cancel)) { dialog: DialogInterface, _ -> dialog.cancel() }
                    .show()
            }
        }
    }

    private fun removeFamilyMember(familyMember: FamilyMember) {
        // A member without an id returns here without sending any request.
        val id = familyMember.id ?: return

        Api.getInstance().removeFamilyMember(
            this,
            id.toString(),
            object: BasicCallback<EmptyHash>(this) {
                override fun success(t: EmptyHash) {
                    super.success(t)
                    // Refetches so the removed member drops out of the list before the success
                    // message appears.
                    refreshViews()
                    val acknowledgementText = getString(R.string.family_sharing_remove_family_member_acknowledgement_text)
                    AcknowledgementHelper.showAcknowledgement(
                        this@FamilySharingActivity,
                        acknowledgementText,
                        3000,
                        AcknowledgementHelper.EnumAlertContext.SUCCESS
                    )
                }
            }
        )
    }

    override fun onSupportNavigateUp(): Boolean {
        // Closes through the shared transition helper and returns false, so the default up
        // navigation is not used.
        overridePendingTransitionAndFinish()
        return false
    }

    override fun setScreenName() {
        AnalyticsHelper.trackCustomScreen(this, "family_sharing")
    }
}

/*
 * Lists login methods as buttons, one button for each LoginMethod, using the single-page list
 * support of its base adapter. The constructor passes the methods to setEntries and calls reload
 * right away, so the entries are in place as soon as the adapter exists. Binding colors each
 * button from the method's own hex colors and falls back to app colors when none are given. Taps
 * go to the base adapter's item click listener together with the chosen method.
 */
package de.torralix.fleetbutler.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton

import de.torralix.fleetbutler.R
import de.torralix.fleetbutler.helper.LoginMethodsHelper.LoginMethod

/**
 * bookingActions holds the login methods to show, and it is used only during initialization.
 */
class LoginMethodsAdapter(
    context: Context,
    bookingActions: List<LoginMethod>
) : SinglePageAdapter<LoginMethod, LoginMethodsAdapter.ViewHolder>() {
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal val loginMethodButton = itemView.findViewById<MaterialButton>(R.id.action_button)
    }

    init {
        loadData(context, bookingActions)
    }

    private fun loadData(
        context: Context,
        loginMethods: List<LoginMethod>
    ) {
        // The entries are set before reload runs, so the reload sees the given methods.
        setEntries(loginMethods)
        reload(context, false)
    }

    override fun onCreateEntryViewHolder(parent: ViewGroup): ViewHolder {
        // Create a new view.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_entry_button, parent, false)
        return ViewHolder(view)
    }

    /**
     * Loading rows use the same ViewHolder type as entry rows.
     */
    override fun onCreateLoadingViewHolder(parent: ViewGroup): ViewHolder {
        // Create a new view.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_entry_loading, parent, false)
        return ViewHolder(view)
    }

    override fun onBindEntryViewHolder(holder: ViewHolder, position: Int) {
        val loginMethod = mEntries[position]
        // Binding stops early if the button view was not found, so the row is left as it is.
        val context = holder.loginMethodButton?.context
                ?: // context is part of ui hierarchy - no crash
                return
        holder.loginMethodButton.text = loginMethod.title
        val bgColorHex = loginMethod.backgroundColorHex
        // A non-null color string must be in a form that Color.parseColor accepts, such as
        // "#RRGGBB" or "#AARRGGBB", because parseColor throws IllegalArgumentException on any
        // other string. A null color falls back to colorPrimary.
        if (bgColorHex != null) {
            holder.loginMethodButton.setBackgroundColor(Color.parseColor(bgColorHex))
        } else {
            holder.loginMethodButton.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary))
        }
        val textColorHex = loginMethod.textColorHex
        // The text color follows the same rule, and a null value falls back to colorTextDark.
        if (textColorHex != null) {
            holder.loginMethodButton.setTextColor(Color.parseColor(textColorHex))
        } else {
            holder.loginMethodButton.setTextColor(ContextCompat.getColor(context, R.color.colorTextDark))
        }
        // The listener is read when the button is clicked, not when it is bound, so a listener set
        // after binding still receives taps for this row's method.
        holder.loginMethodButton.setOnClickListener { view ->
            if (mOnItemClickListener != null) {
                mOnItemClickListener!!.onItemClick(view, loginMethod)
            }
        }
    }
}

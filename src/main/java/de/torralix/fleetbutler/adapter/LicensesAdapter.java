/*
 * Lists third-party licenses in a single-page list. Each row shows one display name, and a tap
 * passes the whole license object to the item click listener.
 */
package de.torralix.fleetbutler.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.torralix.fleetbutler.R;
import de.torralix.fleetbutler.helper.LicenseHelper;

public class LicensesAdapter extends SinglePageAdapter<LicenseHelper.ThirdPartyLicense, LicensesAdapter.ViewHolder> {


    @Override
    protected ViewHolder onCreateEntryViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_entry_third_party_license, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected ViewHolder onCreateLoadingViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_entry_loading, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindEntryViewHolder(ViewHolder holder, int position) {
        final LicenseHelper.ThirdPartyLicense license = mEntries.get(position);

        // Prefer the library name, fall back to the license name
        String displayName = !TextUtils.isEmpty(license.libraryName) ? license.libraryName : license.name;

        holder.name.setText(displayName);

        // Every row is clickable here; a tap is dropped only while no item click listener is
        // registered.
        holder.licenseLayout.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, license);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final View licenseLayout;
        final TextView name;

        ViewHolder(View view) {
            super(view);

            licenseLayout = view.findViewById(R.id.layout_license);
            name = view.findViewById(R.id.name);
        }
    }
}

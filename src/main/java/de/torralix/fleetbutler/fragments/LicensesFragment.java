/*
 * Lists licenses from LicenseHelper in a RecyclerView backed by a LicensesAdapter. The fragment
 * wires up dividers, a scroll listener and an empty-state view before loading data. Tapping an
 * entry with a license URL opens that URL through WebRoutesHelper.
 */
package de.torralix.fleetbutler.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.torralix.fleetbutler.R;
import de.torralix.fleetbutler.adapter.LicensesAdapter;
import de.torralix.fleetbutler.helper.LicenseHelper;
import de.torralix.fleetbutler.helper.WebRoutesHelper;

public class LicensesFragment extends Fragment {

    public LicensesFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.layout_recycler_view_and_empty_state, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);

        final LicensesAdapter adapter = new LicensesAdapter();

        // create an empty adapter and add it to the recycler view
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        // This manager is used only to read an orientation for the divider; a separate
        // LinearLayoutManager is what gets passed to applyScrollListener below.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), layoutManager.getOrientation()));

        // what happens when an item is clicked
        adapter.setOnItemClickListener((view1, item) -> {
            // TextUtils.isEmpty also covers a null URL, so entries without a link do nothing when
            // tapped.
            if (!TextUtils.isEmpty(item.licenseUrl)) {
                WebRoutesHelper.openUrlInChromeTab(getContext(), item.licenseUrl, false, false);
            }
        });


        // scroll listener and empty state view shown when there are no entries
        TextView empty = view.findViewById(R.id.empty);
        // A fresh LinearLayoutManager is created here rather than reusing the one above.
        adapter.applyScrollListener(recyclerView, new LinearLayoutManager(getContext()));
        adapter.applyEmptyState(recyclerView, empty);

        // fill data
        if (getContext() != null) {
            // Without a context no entries are set or reloaded, and the list stays empty.
            adapter.setEntries(LicenseHelper.getAllLicenses(getContext()));
            adapter.reload(getContext(), false);
        }

        return view;
    }
}

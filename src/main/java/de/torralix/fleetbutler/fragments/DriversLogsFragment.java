/*
 * Shows the driver's log entries of one booking in a paged, pull-to-refresh list and lets the user
 * reclassify an entry as drive home, official or personal. The booking travels in the fragment
 * arguments, is read in onCreate and is handed to a new DriversLogsAdapter in onCreateView.
 * Tapping a row opens the context menu; onCreateContextMenu remembers the tapped entry and
 * onContextItemSelected turns the chosen item into a kind for updateDriversLog. An official kind
 * first needs a purpose from a dialog, which calls updateDriversLog again; the change is applied
 * locally and then sent through Api.
 */
package de.torralix.fleetbutler.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import de.torralix.fleetbutler.R;
import de.torralix.fleetbutler.adapter.DriversLogsAdapter;
import de.torralix.fleetbutler.api.BasicCallback;
import de.torralix.fleetbutler_sdk.Api;
import de.torralix.fleetbutler_sdk.models.Booking;
import de.torralix.fleetbutler_sdk.models.DriversLog;
import de.torralix.fleetbutler_sdk.models.EnumDriversLogKind;

public class DriversLogsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Bundle key under which newInstance stores the booking and onCreate reads it back.
     */
    private static final String ARGUMENT_BOOKING = "ARGUMENT_BOOKING";

    private DriversLogsAdapter mDriversLogsAdapter;
    private Booking mBooking;
    /**
     * Entry whose context menu is open; set in onCreateContextMenu and used by
     * onContextItemSelected, since the menu callback receives only the MenuItem.
     */
    private DriversLog mContextMenuDriversLog;

    /**
     * Passing the booking through the arguments Bundle lets it be restored when the framework
     * re-creates the fragment.
     */
    public static DriversLogsFragment newInstance(Booking booking) {
        DriversLogsFragment fragment = new DriversLogsFragment();

        Bundle args = new Bundle();
        args.putParcelable(ARGUMENT_BOOKING, booking);
        fragment.setArguments(args);
        return fragment;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments mBooking stays null, and the adapter is then built with a null
        // booking.
        if (getArguments() != null)
            mBooking = getArguments().getParcelable(ARGUMENT_BOOKING);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_drivers_logs, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);

        // A new adapter is made on each view creation and replaces the field, so the menu and
        // refresh handlers act on the list currently shown.
        mDriversLogsAdapter = new DriversLogsAdapter(mBooking);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mDriversLogsAdapter);
        // A row click opens the activity's context menu for that row's view; the entry is later
        // read from the view's tag, not from the lambda's driversLog argument.
        mDriversLogsAdapter.setOnItemClickListener((view1, driversLog) -> {
            if (getActivity() != null) getActivity().openContextMenu(view1);
        });
        mDriversLogsAdapter.applyScrollListener(recyclerView, new LinearLayoutManager(getContext()));
        // The adapter is handed this fragment as its context-menu listener; onCreateContextMenu
        // below expects views tagged with a DriversLog under R.id.drivers_log_kind.
        mDriversLogsAdapter.setOnCreateContextMenuListener(this);

        TextView emptyView = view.findViewById(R.id.empty);
        emptyView.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        mDriversLogsAdapter.applyEmptyState(recyclerView, emptyView);

        SwipeRefreshLayout mSwipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // The refresh spinner is stopped each time the adapter reports a loaded page.
        mDriversLogsAdapter.setOnPageLoadedListener((list, page) -> mSwipeRefreshLayout.setRefreshing(false));

        return view;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        if (getActivity() == null) return;
        // Cleared first so that a view without a DriversLog tag leaves no stale entry from an
        // earlier menu; onContextItemSelected then does nothing.
        mContextMenuDriversLog = null;
        Object tag = v.getTag(R.id.drivers_log_kind);
        if (tag instanceof DriversLog) mContextMenuDriversLog = (DriversLog) tag;
        menu.setHeaderTitle(getString(R.string.drivers_logs_choose_type_title));
        getActivity().getMenuInflater().inflate(R.menu.drivers_log, menu);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Returning true marks the selection as handled even when no entry was captured, so the
        // item is not passed on.
        if (mContextMenuDriversLog == null)
            return true;

        EnumDriversLogKind newKind = null;
        switch (item.getItemId()) {
            case R.id.action_set_kind_drive_home:
                newKind = EnumDriversLogKind.DRIVE_HOME;
                break;
            case R.id.action_set_kind_official:
                newKind = EnumDriversLogKind.OFFICIAL;
                break;
            case R.id.action_set_kind_personal:
                newKind = EnumDriversLogKind.PERSONAL;
                break;
        }

        // Menu ids other than the three kinds fall back to the default handling.
        if (newKind == null)
            return super.onContextItemSelected(item);

        // The null purpose matters: for OFFICIAL it makes updateDriversLog open the purpose dialog
        // instead of saving, while the other kinds are saved at once.
        updateDriversLog(mContextMenuDriversLog, newKind, null);
        // The dialog's listeners hold their own reference to the entry, so clearing the field here
        // does not cancel a pending official update.
        mContextMenuDriversLog = null;
        return true;
    }

    private void updateDriversLog(DriversLog driversLog, EnumDriversLogKind kind, String purpose) {
        // Entries without a server id cannot be addressed in the update call and are left
        // unchanged, as they are when the fragment is detached.
        if (driversLog.id == null || getContext() == null)
            return;

        // An official trip needs a purpose: the dialog is pre-filled with the entry's current
        // purpose and, on confirm, calls back in with non-empty text. For example, choosing
        // official on an entry whose purpose is "Client visit" shows that text, and confirming
        // re-enters here with purpose set, so this branch is skipped.
        if (kind == EnumDriversLogKind.OFFICIAL && purpose == null) {
            openEnterPurposeDialog(driversLog.purpose, driversLog);
            return;
        }

        // The entry is changed and the list redrawn before the request is sent, so the new kind
        // shows immediately; for DRIVE_HOME and PERSONAL the purpose is set to null.
        driversLog.incomplete = false;
        driversLog.purpose = purpose;
        driversLog.kind = kind;
        mDriversLogsAdapter.notifyDataSetChanged();

        Api.ParamsForUpdateDriversLogBuilder builder = new Api.ParamsForUpdateDriversLogBuilder();
        builder.setKind(kind);
        builder.setPurpose(purpose);
        // The anonymous BasicCallback subclass adds no handling of its own, so no result of the
        // request is applied by this fragment.
        Api.getInstance().updateDriversLog(getContext(), driversLog.id, builder, new BasicCallback<DriversLog>(getContext()) {});
    }

    private void openEnterPurposeDialog(String prefillText, DriversLog driversLog) {
        if (getContext() == null)
            return;

        // Created in code and used as the dialog's whole custom view; appending places the cursor
        // after the pre-filled text.
        EditText purposeEditText = new EditText(getContext());
        if (prefillText != null)
            purposeEditText.append(prefillText);

        // The positive button gets a null listener here; its real listener is attached when the
        // dialog is shown, so a click on empty input can keep the dialog open instead of closing
        // it.
        AlertDialog alertDialog = new MaterialAlertDialogBuilder(getContext(), R.style.WhiteLabelAlertDialog)
                .setTitle(R.string.drivers_logs_purpose_label)
                .setMessage(R.string.drivers_logs_purpose_info_text)
                .setView(purposeEditText)
                .setPositiveButton(android.R.string.ok, null)
                .create();
        alertDialog.setOnShowListener(getOnShowListenerPurposeDialog(purposeEditText, driversLog));
        alertDialog.show();
    }

    private DialogInterface.OnShowListener getOnShowListenerPurposeDialog(EditText purposeEditText, DriversLog driversLog) {
        return dialogInterface -> {
            // AlertDialog returns its buttons only once the dialog is shown, which is why the
            // listener is attached in onShow.
            Button button = ((AlertDialog) dialogInterface).getButton(AlertDialog.BUTTON_POSITIVE);
            button.setOnClickListener(getOnClickListenerPurposeDialogPositiveButton(dialogInterface, purposeEditText, driversLog));
        };
    }

    private View.OnClickListener getOnClickListenerPurposeDialogPositiveButton(DialogInterface dialogInterface, EditText purposeEditText, DriversLog driversLog) {
        return (v -> {
            // Empty text shows an error on the field and keeps the dialog open; only the empty
            // string is rejected, so whitespace-only text is accepted.
            if (purposeEditText.getText().toString().isEmpty()) {
                purposeEditText.setError(getString(R.string.drivers_logs_purpose_required_error));
            } else {
                // Passing a non-null purpose makes updateDriversLog skip the dialog branch and
                // save the entry.
                updateDriversLog(driversLog, EnumDriversLogKind.OFFICIAL, purposeEditText.getText().toString());
                dialogInterface.dismiss();
            }
        });
    }

    @Override
    public void onRefresh() {
        // Without a Context nothing is reloaded, and the spinner is not stopped by this method.
        if (getContext() != null)
            mDriversLogsAdapter.reload(getContext(), false);
    }
}

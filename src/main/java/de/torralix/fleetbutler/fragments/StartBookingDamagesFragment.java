/*
 * Shows the damages recorded for one booking in a swipe-to-refresh list, and lets the user open a
 * damage or create a new one. The booking comes from the fragment arguments in onCreate. It is
 * then handed to the adapter built in onCreateView and to both screens this fragment launches. A
 * pull on the list and a successful return from the create screen both go through refreshList,
 * which reloads the adapter. The spinner stops when the adapter reports a loaded page.
 */
package de.torralix.fleetbutler.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import de.torralix.fleetbutler.R;
import de.torralix.fleetbutler.activities.BaseActivity;
import de.torralix.fleetbutler.activities.DamageDetailsActivity;
import de.torralix.fleetbutler.activities.DeprecatedCreateDamageActivity;
import de.torralix.fleetbutler.adapter.SimpleDamagesAdapter;
import de.torralix.fleetbutler_sdk.models.Booking;

public class StartBookingDamagesFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Registered as a field initializer so it exists before the fragment is created, which
     * registerForActivityResult requires. A RESULT_OK from the create screen reloads the list,
     * while any other result leaves it as it is.
     */
    private final ActivityResultLauncher<Intent> mCreateDamageActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if(result.getResultCode() == Activity.RESULT_OK) {
                    refreshList();
                }
            }
    );

    /**
     * Key for the booking in the arguments bundle, and also the extra name used when starting the
     * create screen.
     */
    private static final String ARGUMENT_BOOKING = "ARGUMENT_BOOKING";

    /**
     * Stays null if the fragment was created without arguments, and is then passed as null to the
     * adapter and to both launched screens.
     */
    private Booking mBooking;

    private SimpleDamagesAdapter mSimpleDamagesAdapter;

    public StartBookingDamagesFragment() {
        // Required empty public constructor
    }

    /**
     * Use this instead of the constructor: the booking goes into the arguments bundle, so it is
     * still there when the system recreates the fragment.
     */
    public static StartBookingDamagesFragment newInstance(Booking booking) {
        StartBookingDamagesFragment fragment = new StartBookingDamagesFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARGUMENT_BOOKING, booking);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() == null) {
            return;
        }

        mBooking = getArguments().getParcelable(ARGUMENT_BOOKING);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_start_booking_damages, container, false);

        RecyclerView recyclerView = v.findViewById(R.id.recycler_view);
        // A new adapter is built each time the view is created, bound to the booking read in
        // onCreate, which runs before onCreateView.
        mSimpleDamagesAdapter = new SimpleDamagesAdapter(mBooking);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        recyclerView.setAdapter(mSimpleDamagesAdapter);
        // This layout manager only supplies the orientation for the divider and is never attached
        // to the list.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());

        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), linearLayoutManager.getOrientation()));

        // Opens the details screen for the tapped damage with both damage and booking as extras.
        // Nothing happens if the fragment is no longer attached to an activity.
        mSimpleDamagesAdapter.setOnItemClickListener((view, item) -> {
            Intent intent = new Intent(getContext(), DamageDetailsActivity.class);
            intent.putExtra("ARGUMENT_DAMAGE", item);
            intent.putExtra("ARGUMENT_BOOKING", mBooking);
            BaseActivity baseActivity = (BaseActivity) getActivity();
            if(baseActivity != null) {
                baseActivity.startActivity(intent);
                baseActivity.overridePendingTransition(R.anim.slide_from_right, R.anim.hold);
            }
        });

        TextView emptyView = v.findViewById(R.id.empty);

        // The adapter gets its own new LinearLayoutManager here, separate from the one created
        // above.
        mSimpleDamagesAdapter.applyScrollListener(recyclerView, new LinearLayoutManager(getContext()));
        mSimpleDamagesAdapter.applyEmptyState(recyclerView, emptyView);
        SwipeRefreshLayout swipeRefreshLayout = v.findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(this);
        // Clears the spinner on every loaded page, whether the load came from a pull or from the
        // create screen returning.
        mSimpleDamagesAdapter.setOnPageLoadedListener((damagesCollection, page) -> swipeRefreshLayout.setRefreshing(false));

        TextView addButton = v.findViewById(R.id.add);
        // getContext is null once the fragment is detached, and the button is then left without
        // its leading icon.
        if(getContext() != null) {
            addButton.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getContext(), R.drawable.ic_add_accent_circular), null, null, null);
        }
        addButton.setOnClickListener(view -> {
            Intent intent = new Intent(getContext(), DeprecatedCreateDamageActivity.class);
            intent.putExtra(ARGUMENT_BOOKING, mBooking);
            BaseActivity baseActivity = (BaseActivity) getActivity();
            // The launcher is used instead of startActivity so that the result callback above can
            // refresh the list.
            if(baseActivity != null && mCreateDamageActivityResultLauncher != null) {
                mCreateDamageActivityResultLauncher.launch(intent);
                baseActivity.overridePendingTransition(R.anim.slide_from_right, R.anim.hold);
            }
        });


        return v;
    }

    /**
     * Skipped when the fragment has no context, so a result that arrives after detaching does not
     * reload anything.
     */
    private void refreshList() {
        if(getContext() != null) {
            mSimpleDamagesAdapter.reload(getContext(), false);
        }
    }


    /**
     * Called by the swipe layout when the user pulls the list down.
     */
    @Override
    public void onRefresh() {
        refreshList();
    }
}

/*
 * Lets the user rate a booking's cleanliness by choosing one of three cards and then sends the
 * choice to the server. Each card click maps the card to an EnumCleanness value, stores it and
 * repaints all three cards so only the chosen one is highlighted. The selection is saved in the
 * instance state, read back in onCreateView and repainted in onResume by clicking the matching
 * card again. The rate button calls Api.updateCleanness for the booking id from the arguments,
 * shows the host's progress indicator while the call runs, and finishes the activity when the
 * callback's finished() runs.
 */
package de.torralix.fleetbutler.fragments;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import de.torralix.fleetbutler.R;
import de.torralix.fleetbutler.activities.CleanlinessActivity;
import de.torralix.fleetbutler.api.BasicCallback;
import de.torralix.fleetbutler_sdk.Api;
import de.torralix.fleetbutler_sdk.models.EmptyHash;
import de.torralix.fleetbutler_sdk.models.EnumCleanness;

public class StartBookingCleanlinessFragment extends Fragment {

    /**
     * Instance-state key for the current selection.
     */
    private static final String SELECTED_CLEANLINESS_KEY = "SELECTED_CLEANLINESS_KEY";
    public static final String ARGUMENT_BOOKING_ID = "ARGUMENT_BOOKING_ID";

    /**
     * Stays null when the fragment has no arguments, and the rate button then does nothing.
     */
    private Integer mBookingId;

    /**
     * Null until a card is chosen or a saved value is restored.
     */
    private EnumCleanness mSelectedCleanliness;

    private View mDirtyFrame;
    private ImageView mDirtyImage;
    private TextView mDirtyText;

    private View mNormalFrame;
    private ImageView mNormalImage;
    private TextView mNormalText;

    private View mCleanFrame;
    private ImageView mCleanImage;
    private TextView mCleanText;

    /**
     * The accent colour fills the selected card and tints the text of the unselected cards.
     */
    protected int mDeselectedViewColor;
    /**
     * The primary colour used as the background of the unselected cards.
     */
    protected int mBackgroundColor;

    /**
     * bookingId is unboxed by putInt, so it must not be null.
     */
    public static StartBookingCleanlinessFragment newInstance(Integer bookingId) {
        StartBookingCleanlinessFragment fragment = new StartBookingCleanlinessFragment();
        Bundle args = new Bundle();
        args.putInt(ARGUMENT_BOOKING_ID, bookingId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() == null) {
            return;
        }
        mBookingId = getArguments().getInt(ARGUMENT_BOOKING_ID);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_start_booking_cleanliness, container, false);

        // The restored value is only stored here; the cards are painted later in onResume, once
        // the views exist.
        if (savedInstanceState != null) {
            mSelectedCleanliness = (EnumCleanness) savedInstanceState.getSerializable(SELECTED_CLEANLINESS_KEY);
        }

        mDirtyFrame = view.findViewById(R.id.frame_dirty);
        mDirtyFrame.setOnClickListener(getOnCleanlinessClickListener());
        mNormalFrame = view.findViewById(R.id.frame_normal);
        mNormalFrame.setOnClickListener(getOnCleanlinessClickListener());
        mCleanFrame = view.findViewById(R.id.frame_clean);
        mCleanFrame.setOnClickListener(getOnCleanlinessClickListener());

        mDirtyImage = view.findViewById(R.id.dirty);
        mNormalImage = view.findViewById(R.id.normal);
        mCleanImage = view.findViewById(R.id.clean);

        mDirtyText = view.findViewById(R.id.dirty_text);
        mNormalText = view.findViewById(R.id.normal_text);
        mCleanText = view.findViewById(R.id.clean_text);

        view.findViewById(R.id.rate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Context context = getContext();
                // Does nothing when detached or when no booking id was supplied.
                if (context == null || mBookingId == null) {
                    return;
                }
                showGlobalProgress();

                // Sends the current selection for this booking.
                Api.getInstance().updateCleanness(
                        context,
                        mBookingId,
                        new Api.ParamsForUpdateCleannessBuilder().setCleanness(mSelectedCleanliness),
                        new BasicCallback<EmptyHash>(context) {
                            // The progress indicator is dismissed and the activity closed in
                            // finished().
                            @Override
                            public void finished() {
                                super.finished();
                                dismissGlobalProgress();
                                // The fragment may be detached by the time the callback runs, so
                                // the activity can be null.
                                Activity activity = getActivity();
                                if (activity != null) {
                                    activity.finish();
                                }
                            }
                        });
            }
        });

        return view;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Colours are resolved on attach, before onCreateView paints any card.
        mDeselectedViewColor = ContextCompat.getColor(context, R.color.colorAccent);
        mBackgroundColor = ContextCompat.getColor(context, R.color.colorPrimary);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mSelectedCleanliness != null) {
            View view = getViewForCleanliness(mSelectedCleanliness);
            if (view != null) {
                // performClick goes through the card's click listener, so the selection is
                // re-stored and all three cards are repainted to match it.
                view.performClick();
            }
        }
    }

    private View.OnClickListener getOnCleanlinessClickListener() {
        // One listener is created for each card; it works out the card's value from the clicked
        // view.
        return v -> selectCleanliness(getCleanlinessForView(v));
    }

    private void selectCleanliness(EnumCleanness cleanliness) {
        mSelectedCleanliness = cleanliness;
        updateCleanlinessUI(cleanliness);
    }

    /**
     * Maps dirty to BAD, normal to NORMAL and clean to GOOD; any other view gives null.
     */
    private EnumCleanness getCleanlinessForView(View view) {
        if (view.equals(mDirtyFrame)) {
            return EnumCleanness.BAD;
        } else if (view.equals(mNormalFrame)) {
            return EnumCleanness.NORMAL;
        } else if (view.equals(mCleanFrame)) {
            return EnumCleanness.GOOD;
        }
        return null;
    }

    /**
     * The reverse of getCleanlinessForView. cleanness must be non-null, because equals is called
     * on it.
     */
    private View getViewForCleanliness(EnumCleanness cleanness) {
        if (cleanness.equals(EnumCleanness.BAD)) {
            return mDirtyFrame;
        } else if (cleanness.equals(EnumCleanness.NORMAL)) {
            return mNormalFrame;
        } else if (cleanness.equals(EnumCleanness.GOOD)) {
            return mCleanFrame;
        }
        return null;
    }

    /**
     * Repaints all three cards for every selection, so no previous highlight is left behind.
     */
    private void updateCleanlinessUI(EnumCleanness cleanness) {
        View selectedView = getViewForCleanliness(cleanness);
        if (selectedView == null) {
            return;
        }
        // Each case gives the chosen card a white icon and white text on an accent background. The
        // other two cards get accent icons and accent text on the primary background.
        switch (selectedView.getId()) {
            case R.id.frame_clean: {
                mCleanImage.setImageResource(R.drawable.ic_superclean_white_24dp);
                mCleanText.setTextColor(Color.WHITE);
                ((CardView) mCleanFrame).setCardBackgroundColor(mDeselectedViewColor);
                mDirtyImage.setImageResource(R.drawable.ic_dirty_accent_24dp);
                mNormalImage.setImageResource(R.drawable.ic_clean_accent_24dp);
                mDirtyText.setTextColor(mDeselectedViewColor);
                mNormalText.setTextColor(mDeselectedViewColor);
                ((CardView) mDirtyFrame).setCardBackgroundColor(mBackgroundColor);
                ((CardView) mNormalFrame).setCardBackgroundColor(mBackgroundColor);
                break;
            }
            case R.id.frame_normal: {
                mNormalImage.setImageResource(R.drawable.ic_clean_white_24dp);
                mNormalText.setTextColor(Color.WHITE);
                ((CardView) mNormalFrame).setCardBackgroundColor(mDeselectedViewColor);
                mDirtyImage.setImageResource(R.drawable.ic_dirty_accent_24dp);
                mCleanImage.setImageResource(R.drawable.ic_superclean_accent_24dp);
                mDirtyText.setTextColor(mDeselectedViewColor);
                mCleanText.setTextColor(mDeselectedViewColor);
                ((CardView) mDirtyFrame).setCardBackgroundColor(mBackgroundColor);
                ((CardView) mCleanFrame).setCardBackgroundColor(mBackgroundColor);
                break;
            }
            case R.id.frame_dirty: {
                mDirtyImage.setImageResource(R.drawable.ic_dirty_white_24dp);
                mDirtyText.setTextColor(Color.WHITE);
                ((CardView) mDirtyFrame).setCardBackgroundColor(mDeselectedViewColor);
                mNormalImage.setImageResource(R.drawable.ic_clean_accent_24dp);
                mCleanImage.setImageResource(R.drawable.ic_superclean_accent_24dp);
                mNormalText.setTextColor(mDeselectedViewColor);
                mCleanText.setTextColor(mDeselectedViewColor);
                ((CardView) mNormalFrame).setCardBackgroundColor(mBackgroundColor);
                ((CardView) mCleanFrame).setCardBackgroundColor(mBackgroundColor);
                break;
            }
        }
    }

    private void showGlobalProgress() {
        // Does nothing unless the host is a CleanlinessActivity.
        if (getActivity() instanceof CleanlinessActivity) {
            ((CleanlinessActivity) getActivity()).showGlobalProgress();
        }
    }

    private void dismissGlobalProgress() {
        // Does nothing unless the host is a CleanlinessActivity.
        if (getActivity() instanceof CleanlinessActivity) {
            ((CleanlinessActivity) getActivity()).dismissGlobalProgress();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the selection, which may be null, so onCreateView can restore it.
        outState.putSerializable(SELECTED_CLEANLINESS_KEY, mSelectedCleanliness);
    }
}

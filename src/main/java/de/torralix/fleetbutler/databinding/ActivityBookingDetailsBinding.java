/*
 * Declares the view-holding half of the data binding for the booking details layout: final
 * references to its views, a bindable BookingViewModel slot, and static factories that inflate or
 * bind activity_booking_details. Every factory ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with that layout id, so the data binding library chooses the concrete
 * object returned, not this class. A subclass supplies setViewModel and writes mViewModel, which
 * getViewModel only reads back.
 */
package de.torralix.fleetbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.maps.MapView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.ncorti.slidetoact.SlideToActView;

import de.torralix.fleetbutler.R;
import de.torralix.fleetbutler.viewmodels.BookingViewModel;

/**
 * Field order must match the argument order a subclass passes to the constructor; every field is
 * final, so views cannot be swapped after binding.
 */
public abstract class ActivityBookingDetailsBinding extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final Button bookingActionButton;

    @NonNull
    public final RecyclerView bookingData;

    @NonNull
    public final Button bookingSecondaryAction;

    @NonNull
    public final ConstraintLayout bottomActionLayout;

    @NonNull
    public final View bottomActionSeparator;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    @NonNull
    public final FrameLayout connectionOverlayFrame;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final View dummyTapView;

    @NonNull
    public final MaterialButton enterPinButton;

    @NonNull
    public final TextView grayedOutMapOverlay;

    @NonNull
    public final ImageView header;

    @NonNull
    public final Button intermediateAction;

    @NonNull
    public final LinearLayout intermediateActionsLayout;

    @NonNull
    public final MapView map;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final ConstraintLayout startBookingAction;

    @NonNull
    public final ProgressBar startBookingProgress;

    @NonNull
    public final SlideToActView startBookingSlider;

    @NonNull
    public final View statusBarOverlay;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Holds whatever setViewModel last stored; it starts null, so getViewModel returns null until
     * a view model is set.
     */
    @Bindable
    protected BookingViewModel mViewModel;

    /**
     * The _localFieldCount passed to the base class fixes how many observable sources the subclass
     * can register; the remaining arguments are the layout's views, already located by the
     * subclass.
     */
    protected ActivityBookingDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppBarLayout appBarLayout, Button bookingActionButton, RecyclerView bookingData,
        Button bookingSecondaryAction, ConstraintLayout bottomActionLayout, View bottomActionSeparator,
        CollapsingToolbarLayout collapsingToolbar, FrameLayout connectionOverlayFrame,
        CoordinatorLayout coordinatorLayout, View dummyTapView, MaterialButton enterPinButton,
        TextView grayedOutMapOverlay, ImageView header, Button intermediateAction,
        LinearLayout intermediateActionsLayout, MapView map, SwipeRefreshLayout refreshLayout,
        ConstraintLayout startBookingAction, ProgressBar startBookingProgress,
        SlideToActView startBookingSlider, View statusBarOverlay, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.bookingActionButton = bookingActionButton;
        this.bookingData = bookingData;
        this.bookingSecondaryAction = bookingSecondaryAction;
        this.bottomActionLayout = bottomActionLayout;
        this.bottomActionSeparator = bottomActionSeparator;
        this.collapsingToolbar = collapsingToolbar;
        this.connectionOverlayFrame = connectionOverlayFrame;
        this.coordinatorLayout = coordinatorLayout;
        this.dummyTapView = dummyTapView;
        this.enterPinButton = enterPinButton;
        this.grayedOutMapOverlay = grayedOutMapOverlay;
        this.header = header;
        this.intermediateAction = intermediateAction;
        this.intermediateActionsLayout = intermediateActionsLayout;
        this.map = map;
        this.refreshLayout = refreshLayout;
        this.startBookingAction = startBookingAction;
        this.startBookingProgress = startBookingProgress;
        this.startBookingSlider = startBookingSlider;
        this.statusBarOverlay = statusBarOverlay;
        this.toolbar = toolbar;
    }

    /**
     * Abstract so the implementing class can mark its bindings dirty and request a rebind as well
     * as store the value.
     */
    public abstract void setViewModel(@Nullable BookingViewModel viewModel);

    @Nullable
    public BookingViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default component from DataBindingUtil, so callers need not pass one.
     */
    @NonNull
    public static ActivityBookingDetailsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityBookingDetailsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout id and returns the binding the library builds for
        // it, typed through the type argument.
        return ViewDataBinding.<ActivityBookingDetailsBinding>inflateInternal(inflater, R.layout.activity_booking_details, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityBookingDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching, so the caller must add the returned
        // root view to a hierarchy itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityBookingDetailsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With a null parent, layout parameters that a parent would supply are not applied to the
        // inflated root.
        return ViewDataBinding.<ActivityBookingDetailsBinding>inflateInternal(inflater, R.layout.activity_booking_details, null, false, component);
    }

    /**
     * Wraps an existing view rather than inflating a new one, using the default component.
     */
    public static ActivityBookingDetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityBookingDetailsBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The base bind returns a general ViewDataBinding, hence the cast to this type.
        return (ActivityBookingDetailsBinding)bind(component, view, R.layout.activity_booking_details);
    }
}

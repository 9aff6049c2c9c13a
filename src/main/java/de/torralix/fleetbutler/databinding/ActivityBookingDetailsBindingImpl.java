/*
 * Implements the booking details binding by recording which inputs changed in a bit mask and
 * pushing the changed values into three adapters on the next rebind. setViewModel and the three
 * LiveData callbacks only set bits and request a rebind; executeBindings later reads and clears
 * the mask, re-reads from the view model only the sources whose bits, or the view model or
 * full-invalidate bits, are set, re-registers observers on those LiveData, and calls the matching
 * adapters. The mask is shared by these callers and every access to it synchronizes on this.
 */
package de.torralix.fleetbutler.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import de.torralix.fleetbutler.BR;
import de.torralix.fleetbutler.R;

public class ActivityBookingDetailsBindingImpl extends ActivityBookingDetailsBinding  {

    /**
     * No included layouts are bound, so null goes to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array, so mapBindings can place the views
     * found by id at indexes 3 to 22.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 0 to 2, which hold the root, header and booking list, are not listed here; the
        // constructor takes those from the array and clears their tags.
        sViewsWithIds.put(R.id.coordinator_layout, 3);
        sViewsWithIds.put(R.id.app_bar_layout, 4);
        sViewsWithIds.put(R.id.collapsing_toolbar, 5);
        sViewsWithIds.put(R.id.map, 6);
        sViewsWithIds.put(R.id.grayed_out_map_overlay, 7);
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.status_bar_overlay, 9);
        sViewsWithIds.put(R.id.refresh_layout, 10);
        sViewsWithIds.put(R.id.bottom_action_layout, 11);
        sViewsWithIds.put(R.id.bottom_action_separator, 12);
        sViewsWithIds.put(R.id.booking_action_button, 13);
        sViewsWithIds.put(R.id.intermediate_actions_layout, 14);
        sViewsWithIds.put(R.id.intermediate_action, 15);
        sViewsWithIds.put(R.id.booking_secondary_action, 16);
        sViewsWithIds.put(R.id.start_booking_action, 17);
        sViewsWithIds.put(R.id.start_booking_slider, 18);
        sViewsWithIds.put(R.id.start_booking_progress, 19);
        sViewsWithIds.put(R.id.dummy_tap_view, 20);
        sViewsWithIds.put(R.id.enter_pin_button, 21);
        sViewsWithIds.put(R.id.connection_overlay_frame, 22);
    }
    /**
     * The root RelativeLayout from slot 0, kept here because the parent class has no field for it.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityBookingDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is the size of the bindings array, one slot for each index 0 to 22.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivityBookingDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of LiveData slots observed, matching local field ids 0 to 2 in
        // onFieldChange; each cast takes a view from its slot in the id map, for example the map
        // view from slot 6.
        super(bindingComponent, root, 3
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , (android.widget.Button) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.Button) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.view.View) bindings[12]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[22]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[3]
            , (android.view.View) bindings[20]
            , (com.google.android.material.button.MaterialButton) bindings[21]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.Button) bindings[15]
            , (android.widget.LinearLayout) bindings[14]
            , (com.google.android.gms.maps.MapView) bindings[6]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.widget.ProgressBar) bindings[19]
            , (com.ncorti.slidetoact.SlideToActView) bindings[18]
            , (android.view.View) bindings[9]
            , (androidx.appcompat.widget.Toolbar) bindings[8]
            );
        this.bookingData.setTag(null);
        this.header.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag links the root view back to this binding, so a later lookup of the binding
        // from that view finds this object.
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings runs all three adapters, with null
        // values until a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the whole mask, including the all-ones start value, with bit 0x10;
                // every mask in executeBindings includes 0x10, so all three branches run.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * True while any bit set by a setter, a LiveData change or invalidateAll has not yet been
     * consumed by executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setViewModel((de.torralix.fleetbutler.viewmodels.BookingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable de.torralix.fleetbutler.viewmodels.BookingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 appears in all three masks, so a new view model re-reads and re-registers
            // every LiveData.
            mDirtyFlags |= 0x8L;
        }
        // Notifies listeners of property id 2, then schedules the rebind that applies the change.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id is the slot passed to updateLiveDataRegistration: 0 car state list, 1
        // booking, 2 item list. A true result lets the base class request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCarStateViewData((androidx.lifecycle.LiveData<java.util.List<de.torralix.fleetbutler.viewmodels.ItemViewModel>>) object, fieldId);
            case 1 :
                return onChangeViewModelBookingData((androidx.lifecycle.LiveData<de.torralix.fleetbutler.data.remote.RemoteResource<de.torralix.fleetbutler_sdk.models.Booking>>) object, fieldId);
            case 2 :
                return onChangeViewModelViewData((androidx.lifecycle.LiveData<java.util.List<de.torralix.fleetbutler.viewmodels.ItemViewModel>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCarStateViewData(androidx.lifecycle.LiveData<java.util.List<de.torralix.fleetbutler.viewmodels.ItemViewModel>> ViewModelCarStateViewData, int fieldId) {
        // Only a whole-value change (BR._all) sets bit 0x1; any other field id is ignored and
        // returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBookingData(androidx.lifecycle.LiveData<de.torralix.fleetbutler.data.remote.RemoteResource<de.torralix.fleetbutler_sdk.models.Booking>> ViewModelBookingData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelViewData(androidx.lifecycle.LiveData<java.util.List<de.torralix.fleetbutler.viewmodels.ItemViewModel>> ViewModelViewData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the mask under the lock means a change that arrives while this pass
        // runs sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<de.torralix.fleetbutler.viewmodels.ItemViewModel> viewModelCarStateViewDataGetValue = null;
        de.torralix.fleetbutler.viewmodels.BookingViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<de.torralix.fleetbutler.data.remote.RemoteResource<de.torralix.fleetbutler_sdk.models.Booking>> viewModelBookingData = null;
        java.util.List<de.torralix.fleetbutler.viewmodels.ItemViewModel> viewModelViewDataGetValue = null;
        androidx.lifecycle.LiveData<java.util.List<de.torralix.fleetbutler.viewmodels.ItemViewModel>> viewModelCarStateViewData = null;
        androidx.lifecycle.LiveData<java.util.List<de.torralix.fleetbutler.viewmodels.ItemViewModel>> viewModelViewData = null;
        java.lang.String viewModelBookingDataValueCarImageUrl = null;
        de.torralix.fleetbutler.data.remote.RemoteResource<de.torralix.fleetbutler_sdk.models.Booking> viewModelBookingDataValue = null;
        de.torralix.fleetbutler_sdk.models.Booking viewModelBookingDataGetValue = null;
        de.torralix.fleetbutler_sdk.models.Car viewModelBookingDataGetValueCar = null;
        de.torralix.fleetbutler_sdk.models.Image viewModelBookingDataGetValueCarImage = null;

        // 0x1f covers all five bits; each nested mask combines one source bit with 0x8 for the
        // view model and 0x10 for full invalidation.
        if ((dirtyFlags & 0x1fL) != 0) {


            // Example: a car state change sets 0x1; 0x1 & 0x19 is nonzero while 0x1 & 0x1a and 0x1
            // & 0x1c are zero, so only this branch and the car state adapter run.
            if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.carStateViewData
                        viewModelCarStateViewData = viewModel.getCarStateViewData();
                    }
                    // Runs even when the LiveData is null, so slot 0 stops observing any LiveData
                    // left from a previous view model.
                    updateLiveDataRegistration(0, viewModelCarStateViewData);


                    if (viewModelCarStateViewData != null) {
                        // read viewModel.carStateViewData.getValue()
                        viewModelCarStateViewDataGetValue = viewModelCarStateViewData.getValue();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.bookingData
                        viewModelBookingData = viewModel.getBookingData();
                    }
                    updateLiveDataRegistration(1, viewModelBookingData);


                    // Each link of the chain to car.image.url is null-checked; if the booking
                    // value, its data, the car or the image is missing, the url stays null and the
                    // adapter receives null.
                    if (viewModelBookingData != null) {
                        // read viewModel.bookingData.getValue()
                        viewModelBookingDataValue = viewModelBookingData.getValue();

                        if (viewModelBookingDataValue != null) {
                            // read viewModel.bookingData.getValue().getData()
                            viewModelBookingDataGetValue = viewModelBookingDataValue.getData();

                            if (viewModelBookingDataGetValue != null) {
                                // read viewModel.bookingData.getValue().getData().car
                                viewModelBookingDataGetValueCar = viewModelBookingDataGetValue.car;

                                if (viewModelBookingDataGetValueCar != null) {
                                    // read viewModel.bookingData.getValue().getData().car.image
                                    viewModelBookingDataGetValueCarImage = viewModelBookingDataGetValueCar.image;

                                    if (viewModelBookingDataGetValueCarImage != null) {
                                        // read viewModel.bookingData.getValue().getData().car.image.url
                                        viewModelBookingDataValueCarImageUrl = viewModelBookingDataGetValueCarImage.url;
                                    }
                                }
                            }
                        }
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.viewData
                        viewModelViewData = viewModel.getViewData();
                    }
                    updateLiveDataRegistration(2, viewModelViewData);


                    if (viewModelViewData != null) {
                        // read viewModel.viewData.getValue()
                        viewModelViewDataGetValue = viewModelViewData.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            de.torralix.fleetbutler.bindingadapters.BookingDetailsBindingAdaptersKt.bindItemViewModels(this.bookingData, viewModelViewDataGetValue);
        }
        // Both list adapters target bookingData; when both run, as after a new view model or
        // invalidateAll, the item list is bound before the car state list.
        if ((dirtyFlags & 0x19L) != 0) {

            de.torralix.fleetbutler.bindingadapters.BookingDetailsBindingAdaptersKt.bindCarStateItemViewModels(this.bookingData, viewModelCarStateViewDataGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Called for a booking change, a new view model or invalidateAll, with a null url
            // whenever any link in the chain was null.
            de.torralix.fleetbutler.bindingadapters.BookingDetailsBindingAdaptersKt.bindImageFromUrl(this.header, viewModelBookingDataValueCarImageUrl);
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x10 before
     * any binding pass runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.carStateViewData
        flag 1 (0x2L): viewModel.bookingData
        flag 2 (0x4L): viewModel.viewData
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}

/*
 * Binds a VehicleFeaturesHighlightsViewModel to the item_vehicle_features_highlights views, but
 * the only thing it writes is a click listener on the root frameLayout that forwards to the
 * model's onClick. Titles, images and the arrow receive no values from the model here. As in the
 * other bindings, setters and invalidateAll mark bits in mDirtyFlags and request a rebind, and
 * executeBindings consumes those bits under a lock. Only the full-rebind bit 0x2 leads to any view
 * change.
 */
package de.torralix.fleetbutler.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.torralix.fleetbutler.R;
import de.torralix.fleetbutler.generated.callback.OnClickListener;
import de.torralix.fleetbutler.viewmodels.bookingitemviewmodels.VehicleFeaturesHighlightsViewModel;

public class ItemVehicleFeaturesHighlightsBindingImpl extends ItemVehicleFeaturesHighlightsBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // All twelve non-root views are located by id, in slots 1 to 12; slot 0, the root, is the
        // only view whose tag the constructor clears.
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.features_highlight, 2);
        sViewsWithIds.put(R.id.feature_one, 3);
        sViewsWithIds.put(R.id.feature_one_image, 4);
        sViewsWithIds.put(R.id.feature_one_title, 5);
        sViewsWithIds.put(R.id.feature_two, 6);
        sViewsWithIds.put(R.id.feature_two_image, 7);
        sViewsWithIds.put(R.id.feature_two_title, 8);
        sViewsWithIds.put(R.id.feature_three, 9);
        sViewsWithIds.put(R.id.feature_three_image, 10);
        sViewsWithIds.put(R.id.feature_three_title, 11);
        sViewsWithIds.put(R.id.arrow_icon, 12);
    }
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // combined state variables
    private long mDirtyFlags = -1L;

    public ItemVehicleFeaturesHighlightsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots: the root frameLayout at 0 plus the twelve ids listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ItemVehicleFeaturesHighlightsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[12]
            , (LinearLayout) bindings[3]
            , (ImageView) bindings[4]
            , (TextView) bindings[5]
            , (LinearLayout) bindings[9]
            , (ImageView) bindings[10]
            , (TextView) bindings[11]
            , (LinearLayout) bindings[6]
            , (ImageView) bindings[7]
            , (TextView) bindings[8]
            , (ConstraintLayout) bindings[2]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[1]
            );
        this.frameLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Sets bit 0x2 so the first executeBindings attaches mCallback1, which is why the callback
        // is created just before this call.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 replaces any earlier bits, including the initial -1, and marks the one state
            // that makes executeBindings touch a view.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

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
        // 1 is the itemViewModel variable id
        if (1 == variableId) {
            setItemViewModel((de.torralix.fleetbutler.viewmodels.bookingitemviewmodels.VehicleFeaturesHighlightsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItemViewModel(@Nullable de.torralix.fleetbutler.viewmodels.bookingitemviewmodels.VehicleFeaturesHighlightsViewModel ItemViewModel) {
        // Setting bit 0x1 schedules a pass that changes no view, yet a new model still takes
        // effect at once because the click handler reads mItemViewModel when the click happens.
        this.mItemViewModel = ItemViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and zeroed together under the lock, so changes made during the
            // pass schedule another pass instead of vanishing.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        de.torralix.fleetbutler.viewmodels.bookingitemviewmodels.VehicleFeaturesHighlightsViewModel itemViewModel = mItemViewModel;

        // The listener is attached only on a full rebind and stays in place when the model is
        // replaced.
        if ((dirtyFlags & 0x2L) != 0) {
            this.frameLayout.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        de.torralix.fleetbutler.viewmodels.bookingitemviewmodels.VehicleFeaturesHighlightsViewModel itemViewModel = mItemViewModel;
        // itemViewModel != null
        boolean itemViewModelJavaLangObjectNull = false;



        // A local copy keeps the null check and the onClick call on the same object. With no model
        // set, a click is ignored, and sourceId is not examined.
        itemViewModelJavaLangObjectNull = (itemViewModel) != (null);
        if (itemViewModelJavaLangObjectNull) {


            itemViewModel.onClick();
        }
    }
}

/*
 * Shows a VehicleDataViewModel in a card row. setItemViewModel stores the model, sets a dirty bit
 * and asks for a rebind. executeBindings then reads the model's strings and drawables once, and
 * applies texts and visibilities. mDirtyFlags is the shared state: 0x1 means the view model
 * changed, and 0x2 means a full rebind, which also installs the click listener on frame. Clicks
 * reach _internalCallbackOnClick through mCallback2 and go to whichever view model is current at
 * click time.
 */
package de.torralix.fleetbutler.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import de.torralix.fleetbutler.R;
import de.torralix.fleetbutler.generated.callback.OnClickListener;
import de.torralix.fleetbutler.viewmodels.bookingitemviewmodels.VehicleDataViewModel;

/**
 * Renders a VehicleDataViewModel: each optional field shows its view only when the value is
 * non-null, and a click on the root frame forwards to the view model.
 */
public class ItemVehicleDataBindingImpl extends ItemVehicleDataBinding implements OnClickListener.Listener {

    /**
     * The layout embeds no other bound layouts, so mapBindings gets no include table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views without bindings that are still looked up by id; their slots, 6 and 7, sit after
        // the bound views 0 to 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_frame, 6);
        sViewsWithIds.put(R.id.end_layout, 7);
    }
    // views
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    // combined state variables
    private long mDirtyFlags = -1L;

    public ItemVehicleDataBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an 8-slot array: the tagged views 0 to 5 plus the id-only views 6 and
        // 7 from sViewsWithIds. The count must cover all of them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemVehicleDataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map to fields: 4 actionButton, 1 dataImage, 7 end_layout, 0 frame (the root), 6
        // image_frame, 5 secondIcon, 3 subtitle, 2 title. The 0 means no observable fields are
        // watched, which matches onFieldChange returning false.
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (ImageView) bindings[1]
            , (ConstraintLayout) bindings[7]
            , (ConstraintLayout) bindings[0]
            , (CardView) bindings[6]
            , (ImageView) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        // The tags marked these views for mapBindings, and it has already found them, so they are
        // cleared.
        this.actionButton.setTag(null);
        this.dataImage.setTag(null);
        this.frame.setTag(null);
        this.secondIcon.setTag(null);
        this.subtitle.setTag(null);
        this.title.setTag(null);
        // Ties the root view to this binding, so lookups from the root find it.
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 1);
        // The first pass then runs with 0x2 set, so it binds the data and also attaches the click
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, which drops a pending 0x1. Nothing is lost: 0x2
                // also passes the 0x3 mask, so the data is still reread.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending. The flags are read under the same lock that
            // executeBindings uses to clear them.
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
            // Passing null is allowed and blanks the row on the next pass.
            setItemViewModel((de.torralix.fleetbutler.viewmodels.bookingitemviewmodels.VehicleDataViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItemViewModel(@Nullable de.torralix.fleetbutler.viewmodels.bookingitemviewmodels.VehicleDataViewModel ItemViewModel) {
        this.mItemViewModel = ItemViewModel;
        synchronized(this) {
            // OR keeps a pending 0x2. For example, 0x2 | 0x1 = 0x3 still reattaches the listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no field change needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are taken and zeroed under the lock. A change that lands during this pass sets
            // fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemViewModelActionTitle = null;
        int itemViewModelSubtitleVisibility = 0;
        int itemViewModelIconDrawableVisibility = 0;
        int itemViewModelSecondIconDrawableVisibility = 0;
        int itemViewModelActionButtonVisibility = 0;
        java.lang.String itemViewModelSubtitle = null;
        Drawable itemViewModelIconDrawable = null;
        Drawable itemViewModelSecondIconDrawable = null;
        VehicleDataViewModel itemViewModel = mItemViewModel;
        java.lang.String itemViewModelTitle = null;

        // Either bit means the model must be reread. For example, after setItemViewModel the flags
        // are 0x1, and 0x1 & 0x3 = 1, so texts refresh while the 0x2-only listener block is
        // skipped.
        if ((dirtyFlags & 0x3L) != 0) {

                // With no view model, every value stays null. All optional views become GONE and
                // the texts are cleared.
                if (itemViewModel != null) {
                    // read itemViewModel.subtitle
                    itemViewModelSubtitle = itemViewModel.getSubtitle();
                    // read itemViewModel.actionTitle
                    itemViewModelActionTitle = itemViewModel.getActionTitle();
                    // read itemViewModel.iconDrawable
                    itemViewModelIconDrawable = itemViewModel.getIconDrawable();
                    // read itemViewModel.secondIconDrawable
                    itemViewModelSecondIconDrawable = itemViewModel.getSecondIconDrawable();
                    // read itemViewModel.title
                    itemViewModelTitle = itemViewModel.getTitle();
                }

                // read (itemViewModel.subtitle) != (null) ? (View.VISIBLE) : (View.GONE)
                itemViewModelSubtitleVisibility = ((itemViewModelSubtitle) != (null)) ? (View.VISIBLE) : (View.GONE);
                // read (itemViewModel.actionTitle) != (null) ? (View.VISIBLE) : (View.GONE)
                itemViewModelActionButtonVisibility = ((itemViewModelActionTitle) != (null)) ? (View.VISIBLE) : (View.GONE);
                // read (itemViewModel.iconDrawable) != (null) ? (View.VISIBLE) : (View.GONE)
                itemViewModelIconDrawableVisibility = ((itemViewModelIconDrawable) != (null)) ? (View.VISIBLE) : (View.GONE);
                // read (itemViewModel.secondIconDrawable) != (null) ? (View.VISIBLE) : (View.GONE)
                itemViewModelSecondIconDrawableVisibility = ((itemViewModelSecondIconDrawable) != (null)) ? (View.VISIBLE) : (View.GONE);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.actionButton, itemViewModelActionTitle);
            this.actionButton.setVisibility(itemViewModelActionButtonVisibility);
            // dataImage shows only when iconDrawable is non-null, and secondIcon only when
            // secondIconDrawable is non-null.
            this.dataImage.setVisibility(itemViewModelIconDrawableVisibility);
            this.secondIcon.setVisibility(itemViewModelSecondIconDrawableVisibility);
            TextViewBindingAdapter.setText(this.subtitle, itemViewModelSubtitle);
            this.subtitle.setVisibility(itemViewModelSubtitleVisibility);
            // title only gets its text; its visibility stays as the layout sets it.
            TextViewBindingAdapter.setText(this.title, itemViewModelTitle);
        }
        // mCallback2 never changes, so the listener is set only on a full rebind.
        if ((dirtyFlags & 0x2L) != 0) {
            this.frame.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        de.torralix.fleetbutler.viewmodels.bookingitemviewmodels.VehicleDataViewModel itemViewModel = mItemViewModel;
        // itemViewModel != null
        boolean itemViewModelJavaLangObjectNull = false;

        // sourceId is not checked because mCallback2, created with id 1, is the only callback. A
        // click while no view model is bound does nothing.
        itemViewModelJavaLangObjectNull = (itemViewModel) != (null);
        if (itemViewModelJavaLangObjectNull) {

            itemViewModel.onClick();
        }
    }
}

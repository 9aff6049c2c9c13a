/*
 * Pushes the values of a VehicleDataActionViewModel into the item_vehicle_data_action views and
 * forwards clicks on the root layout to the model's onClick. Setters and invalidateAll record what
 * changed as bits in mDirtyFlags and ask the base class for a rebind. executeBindings later takes
 * those bits under a lock, reads the model once, and writes text and visibility into the views.
 * Each optional text or icon is shown only when its value is non-null and is set to GONE
 * otherwise. The click listener is attached on a full binding and looks the model up at click
 * time.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import de.torralix.fleetbutler.R;
import de.torralix.fleetbutler.generated.callback.OnClickListener;
import de.torralix.fleetbutler.viewmodels.bookingitemviewmodels.VehicleDataActionViewModel;

public class ItemVehicleDataActionBindingImpl extends ItemVehicleDataActionBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views without binding expressions are found by id: imageFrame goes to slot 8 and barrier
        // to slot 9 of the ten-slot array that mapBindings fills.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_frame, 8);
        sViewsWithIds.put(R.id.barrier, 9);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // combined state variables
    private long mDirtyFlags = -1L;

    public ItemVehicleDataActionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: index 0 is the root ConstraintLayout, 1 to 7 are the views whose tags the
        // constructor clears, and 8 and 9 are the id-only views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemVehicleDataActionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (TextView) bindings[6]
            , (Barrier) bindings[9]
            , (ImageView) bindings[1]
            , (TextView) bindings[5]
            , (CardView) bindings[8]
            , (ImageView) bindings[7]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        // Clears the tag on each of slots 0 to 7, the views mapBindings located by tag; imageFrame
        // and barrier were found by id and are left alone.
        this.actionButton.setTag(null);
        this.dataImage.setTag(null);
        this.description.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.secondIcon.setTag(null);
        this.subtitle.setTag(null);
        this.title.setTag(null);
        this.titleMore.setTag(null);
        // Stores this binding on the root view so that a later bind call on the same view can find
        // it.
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // The callback must exist before this first full binding, because executeBindings attaches
        // it whenever bit 0x2 is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the flags instead of ORing into them, which also overwrites the initial -1.
            // Bit 0x2 alone means a full rebind: executeBindings treats it like a model change for
            // every view and additionally uses it to attach the click listener.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set, including the initial all-ones value, means executeBindings has
            // not yet consumed a pending change.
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
            setItemViewModel((de.torralix.fleetbutler.viewmodels.bookingitemviewmodels.VehicleDataActionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItemViewModel(@Nullable de.torralix.fleetbutler.viewmodels.bookingitemviewmodels.VehicleDataActionViewModel ItemViewModel) {
        // The field is assigned before the dirty bit, so a rebind triggered by this call already
        // sees the new model. Passing null is allowed; once bound, it clears every text and hides
        // each optional view.
        this.mItemViewModel = ItemViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells property-change listeners registered on this binding that itemViewModel, id 1,
        // changed.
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
            // Copies and clears the flags in one locked step, so a change that arrives while this
            // method runs sets fresh bits and leads to another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemViewModelActionTitle = null;
        int itemViewModelDescriptionVisibility = 0;
        int itemViewModelSecondaryIconDrawableVisibility = 0;
        int itemViewModelSubtitleVisibility = 0;
        java.lang.String itemViewModelTitleMore = null;
        int itemViewModelIconDrawableVisibility = 0;
        int itemViewModelTitleMoreVisibility = 0;
        java.lang.String itemViewModelSubtitle = null;
        Drawable itemViewModelSecondaryIconDrawableResource = null;
        // The model is read once, so every value written in this pass comes from the same object
        // even if setItemViewModel runs concurrently.
        VehicleDataActionViewModel itemViewModel = mItemViewModel;
        int itemViewModelActionButtonVisibility = 0;
        java.lang.String itemViewModelDescription = null;
        Drawable itemViewModelIconDrawable = null;
        java.lang.String itemViewModelTitle = null;
        boolean itemViewModelDescriptionJavaLangObjectNull = false;
        boolean itemViewModelSubtitleJavaLangObjectNull = false;
        boolean itemViewModelActionTitleJavaLangObjectNull = false;
        boolean itemViewModelSecondaryIconDrawableResourceJavaLangObjectNull = false;
        boolean itemViewModelIconDrawableJavaLangObjectNull = false;
        boolean itemViewModelTitleMoreJavaLangObjectNull = false;

        // 0x3 covers a replaced model (0x1) or a full invalidation (0x2); in either case all
        // model-derived values are recomputed.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model every getter is skipped, so all strings and drawables stay
                // null, every checked view goes GONE and all texts are cleared.
                if (itemViewModel != null) {
                    // read itemViewModel.description
                    itemViewModelDescription = itemViewModel.getDescription();
                    // read itemViewModel.subtitle
                    itemViewModelSubtitle = itemViewModel.getSubtitle();
                    // read itemViewModel.actionTitle
                    itemViewModelActionTitle = itemViewModel.getActionTitle();
                    // read itemViewModel.secondaryIconDrawableResource
                    itemViewModelSecondaryIconDrawableResource = itemViewModel.getSecondaryIconDrawableResource();
                    // read itemViewModel.iconDrawable
                    itemViewModelIconDrawable = itemViewModel.getIconDrawable();
                    // read itemViewModel.titleMore
                    itemViewModelTitleMore = itemViewModel.getTitleMore();
                    // read itemViewModel.title
                    itemViewModelTitle = itemViewModel.getTitle();
                }

                // read (itemViewModel.description) != (null)
                itemViewModelDescriptionJavaLangObjectNull = (itemViewModelDescription) != (null);
                // read (itemViewModel.subtitle) != (null)
                itemViewModelSubtitleJavaLangObjectNull = (itemViewModelSubtitle) != (null);
                // read (itemViewModel.actionTitle) != (null)
                itemViewModelActionTitleJavaLangObjectNull = (itemViewModelActionTitle) != (null);
                // read (itemViewModel.secondaryIconDrawableResource) != (null)
                itemViewModelSecondaryIconDrawableResourceJavaLangObjectNull = (itemViewModelSecondaryIconDrawableResource) != (null);
                // read (itemViewModel.iconDrawable) != (null)
                itemViewModelIconDrawableJavaLangObjectNull = (itemViewModelIconDrawable) != (null);
                // read (itemViewModel.titleMore) != (null)
                itemViewModelTitleMoreJavaLangObjectNull = (itemViewModelTitleMore) != (null);
            // Bits from 0x4 up to 0x2000 record, for each value, whether it was null; they live
            // only in the local copy and are not read again below, so visibility comes from the
            // booleans alone.
            if((dirtyFlags & 0x3L) != 0) {
                if(itemViewModelDescriptionJavaLangObjectNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(itemViewModelSubtitleJavaLangObjectNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(itemViewModelActionTitleJavaLangObjectNull) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(itemViewModelSecondaryIconDrawableResourceJavaLangObjectNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(itemViewModelIconDrawableJavaLangObjectNull) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(itemViewModelTitleMoreJavaLangObjectNull) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }

                // read (itemViewModel.description) != (null) ? (View.VISIBLE) : (View.GONE)
                itemViewModelDescriptionVisibility = (itemViewModelDescriptionJavaLangObjectNull) ? (View.VISIBLE) : (View.GONE);
                // read (itemViewModel.subtitle) != (null) ? (View.VISIBLE) : (View.GONE)
                itemViewModelSubtitleVisibility = (itemViewModelSubtitleJavaLangObjectNull) ? (View.VISIBLE) : (View.GONE);
                // read (itemViewModel.actionTitle) != (null) ? (View.VISIBLE) : (View.GONE)
                itemViewModelActionButtonVisibility = (itemViewModelActionTitleJavaLangObjectNull) ? (View.VISIBLE) : (View.GONE);
                // read (itemViewModel.secondaryIconDrawableResource) != (null) ? (View.VISIBLE) : (View.GONE)
                itemViewModelSecondaryIconDrawableVisibility = (itemViewModelSecondaryIconDrawableResourceJavaLangObjectNull) ? (View.VISIBLE) : (View.GONE);
                // read (itemViewModel.iconDrawable) != (null) ? (View.VISIBLE) : (View.GONE)
                itemViewModelIconDrawableVisibility = (itemViewModelIconDrawableJavaLangObjectNull) ? (View.VISIBLE) : (View.GONE);
                // read (itemViewModel.titleMore) != (null) ? (View.VISIBLE) : (View.GONE)
                itemViewModelTitleMoreVisibility = (itemViewModelTitleMoreJavaLangObjectNull) ? (View.VISIBLE) : (View.GONE);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: a model with title "Fuel", description "Full", and subtitle, actionTitle,
            // titleMore and both icons null shows title and description, while actionButton,
            // subtitle, titleMore, dataImage and secondIcon become GONE. Only the visibility of
            // the two icons is bound here; their drawables are read solely for the null check.
            TextViewBindingAdapter.setText(this.actionButton, itemViewModelActionTitle);
            this.actionButton.setVisibility(itemViewModelActionButtonVisibility);
            this.dataImage.setVisibility(itemViewModelIconDrawableVisibility);
            TextViewBindingAdapter.setText(this.description, itemViewModelDescription);
            this.description.setVisibility(itemViewModelDescriptionVisibility);
            this.secondIcon.setVisibility(itemViewModelSecondaryIconDrawableVisibility);
            TextViewBindingAdapter.setText(this.subtitle, itemViewModelSubtitle);
            this.subtitle.setVisibility(itemViewModelSubtitleVisibility);
            // title has no visibility toggle, so it stays in the layout even when its text is
            // null.
            TextViewBindingAdapter.setText(this.title, itemViewModelTitle);
            TextViewBindingAdapter.setText(this.titleMore, itemViewModelTitleMore);
            this.titleMore.setVisibility(itemViewModelTitleMoreVisibility);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Set only on a full rebind because the listener does not depend on the model; a later
            // model change (0x1 alone) leaves it in place.
            this.mboundView0.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        de.torralix.fleetbutler.viewmodels.bookingitemviewmodels.VehicleDataActionViewModel itemViewModel = mItemViewModel;
        // itemViewModel != null
        boolean itemViewModelJavaLangObjectNull = false;



        // The model is copied into a local before the check, so a concurrent switch to null cannot
        // slip in between the test and the call. A click with no model does nothing, and sourceId
        // is not consulted since only callback 1 exists.
        itemViewModelJavaLangObjectNull = (itemViewModel) != (null);
        if (itemViewModelJavaLangObjectNull) {


            itemViewModel.onClick();
        }
    }
}

/*
 * Binds a PricingSlotViewModel to the item_pricing_slot views. Each of title, titleInfo, subtitle
 * and subtitleInfo gets its text and is shown only when that string is non-null. setItemViewModel
 * and invalidateAll raise bits in mDirtyFlags and request a rebind. executeBindings takes and
 * clears those bits under the object lock, reads all four strings once and then writes text and
 * visibility to each view. Nothing inside the model is observed, so its later changes need a new
 * setItemViewModel or invalidateAll.
 */
package de.torralix.fleetbutler.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

// Item: item_pricing_slot

public class ItemPricingSlotBindingImpl extends ItemPricingSlotBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ItemPricingSlotBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps 5 slots: 0 is the frame, 1 the title, 2 the titleInfo, 3 the subtitle and 4 the
        // subtitleInfo.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemPricingSlotBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags the layout used to mark these views for binding.
        this.frameLayout.setTag(null);
        this.subtitle.setTag(null);
        this.subtitleInfo.setTag(null);
        this.title.setTag(null);
        this.titleInfo.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial flags with the invalidate bit, so the first pass fills
        // every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 forces a full pass even with no model set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings has consumed every raised bit.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 1 is accepted, and other ids return false. A value of the wrong type makes the
        // cast throw ClassCastException, while null clears the model.
        if (1 == variableId) {
            setItemViewModel((de.torralix.fleetbutler.viewmodels.bookingitemviewmodels.PricingSlotViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemViewModel(@Nullable de.torralix.fleetbutler.viewmodels.bookingitemviewmodels.PricingSlotViewModel ItemViewModel) {
        this.mItemViewModel = ItemViewModel;
        synchronized(this) {
            // The field is written before the bit is raised, so the scheduled pass reads the new
            // model.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this binding never rebinds on its own from a field
        // change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags together lets a change made during this pass raise
            // fresh bits for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemViewModelTitle = null;
        java.lang.String itemViewModelSubtitle = null;
        java.lang.String itemViewModelSubtitleInfo = null;
        java.lang.String itemViewModelTitleInfo = null;
        boolean textViewCYSUBTITLENull = false;
        boolean textViewCYTITLEINFONull = false;
        boolean textViewCYTITLENull = false;
        boolean textViewCYSUBTITLEINFONull = false;
        int textViewTITLEViewVISIBLEViewGONE = 0;
        int textViewSUBTITLEViewVISIBLEViewGONE = 0;
        int textViewTITLEINFOViewVISIBLEViewGONE = 0;
        int textViewSUBTITLEINFOViewVISIBLEViewGONE = 0;
        de.torralix.fleetbutler.viewmodels.bookingitemviewmodels.PricingSlotViewModel itemViewModel = mItemViewModel;

        // Mask 0x3 means either a new model or a full invalidation. Example: title and subtitle
        // set, titleInfo and subtitleInfo null gives title and subtitle VISIBLE and both info
        // views GONE.
        if ((dirtyFlags & 0x3L) != 0) {


                // With a null model all four strings stay null, so every text view ends up GONE.
                if (itemViewModel != null) {
                    // read ItemViewModel.subtitleInfo
                    itemViewModelSubtitleInfo = itemViewModel.getSubtitleInfo();
                    // read ItemViewModel.titleInfo
                    itemViewModelTitleInfo = itemViewModel.getTitleInfo();
                    // read ItemViewModel.title
                    itemViewModelTitle = itemViewModel.getTitle();
                    // read ItemViewModel.subtitle
                    itemViewModelSubtitle = itemViewModel.getSubtitle();
                }


                // read ItemViewModel.subtitleInfo != null
                textViewCYSUBTITLEINFONull = (itemViewModelSubtitleInfo) != (null);
                // read ItemViewModel.titleInfo != null
                textViewCYTITLEINFONull = (itemViewModelTitleInfo) != (null);
                // read ItemViewModel.title != null
                textViewCYTITLENull = (itemViewModelTitle) != (null);
                // read ItemViewModel.subtitle != null
                textViewCYSUBTITLENull = (itemViewModelSubtitle) != (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(textViewCYSUBTITLEINFONull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(textViewCYTITLEINFONull) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(textViewCYTITLENull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(textViewCYSUBTITLENull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read ItemViewModel.subtitleInfo != null ? android.view.View.VISIBLE : android.view.View.GONE
                textViewSUBTITLEINFOViewVISIBLEViewGONE = ((textViewCYSUBTITLEINFONull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read ItemViewModel.titleInfo != null ? android.view.View.VISIBLE : android.view.View.GONE
                textViewTITLEINFOViewVISIBLEViewGONE = ((textViewCYTITLEINFONull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read ItemViewModel.title != null ? android.view.View.VISIBLE : android.view.View.GONE
                textViewTITLEViewVISIBLEViewGONE = ((textViewCYTITLENull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read ItemViewModel.subtitle != null ? android.view.View.VISIBLE : android.view.View.GONE
                textViewSUBTITLEViewVISIBLEViewGONE = ((textViewCYSUBTITLENull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Each view's visibility depends only on its own string being non-null. An empty
            // string therefore still shows its view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, itemViewModelSubtitle);
            this.subtitle.setVisibility(textViewSUBTITLEViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleInfo, itemViewModelSubtitleInfo);
            this.subtitleInfo.setVisibility(textViewSUBTITLEINFOViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, itemViewModelTitle);
            this.title.setVisibility(textViewTITLEViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleInfo, itemViewModelTitleInfo);
            this.titleInfo.setVisibility(textViewTITLEINFOViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemViewModel
        flag 1 (0x2L): null
        flag 2 (0x4L): ItemViewModel.subtitle != null ? android.view.View.VISIBLE : android.view.View.GONE
        flag 3 (0x8L): ItemViewModel.subtitle != null ? android.view.View.VISIBLE : android.view.View.GONE
        flag 4 (0x10L): ItemViewModel.subtitleInfo != null ? android.view.View.VISIBLE : android.view.View.GONE
        flag 5 (0x20L): ItemViewModel.subtitleInfo != null ? android.view.View.VISIBLE : android.view.View.GONE
        flag 6 (0x40L): ItemViewModel.title != null ? android.view.View.VISIBLE : android.view.View.GONE
        flag 7 (0x80L): ItemViewModel.title != null ? android.view.View.VISIBLE : android.view.View.GONE
        flag 8 (0x100L): ItemViewModel.titleInfo != null ? android.view.View.VISIBLE : android.view.View.GONE
        flag 9 (0x200L): ItemViewModel.titleInfo != null ? android.view.View.VISIBLE : android.view.View.GONE
    flag mapping end*/
}

/*
 * Binds a DetailedTextViewModel to the detailed-text item. setItemViewModel marks bit 0x1 in
 * mDirtyFlags, and invalidateAll marks bit 0x2; each then requests a rebind. executeBindings later
 * reads the model's title and details text and writes them into the two TextViews. mDirtyFlags is
 * only read and written under the instance lock, and executeBindings copies and clears it in one
 * step, so a model set while binding runs marks the flags again for another pass.
 */
package de.torralix.fleetbutler.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import de.torralix.fleetbutler.viewmodels.genericitemviewmodels.DetailedTextViewModel;

public class ItemDetailedTextBindingImpl extends ItemDetailedTextBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    public ItemDetailedTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The layout has three bound views, so mapBindings fills an array of three that the
        // private constructor reads as 0 frame, 1 title, 2 details.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemDetailedTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are registered, which is why onFieldChange ignores every change.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[1]
            );
        this.detailsText.setTag(null);
        this.frameLayout.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Forces a first bind before any model is set; with no model both TextViews receive null
        // text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (1 == variableId) {
            setItemViewModel((DetailedTextViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * notifyPropertyChanged(1) informs listeners on this binding, and requestRebind queues
     * executeBindings instead of binding at once.
     */
    public void setItemViewModel(@Nullable DetailedTextViewModel ItemViewModel) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DetailedTextViewModel itemViewModel = mItemViewModel;
        String itemViewModelDetailsText = null;
        String itemViewModelTitle = null;

        // Either bit triggers the update: 0x1 after a new model, 0x2 after invalidateAll. For
        // example, flags 0x1 gives 0x1 & 0x3 = 0x1, so both texts are rewritten. A null model
        // leaves both strings null, so old text is cleared rather than kept.
        if ((dirtyFlags & 0x3L) != 0) {



                if (itemViewModel != null) {
                    // read itemViewModel.detailsText
                    itemViewModelDetailsText = itemViewModel.getDetailsText();
                    // read itemViewModel.title
                    itemViewModelTitle = itemViewModel.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.detailsText, itemViewModelDetailsText);
            TextViewBindingAdapter.setText(this.title, itemViewModelTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}

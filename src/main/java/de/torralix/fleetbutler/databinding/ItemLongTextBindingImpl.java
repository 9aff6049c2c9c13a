/*
 * Binds a LongTextViewModel to the item_long_text views. It shows the model's text and shows or
 * hides the more button, and the surrounding frame is clickable only when the model asks for that
 * button. setItemViewModel and invalidateAll raise bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the object lock and pushes the model's
 * values into the views. Clicks on the frame return through _internalCallbackOnClick, which
 * forwards them to the model's onItemClick.
 */
package de.torralix.fleetbutler.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.ViewBindingAdapter;

// Item: item_long_text

public class ItemLongTextBindingImpl extends ItemLongTextBinding implements de.torralix.fleetbutler.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    public ItemLongTextBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers the layout's 3 views into an array, indexed as the private
        // constructor casts them: 0 is the frame, 1 the text and 2 the more button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemLongTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags the layout used to mark these views for binding.
        this.moreButton.setTag(null);
        this.notificationsFrame.setTag(null);
        this.text.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new de.torralix.fleetbutler.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones initial value of mDirtyFlags with only the invalidate bit, so the
        // first pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 forces a full pass even when no model has been set yet.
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
        // Only id 1 is accepted. A value of another type makes the cast throw ClassCastException,
        // while null passes and clears the model.
        if (1 == variableId) {
            setItemViewModel((de.torralix.fleetbutler.viewmodels.genericitemviewmodels.LongTextViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemViewModel(@Nullable de.torralix.fleetbutler.viewmodels.genericitemviewmodels.LongTextViewModel ItemViewModel) {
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
        // No observable fields are registered here. Changes inside the model reach the views only
        // after another setItemViewModel or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags together means a change that arrives during this pass
        // raises fresh bits and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isMoreButtonNeeded = false;
        de.torralix.fleetbutler.viewmodels.genericitemviewmodels.LongTextViewModel itemViewModel = mItemViewModel;
        java.lang.String itemViewModelText = null;
        int itemViewModelIsMoreButtonNeededViewVISIBLEViewGONE = 0;

        // Mask 0x3 covers both a new model and a full invalidation. With a null model the text
        // stays null and isMoreButtonNeeded stays false, so the button ends up GONE.
        if ((dirtyFlags & 0x3L) != 0) {


                if (itemViewModel != null) {
                    // read ItemViewModel.moreButtonNeeded
                    isMoreButtonNeeded = itemViewModel.isMoreButtonNeeded();
                    // read ItemViewModel.text
                    itemViewModelText = itemViewModel.getText();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(isMoreButtonNeeded) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                itemViewModelIsMoreButtonNeededViewVISIBLEViewGONE = ((isMoreButtonNeeded) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.moreButton.setVisibility(itemViewModelIsMoreButtonNeededViewVISIBLEViewGONE);
            // Installs the frame's click listener and sets its clickability to isMoreButtonNeeded,
            // so the frame reacts to taps only while the more button shows.
            ViewBindingAdapter.setOnClick(this.notificationsFrame, this.mCallback4, isMoreButtonNeeded);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text, itemViewModelText);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        de.torralix.fleetbutler.viewmodels.genericitemviewmodels.LongTextViewModel itemViewModel = mItemViewModel;
        // itemViewModel != null
        boolean itemViewModelOnItemClickJavaLangObjectNull = false;



        // sourceId is not consulted. A click that arrives while no model is set does nothing.
        itemViewModelOnItemClickJavaLangObjectNull = (itemViewModel) != (null);
        if (itemViewModelOnItemClickJavaLangObjectNull) {




            itemViewModel.onItemClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemViewModel
        flag 1 (0x2L): null
        flag 2 (0x4L): itemViewModel.moreButtonNeeded ? android.view.View.VISIBLE : android.view.View.GONE
        flag 3 (0x8L): itemViewModel.moreButtonNeeded ? android.view.View.VISIBLE : android.view.View.GONE
    flag mapping end*/
}

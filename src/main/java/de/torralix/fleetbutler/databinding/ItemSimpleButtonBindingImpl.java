/*
 * Binds a SimpleButtonViewModel to a single Button: the button shows the model's title and
 * forwards clicks to the model's onClick. setItemViewModel and invalidateAll set bits in
 * mDirtyFlags and request a rebind, and executeBindings takes and clears those bits under the lock
 * before applying the title. The one click listener is created in the constructor, attached on the
 * first pass, and looks up the current model when it is clicked.
 */
package de.torralix.fleetbutler.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import de.torralix.fleetbutler.viewmodels.genericitemviewmodels.SimpleButtonViewModel;

public class ItemSimpleButtonBindingImpl extends ItemSimpleButtonBinding implements de.torralix.fleetbutler.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // dirty flag 0x1L: itemViewModel changed, 0x2L: initial binding
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemSimpleButtonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has two slots: the private constructor casts slot 1 to the Button and slot 0
        // to the ConstraintLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemSimpleButtonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 0 local fields means a changed title inside the model shows only after the model
        // is set again or invalidateAll is called.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.button.setTag(null);
        this.rowFrame.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new de.torralix.fleetbutler.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones start value of mDirtyFlags with 0x2 and requests the first pass,
        // which attaches mCallback1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This plain assignment drops any pending 0x1 bit; that has no effect, because 0x2
                // alone passes every 0x3 test.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any set or invalidate until executeBindings zeroes the field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the only variable accepted here; any other id returns false.
        if (1 == variableId) {
            setItemViewModel((SimpleButtonViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemViewModel(@Nullable SimpleButtonViewModel ItemViewModel) {
        // The model is stored before the bit is set under the lock, so the pass that sees 0x1
        // reads it.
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
            // Taking and clearing the flags inside the lock keeps a set made during this pass for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean itemViewModelJavaLangObjectNull = false;
        de.torralix.fleetbutler.viewmodels.genericitemviewmodels.SimpleButtonViewModel itemViewModel = mItemViewModel;
        java.lang.String itemViewModelTitle = null;

        // A null model leaves the title null, so the button's text is cleared.
        if ((dirtyFlags & 0x3L) != 0) {


            itemViewModelJavaLangObjectNull = (itemViewModel) == (null);
            if (!itemViewModelJavaLangObjectNull) {

                itemViewModelTitle = itemViewModel.getTitle();
            }
        }
        // The listener is the same object every time, so it is attached only on the first pass.
        if ((dirtyFlags & 0x2L) != 0) {

            this.button.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.button, itemViewModelTitle);
        }
    }
    // callback impls

    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
            // localize variables for thread safety
            // itemViewModel
            de.torralix.fleetbutler.viewmodels.genericitemviewmodels.SimpleButtonViewModel itemViewModel = mItemViewModel;
            // itemViewModel != null
            boolean itemViewModelJavaLangObjectNull = false;



            // A click while no model is set is ignored.
            itemViewModelJavaLangObjectNull = (itemViewModel) != (null);
            if (itemViewModelJavaLangObjectNull) {



                itemViewModel.onClick();
            }
    }
}

/*
 * Binds a SimpleTextViewModel to one TextView, showing the model's title and hiding the view when
 * there is no title. setItemViewModel and invalidateAll set bits in mDirtyFlags and request a
 * rebind. executeBindings then takes and clears the bits under the lock, reads the title once, and
 * sets both the text and the visibility.
 */
package de.torralix.fleetbutler.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import de.torralix.fleetbutler.viewmodels.genericitemviewmodels.SimpleTextViewModel;

public class ItemSimpleTextBindingImpl extends ItemSimpleTextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // dirty flag 0x1L: itemViewModel changed, 0x2L: initial binding
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemSimpleTextBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has two slots: slot 1 becomes title and slot 0 becomes mboundView0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemSimpleTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        // The base class exposes only title, so slot 0 is kept in a private field here, where it
        // is used only to clear its tag.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with 0x2 and requests the first pass.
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
        // Id 1 is the only variable accepted; any other id returns false.
        if (1 == variableId) {
            setItemViewModel((SimpleTextViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemViewModel(@Nullable SimpleTextViewModel ItemViewModel) {
        // The model is stored before the 0x1 bit is set under the lock, so the pass that sees the
        // bit reads the new model.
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
            // Taking and clearing the flags inside the lock keeps a set made during the pass for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int titleViewVISIBLEViewGONE = 0;
        boolean itemViewModelJavaLangObjectNull = false;
        de.torralix.fleetbutler.viewmodels.genericitemviewmodels.SimpleTextViewModel itemViewModel = mItemViewModel;
        java.lang.String itemViewModelTitle = null;

        // For example, title "Fuel card" gives a VISIBLE view with that text, while a null title
        // or a null model gives a GONE view with its text cleared.
        if ((dirtyFlags & 0x3L) != 0) {



                if (itemViewModel != null) {
                    // read itemViewModel.title
                    itemViewModelTitle = itemViewModel.getTitle();
                }


                // read (itemViewModel.title) == (null)
                itemViewModelJavaLangObjectNull = (itemViewModelTitle) == (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(itemViewModelJavaLangObjectNull) {
                        dirtyFlags |= 0x4L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read (itemViewModelJavaLangObjectNull) ? (View.GONE) : (View.VISIBLE)
                titleViewVISIBLEViewGONE = ((itemViewModelJavaLangObjectNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Text and visibility are applied together, so the view is never left visible with a stale
        // title.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, itemViewModelTitle);
            this.title.setVisibility(titleViewVISIBLEViewGONE);
        }
    }
}

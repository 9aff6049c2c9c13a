/*
 * Binds a HeaderViewModel to a header item: the title and subtitle texts are shown, and each
 * TextView is hidden (GONE) when its string is null. setItemViewModel sets dirty bit 0x1 and
 * invalidateAll sets bit 0x2. Each then requests a rebind, and executeBindings applies both texts
 * and visibilities whenever either bit is set. The dirty flags are shared between these methods
 * and guarded by the instance lock.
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

import de.torralix.fleetbutler.viewmodels.bookingitemviewmodels.HeaderViewModel;

public class ItemHeaderBindingImpl extends ItemHeaderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public ItemHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root ConstraintLayout, 1 the title and 2 the subtitle.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes no local fields because no observable is watched, matching onFieldChange's
        // constant false.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        // The root ConstraintLayout is kept privately since the base class has no field for it,
        // and its tag is cleared like those of the TextViews.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.subtitle.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Schedules the first bind through bit 0x2, so with no model both TextViews start hidden.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites any pending bits, since 0x2 already makes executeBindings refresh
            // everything.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work while any dirty bit is still set and not yet consumed by
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 1 is accepted; any other id returns false and changes nothing.
        boolean variableSet = true;
        if (1 == variableId) {
            setItemViewModel((HeaderViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The model is stored before the flag is raised so the queued bind reads the new value.
     */
    public void setItemViewModel(@Nullable HeaderViewModel ItemViewModel) {
        this.mItemViewModel = ItemViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners are told about the change before the rebind is requested.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false because no observable fields are registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing together under the lock lets a concurrent setItemViewModel mark
            // the flags again for a later pass.
            mDirtyFlags = 0;
        }
        HeaderViewModel itemViewModel = mItemViewModel;
        String itemViewModelSubtitle = null;
        String itemViewModelTitle = null;
        // True when subtitle is null, which selects GONE. For example, title "A" with a null
        // subtitle gives a visible title reading A and a hidden subtitle.
        boolean itemViewModelIsSubtitleNullViewGONEViewVISIBLE = false;
        boolean itemViewModelIsTitleNullViewGONEViewVISIBLE = false;
        int itemViewModelIsSubtitleNullViewGONEViewVISIBLE1 = 0;
        int itemViewModelIsTitleNullViewGONEViewVISIBLE1 = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves both strings null, so both views are hidden.
                if (itemViewModel != null) {
                    // read itemViewModel.subtitle
                    itemViewModelSubtitle = itemViewModel.getSubtitle();
                    // read itemViewModel.title
                    itemViewModelTitle = itemViewModel.getTitle();
                }


                // read itemViewModel.subtitle == null
                itemViewModelIsSubtitleNullViewGONEViewVISIBLE = (itemViewModelSubtitle) == (null);
                // read itemViewModel.title == null
                itemViewModelIsTitleNullViewGONEViewVISIBLE = (itemViewModelTitle) == (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(itemViewModelIsTitleNullViewGONEViewVISIBLE) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(itemViewModelIsSubtitleNullViewGONEViewVISIBLE) {
                        dirtyFlags |= 0x4L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // read itemViewModel.subtitle == null ? View.GONE : View.VISIBLE
                itemViewModelIsSubtitleNullViewGONEViewVISIBLE1 = ((itemViewModelIsSubtitleNullViewGONEViewVISIBLE) ? (View.GONE) : (View.VISIBLE));
                // read itemViewModel.title == null ? View.GONE : View.VISIBLE
                itemViewModelIsTitleNullViewGONEViewVISIBLE1 = ((itemViewModelIsTitleNullViewGONEViewVISIBLE) ? (View.GONE) : (View.VISIBLE));
        }
        // Runs for bit 0x1 or 0x2, so a new model and a full invalidate refresh the same four
        // properties.
        if ((dirtyFlags & 0x3L) != 0) {

            // Text is also set when the view is hidden, so a null subtitle clears any previous
            // text.
            TextViewBindingAdapter.setText(this.subtitle, itemViewModelSubtitle);
            this.subtitle.setVisibility(itemViewModelIsSubtitleNullViewGONEViewVISIBLE1);
            this.title.setVisibility(itemViewModelIsTitleNullViewGONEViewVISIBLE1);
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

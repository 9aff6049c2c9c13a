/*
 * Binds a MessageViewModel to the item_message views. It shows the title and description text, and
 * shows a close icon only for dismissable messages. Title and message views are hidden when the
 * title is null. setItemViewModel and invalidateAll raise bits in mDirtyFlags and request a
 * rebind. executeBindings then takes and clears those bits under the object lock, reads the model
 * once and applies text and visibility.
 */
package de.torralix.fleetbutler.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

// Item: item_message

public class ItemMessageBindingImpl extends ItemMessageBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ItemMessageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the layout's 4 view slots: 0 is the root, 1 the title, 2 the message and 3 the
        // close icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags the layout used to mark these views for binding.
        this.close.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.message.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial flags with the invalidate bit, so the first pass fills
        // every view.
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
            // Stays true until executeBindings has consumed every raised bit.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 1 is accepted, and any other id returns false without changing anything. A value
        // of the wrong type makes the cast throw ClassCastException.
        if (1 == variableId) {
            setItemViewModel((de.torralix.fleetbutler.viewmodels.bookingitemviewmodels.MessageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemViewModel(@Nullable de.torralix.fleetbutler.viewmodels.bookingitemviewmodels.MessageViewModel ItemViewModel) {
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
        // Nothing inside the model is observed. Its later changes appear only after another
        // setItemViewModel or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags together lets a change made during this pass raise fresh
        // bits for another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean textViewCYISDISMISSABLE = false;
        java.lang.String textViewCYDESCRIPTION = null;
        boolean textViewCYTITLENull = false;
        java.lang.String textViewCYTITLE = null;
        de.torralix.fleetbutler.viewmodels.bookingitemviewmodels.MessageViewModel itemViewModel = mItemViewModel;
        int isDismissableViewVISIBLEViewGONE = 0;
        int textViewTITLEViewVISIBLEViewGONE = 0;

        // Mask 0x3 means either a new model or a full invalidation. Example: title null,
        // description set and dismissable true gives close VISIBLE, while message and title are
        // both GONE even though the message text is set.
        if ((dirtyFlags & 0x3L) != 0) {


                if (itemViewModel != null) {
                    // read ItemViewModel.description
                    textViewCYDESCRIPTION = itemViewModel.getDescription();
                    // read ItemViewModel.isDismissable
                    textViewCYISDISMISSABLE = itemViewModel.isDismissable();
                    // read ItemViewModel.title
                    textViewCYTITLE = itemViewModel.getTitle();
                }


                // read ItemViewModel.title != null
                textViewCYTITLENull = (textViewCYTITLE) != (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(textViewCYISDISMISSABLE) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(textViewCYTITLENull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                isDismissableViewVISIBLEViewGONE = ((textViewCYISDISMISSABLE) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

                // One value, derived only from the title being non-null, is used for both the
                // title and the message view.
                textViewTITLEViewVISIBLEViewGONE = ((textViewCYTITLENull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // With a null model every string is null and every visibility is GONE.
            this.close.setVisibility(isDismissableViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.message, textViewCYDESCRIPTION);
            this.message.setVisibility(textViewTITLEViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, textViewCYTITLE);
            this.title.setVisibility(textViewTITLEViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemViewModel
        flag 1 (0x2L): null
        flag 2 (0x4L): itemViewModel.isDismissable ? android.view.View.VISIBLE : android.view.View.GONE
        flag 3 (0x8L): itemViewModel.isDismissable ? android.view.View.VISIBLE : android.view.View.GONE
        flag 4 (0x10L): itemViewModel.title != null ? android.view.View.VISIBLE : android.view.View.GONE
        flag 5 (0x20L): itemViewModel.title != null ? android.view.View.VISIBLE : android.view.View.GONE
    flag mapping end*/
}

/*
 * Binds a SimpleActionViewModel to a card row with a title, a badge, an action button and two
 * icons, and sends clicks on the frame back to the model. Setting the model or calling
 * invalidateAll sets bits in mDirtyFlags and asks for a rebind. executeBindings then takes and
 * clears those bits under the lock, reads the model's getters once, and turns each null value into
 * GONE and each non-null value into VISIBLE. There is a single click listener, attached on the
 * first pass, and it looks up the current model at the moment of the click.
 */
package de.torralix.fleetbutler.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import de.torralix.fleetbutler.R;
import de.torralix.fleetbutler.viewmodels.genericitemviewmodels.SimpleActionViewModel;

public class ItemSimpleActionBindingImpl extends ItemSimpleActionBinding implements de.torralix.fleetbutler.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These two views are found by id only, and they land in slots 7 and 8 of the array that
        // mapBindings fills; the private constructor casts slot 7 to a CardView and slot 8 to a
        // ConstraintLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_frame, 7);
        sViewsWithIds.put(R.id.end_layout, 8);
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    // dirty flag 0x1L: itemViewModel changed, 0x2L: initial binding
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemSimpleActionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 9 slots, indices 0 to 8, and the private constructor casts each of them to
        // one view argument of the base class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemSimpleActionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 0 local fields means no property inside the model is observed, so a change in
        // the model shows only after setItemViewModel or invalidateAll.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[3]
            );
        // mapBindings has already located these views, so their tags are cleared here.
        this.actionButton.setTag(null);
        this.badge.setTag(null);
        this.dataImage.setTag(null);
        this.frame.setTag(null);
        this.secondIcon.setTag(null);
        this.title.setTag(null);
        this.titleBadgeFrame.setTag(null);
        // Stores this binding on the root view so the root can later be mapped back to it.
        setRootTag(root);
        // listeners
        mCallback2 = new de.torralix.fleetbutler.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones start value of mDirtyFlags with just the 0x2 bit and requests the
        // first pass, in which frame receives mCallback2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment, not an OR, so a pending 0x1 bit is dropped; that has
                // no effect, because 0x2 alone already passes every 0x3 test in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero value means a set or an invalidate has happened since the last
            // executeBindings, which zeroes the field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the only variable this layout accepts, and any other id returns false so the
        // caller knows nothing was set; a value of another type fails the cast with a
        // ClassCastException.
        if (1 == variableId) {
            setItemViewModel((SimpleActionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemViewModel(@Nullable SimpleActionViewModel ItemViewModel) {
        // The model is written before the dirty bit is set under the lock, so a pass that sees 0x1
        // also sees the new model.
        this.mItemViewModel = ItemViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that variable 1 changed, then schedules a pass; the bits
        // are ORed together, so a single pass covers every set made before it runs.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags inside the lock means a set made while this pass runs
        // leaves a fresh bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int itemViewModelSecondIconDrawableViewVISIBLEViewGONE = 0;
        int itemViewModelIconDrawableViewVISIBLEViewGONE = 0;
        int itemViewModelTitleViewVISIBLEViewGONE = 0;
        int itemViewModelActionTitleJavaLangObjectNullItemViewModelSecondIconDrawableViewVISIBLEViewGONEViewGONE = 0;
        int itemViewModelBadgeNumberViewVISIBLEViewGONE = 0;
        int itemViewModelActionTitleViewVISIBLEViewGONE = 0;
        boolean itemViewModelBadgeNumberJavaLangObjectNull = false;
        java.lang.String itemViewModelBadgeNumber = null;
        boolean itemViewModelActionTitleJavaLangObjectNull = false;
        java.lang.String itemViewModelActionTitle = null;
        boolean itemViewModelIconDrawableJavaLangObjectNull = false;
        de.torralix.fleetbutler.viewmodels.genericitemviewmodels.SimpleActionViewModel itemViewModel = mItemViewModel;
        boolean itemViewModelSecondIconDrawableJavaLangObjectNull = false;
        android.graphics.drawable.Drawable itemViewModelIconDrawable = null;
        java.lang.String itemViewModelTitle = null;
        boolean itemViewModelTitleJavaLangObjectNull = false;
        android.graphics.drawable.Drawable itemViewModelSecondIconDrawable = null;

        // Runs on a new model (0x1) or on the first pass (0x2). With a null model all four values
        // stay null, so every text is cleared and every one of these views becomes GONE.
        if ((dirtyFlags & 0x3L) != 0) {



                if (itemViewModel != null) {
                    // read itemViewModel.badgeNumber
                    itemViewModelBadgeNumber = itemViewModel.getBadgeNumber();
                    // read itemViewModel.actionTitle
                    itemViewModelActionTitle = itemViewModel.getActionTitle();
                    // read itemViewModel.iconDrawable
                    itemViewModelIconDrawable = itemViewModel.getIconDrawable();
                    // read itemViewModel.title
                    itemViewModelTitle = itemViewModel.getTitle();
                }


                // read (itemViewModel.badgeNumber) == (null)
                itemViewModelBadgeNumberJavaLangObjectNull = (itemViewModelBadgeNumber) == (null);
                // read (itemViewModel.actionTitle) == (null)
                itemViewModelActionTitleJavaLangObjectNull = (itemViewModelActionTitle) == (null);
                // read (itemViewModel.iconDrawable) == (null)
                itemViewModelIconDrawableJavaLangObjectNull = (itemViewModelIconDrawable) == (null);
                // read (itemViewModel.title) == (null)
                itemViewModelTitleJavaLangObjectNull = (itemViewModelTitle) == (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(itemViewModelBadgeNumberJavaLangObjectNull) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(itemViewModelActionTitleJavaLangObjectNull) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(itemViewModelIconDrawableJavaLangObjectNull) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(itemViewModelTitleJavaLangObjectNull) {
                        dirtyFlags |= 0x4L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // read (itemViewModelBadgeNumberJavaLangObjectNull) ? (View.GONE) : (View.VISIBLE)
                itemViewModelBadgeNumberViewVISIBLEViewGONE = ((itemViewModelBadgeNumberJavaLangObjectNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read (itemViewModelActionTitleJavaLangObjectNull) ? (View.GONE) : (View.VISIBLE)
                itemViewModelActionTitleViewVISIBLEViewGONE = ((itemViewModelActionTitleJavaLangObjectNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read (itemViewModelIconDrawableJavaLangObjectNull) ? (View.GONE) : (View.VISIBLE)
                itemViewModelIconDrawableViewVISIBLEViewGONE = ((itemViewModelIconDrawableJavaLangObjectNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read (itemViewModelTitleJavaLangObjectNull) ? (View.GONE) : (View.VISIBLE)
                itemViewModelTitleViewVISIBLEViewGONE = ((itemViewModelTitleJavaLangObjectNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Bit 0x40 is set above only when the action title is null, so the second icon's getter is
        // read only in that case. For example, with action title "Refuel", secondIcon ends up GONE
        // without the getter being read; with a null title and a non-null second drawable it ends
        // up VISIBLE.
        if ((dirtyFlags & 0x40L) != 0) {


                if (itemViewModel != null) {
                    // read itemViewModel.secondIconDrawable
                    itemViewModelSecondIconDrawable = itemViewModel.getSecondIconDrawable();
                }


                // read (itemViewModel.secondIconDrawable) == (null)
                itemViewModelSecondIconDrawableJavaLangObjectNull = (itemViewModelSecondIconDrawable) == (null);
            if((dirtyFlags & 0x40L) != 0) {
                if(itemViewModelSecondIconDrawableJavaLangObjectNull) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }


                // read (itemViewModelSecondIconDrawableJavaLangObjectNull) ? (View.GONE) : (View.VISIBLE)
                itemViewModelSecondIconDrawableViewVISIBLEViewGONE = ((itemViewModelSecondIconDrawableJavaLangObjectNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        if ((dirtyFlags & 0x3L) != 0) {

                // the second icon is only shown when there is no action title
                itemViewModelActionTitleJavaLangObjectNullItemViewModelSecondIconDrawableViewVISIBLEViewGONEViewGONE = ((itemViewModelActionTitleJavaLangObjectNull) ? (itemViewModelSecondIconDrawableViewVISIBLEViewGONE) : (android.view.View.GONE));
        }
        // Texts go to actionButton, badge and title, and visibilities go to those views plus
        // dataImage, secondIcon and titleBadgeFrame; the drawables only decide visibility and no
        // image is assigned here. For example, badge "3" gives a visible titleBadgeFrame showing
        // 3, while a null badge hides the whole frame.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionButton, itemViewModelActionTitle);
            this.actionButton.setVisibility(itemViewModelActionTitleViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.badge, itemViewModelBadgeNumber);
            this.dataImage.setVisibility(itemViewModelIconDrawableViewVISIBLEViewGONE);
            this.secondIcon.setVisibility(itemViewModelActionTitleJavaLangObjectNullItemViewModelSecondIconDrawableViewVISIBLEViewGONEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, itemViewModelTitle);
            this.title.setVisibility(itemViewModelTitleViewVISIBLEViewGONE);
            this.titleBadgeFrame.setVisibility(itemViewModelBadgeNumberViewVISIBLEViewGONE);
        }
        // The listener object never changes, so it is attached only on the first pass; a later
        // model change needs no reattach, because the click reads mItemViewModel when it fires.
        if ((dirtyFlags & 0x2L) != 0) {

            this.frame.setOnClickListener(mCallback2);
        }
    }
    // callback impls

    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
            // localize variables for thread safety
            // itemViewModel
            de.torralix.fleetbutler.viewmodels.genericitemviewmodels.SimpleActionViewModel itemViewModel = mItemViewModel;
            // itemViewModel != null
            boolean itemViewModelJavaLangObjectNull = false;



            // A click that arrives while no model is set does nothing.
            itemViewModelJavaLangObjectNull = (itemViewModel) != (null);
            if (itemViewModelJavaLangObjectNull) {



                itemViewModel.onClick();
            }
    }
}

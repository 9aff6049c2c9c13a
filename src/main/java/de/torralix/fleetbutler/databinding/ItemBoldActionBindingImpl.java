/*
 * Binds a clickable action row to a BoldActionRowViewModel, turning its state, title and icon
 * resource into view visibilities and text. setItemViewModel or invalidateAll sets bits in
 * mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits and pushes
 * values to the five views mapped in the constructor. A tap on the frame goes through mCallback3
 * into _internalCallbackOnClick, which forwards it to whatever view model is current at tap time.
 * Changes made inside the view model are not observed, so the row refreshes only when the view
 * model is set again or everything is invalidated.
 */
package de.torralix.fleetbutler.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Implements the shared click listener interface so the single callback routes back here with its
 * source id.
 */
public class ItemBoldActionBindingImpl extends ItemBoldActionBinding implements de.torralix.fleetbutler.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Created once in the constructor with source id 1 and attached to the frame on a full rebind.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    /**
     * mapBindings collects the layout's views into a 5-slot array by index; with no included
     * layouts and no id-only views, every slot comes from a tagged view.
     */
    public ItemBoldActionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    /**
     * The casts must match the slot order: 0 frame, 1 image frame, 2 action image, 3 no-icon text,
     * 4 title. The 0 passed up means no observable fields are tracked.
     */
    private ItemBoldActionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.cardview.widget.CardView) bindings[1]
            );
        // Clearing the tags drops the markers used only to locate these views during mapping.
        this.actionImage.setTag(null);
        this.actionNoIcon.setTag(null);
        this.actionTitle.setTag(null);
        this.frame.setTag(null);
        this.imageFrame.setTag(null);
        setRootTag(root);
        mCallback3 = new de.torralix.fleetbutler.generated.callback.OnClickListener(this, 1);
        // Marks everything dirty so the first executeBindings applies all values and attaches the
        // click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 0x2 alone stands for a full rebind, covering both
                // the view-model values and the listener setup.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is still waiting for executeBindings to consume it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 1 is accepted; any other id leaves the binding unchanged and returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setItemViewModel((de.torralix.fleetbutler.viewmodels.genericitemviewmodels.BoldActionRowViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItemViewModel(@Nullable de.torralix.fleetbutler.viewmodels.genericitemviewmodels.BoldActionRowViewModel ItemViewModel) {
        this.mItemViewModel = ItemViewModel;
        synchronized(this) {
            // Bit 0x1 marks only the view-model values as stale, so the next pass refreshes text
            // and visibilities but does not reattach the listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Always false because no fields are registered, so property changes inside the view model
     * never trigger a rebind here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset under the lock so a setter running at the same time sets fresh bits
        // for the next pass instead of losing them; the view work then runs outside the lock.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        de.torralix.fleetbutler.viewmodels.genericitemviewmodels.BoldActionRowViewModel itemViewModel = mItemViewModel;
        java.lang.Integer itemViewModelIconDrawableResourceInt0 = null;
        java.lang.String itemViewModelTitle = null;
        boolean itemViewModelStateIsIcon = false;
        int itemViewModelStateIsIconViewVisibleViewGone = 0;
        de.torralix.fleetbutler.viewmodels.genericitemviewmodels.BoldActionRowViewModel.EnumBoldActionRowUIState itemViewModelState = null;
        int itemViewModelTitleIsNullInt64Int128 = 0;
        boolean itemViewModelIconDrawableResourceIsNull = false;
        int itemViewModelIconDrawableResourceIsNullViewGoneViewVisible = 0;
        boolean itemViewModelTitleIsNull = false;
        int itemViewModelIconDrawableResourceIsNullViewVisibleViewGone = 0;

        // Mask 0x3 covers both a new view model and a full invalidation. With a null view model
        // every read stays null, so state is not ICON: the image frame, title and action image are
        // gone and the no-icon text is visible.
        if ((dirtyFlags & 0x3L) != 0) {
                if (itemViewModel != null) {
                    // read ItemViewModel.state
                    itemViewModelState = itemViewModel.getState();
                    // read ItemViewModel.title
                    itemViewModelTitle = itemViewModel.getTitle();
                    // read ItemViewModel.iconDrawableResource
                    itemViewModelIconDrawableResourceInt0 = itemViewModel.getIconDrawableResource();
                }


                // read ItemViewModel.state == ICON
                itemViewModelStateIsIcon = (itemViewModelState) == (de.torralix.fleetbutler.viewmodels.genericitemviewmodels.BoldActionRowViewModel.EnumBoldActionRowUIState.ICON);
                // read ItemViewModel.title == null
                itemViewModelTitleIsNull = (itemViewModelTitle) == (null);
                // read ItemViewModel.iconDrawableResource == null
                itemViewModelIconDrawableResourceIsNull = (itemViewModelIconDrawableResourceInt0) == (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(itemViewModelStateIsIcon) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(itemViewModelTitleIsNull) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(itemViewModelIconDrawableResourceIsNull) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x100L;
                }
            }


                // read ItemViewModel.state == ICON ? View.VISIBLE : View.GONE
                itemViewModelStateIsIconViewVisibleViewGone = ((itemViewModelStateIsIcon) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read ItemViewModel.iconDrawableResource == null ? View.GONE : View.VISIBLE
                itemViewModelIconDrawableResourceIsNullViewGoneViewVisible = ((itemViewModelIconDrawableResourceIsNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read ItemViewModel.iconDrawableResource == null ? View.VISIBLE : View.GONE
                itemViewModelIconDrawableResourceIsNullViewVisibleViewGone = ((itemViewModelIconDrawableResourceIsNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read ItemViewModel.title == null ? View.GONE : View.VISIBLE
                itemViewModelTitleIsNullInt64Int128 = ((itemViewModelTitleIsNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // The icon image and the no-icon text get opposite visibilities from the same null test,
        // so exactly one shows: a non-null resource shows the image, null shows the placeholder
        // text.
        if ((dirtyFlags & 0x3L) != 0) {

            this.actionImage.setVisibility(itemViewModelIconDrawableResourceIsNullViewGoneViewVisible);
            this.actionNoIcon.setVisibility(itemViewModelIconDrawableResourceIsNullViewVisibleViewGone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionTitle, itemViewModelTitle);
            this.actionTitle.setVisibility(itemViewModelTitleIsNullInt64Int128);
            // The image frame depends only on the state being ICON, not on whether an icon
            // resource is present.
            this.imageFrame.setVisibility(itemViewModelStateIsIconViewVisibleViewGone);
        }
        // Only bit 0x2 reaches this, so the listener is set on the first pass and on later
        // invalidateAll calls, never by setItemViewModel alone.
        if ((dirtyFlags & 0x2L) != 0) {

            this.frame.setOnClickListener(mCallback3);
        }
    }
    /**
     * sourceId is ignored because this binding has only one callback. The view model is read at
     * tap time, so a tap before any view model is set does nothing.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // itemViewModel != null
        boolean itemViewModelJavaLangObjectNull = false;
        de.torralix.fleetbutler.viewmodels.genericitemviewmodels.BoldActionRowViewModel itemViewModel = mItemViewModel;


        itemViewModelJavaLangObjectNull = (itemViewModel) != (null);
        if (itemViewModelJavaLangObjectNull) {


            itemViewModel.onClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ItemViewModel
    flag mapping end*/
}

/*
 * Binds an ExtensiveOptionSwitchViewModel to an option row. executeBindings reads description,
 * subtitle, title, icon, state and switch selection from the model. It hides each optional view
 * whose value is null, shows the switch only in the EDITABLE state, and sets the switch's checked
 * state. Row clicks go through mCallback1 to _internalCallbackOnClick, which calls onItemClick on
 * whichever model is held at that moment. Dirty bit 0x1 comes from setItemViewModel and bit 0x2
 * from invalidateAll, and the click listener is installed only when 0x2 is set.
 */
package de.torralix.fleetbutler.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import de.torralix.fleetbutler.R;
import de.torralix.fleetbutler.generated.callback.OnClickListener;
import de.torralix.fleetbutler.viewmodels.genericitemviewmodels.ExtensiveOptionSwitchViewModel;

public class ItemExtensiveOptionSwitchBindingImpl extends ItemExtensiveOptionSwitchBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views without binding expressions are found by id instead: the icon frame goes to slot 6 and
     * the show-more text to slot 7 of the bindings array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.row_icon_frame, 6);
        sViewsWithIds.put(R.id.row_description_show_more, 7);
    }
    // listeners
    @Nullable
    private final View.OnClickListener mCallback1;

    public ItemExtensiveOptionSwitchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: 0 to 5 hold the views found by binding tag, and 6 and 7 hold the views
        // found through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemExtensiveOptionSwitchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root ConstraintLayout, 1 the icon, 2 the title, 3 the subtitle, 4 the
        // switch and 5 the description.
        super(bindingComponent, root, 0
            , (TextView) bindings[5]
            , (TextView) bindings[7]
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[1]
            , (CardView) bindings[6]
            , (TextView) bindings[3]
            , (SwitchCompat) bindings[4]
            , (TextView) bindings[2]
            );
        this.rowDescription.setTag(null);
        this.rowFrame.setTag(null);
        this.rowIcon.setTag(null);
        this.rowSubtitle.setTag(null);
        this.rowSwitch.setTag(null);
        this.rowTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces rather than ORs the flags, since bit 0x2 alone already forces every view to
            // update.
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
            setItemViewModel((ExtensiveOptionSwitchViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets only bit 0x1, so the next bind refreshes texts, visibility and switch state but leaves
     * the click listener as it was.
     */
    public void setItemViewModel(@Nullable ExtensiveOptionSwitchViewModel ItemViewModel) {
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
            // Clearing under the lock means a setItemViewModel call during the rest of this method
            // marks the flags again and is not lost.
            mDirtyFlags = 0;
        }
        ExtensiveOptionSwitchViewModel itemViewModel = mItemViewModel;
        String itemViewModelSubtitle = null;
        String itemViewModelTitle = null;
        String itemViewModelDescription = null;
        // Holds description != null and later selects VISIBLE or GONE for rowDescription.
        boolean itemViewModelDescriptionJavaLangObjectNull = false;
        boolean itemViewModelIsSubtitleNotNull = false;
        boolean itemViewModelIsTitleNotNull = false;
        // safeUnbox turns a null isSwitchSelected into false, so a missing value shows the switch
        // unchecked.
        boolean android_databinding_adapter_bool_toBoolean_switchIsChecked = false;
        // True only for EDITABLE; any other state, or a null state, hides the switch.
        boolean itemViewModelStateEqualsEDITABLE = false;
        boolean itemViewModelIsIconDrawableNotNull = false;
        ExtensiveOptionSwitchViewModel.EnumExtensiveOptionSwitchUIState itemViewModelState = null;
        Drawable itemViewModelIconDrawable = null;
        Boolean itemViewModelIsSwitchSelected = null;
        int itemViewModelIsSubtitleNotNullViewVISIBLEViewGONE = 0;
        int itemViewModelIsTitleNotNullViewVISIBLEViewGONE = 0;
        int itemViewModelIsDescriptionNotNullViewVISIBLEViewGONE = 0;
        int itemViewModelStateEqualsEDITABLEViewVISIBLEViewGONE = 0;
        int itemViewModelIsIconDrawableNotNullViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x3L) != 0) {


            // With a null model every read value stays null, so title, subtitle, description, icon
            // and switch all end up GONE, the texts become null and the switch is unchecked.
            if (itemViewModel != null) {
                // read itemViewModel.description
                itemViewModelDescription = itemViewModel.getDescription();
                // read itemViewModel.subtitle
                itemViewModelSubtitle = itemViewModel.getSubtitle();
                // read itemViewModel.state
                itemViewModelState = itemViewModel.getState();
                // read itemViewModel.iconDrawable
                itemViewModelIconDrawable = itemViewModel.getIconDrawable();
                // read itemViewModel.title
                itemViewModelTitle = itemViewModel.getTitle();
                // read itemViewModel.isSwitchSelected
                itemViewModelIsSwitchSelected = itemViewModel.isSwitchSelected();
            }


            // read itemViewModel.description != null
            itemViewModelDescriptionJavaLangObjectNull = (itemViewModelDescription) != (null);
            // read itemViewModel.subtitle != null
            itemViewModelIsSubtitleNotNull = (itemViewModelSubtitle) != (null);
            // read itemViewModel.state == EnumExtensiveOptionSwitchUIState.EDITABLE
            itemViewModelStateEqualsEDITABLE = (itemViewModelState) == (ExtensiveOptionSwitchViewModel.EnumExtensiveOptionSwitchUIState.EDITABLE);
            // read itemViewModel.iconDrawable != null
            itemViewModelIsIconDrawableNotNull = (itemViewModelIconDrawable) != (null);
            // read itemViewModel.title != null
            itemViewModelIsTitleNotNull = (itemViewModelTitle) != (null);
            // read safeUnbox(itemViewModel.isSwitchSelected)
            android_databinding_adapter_bool_toBoolean_switchIsChecked = ViewDataBinding.safeUnbox(itemViewModelIsSwitchSelected);

            if ((dirtyFlags & 0x3L) != 0) {
                if (itemViewModelDescriptionJavaLangObjectNull) {
                    dirtyFlags |= 0x200L;
                }
                else {
                    dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (itemViewModelIsSubtitleNotNull) {
                    dirtyFlags |= 0x8L;
                }
                else {
                    dirtyFlags |= 0x4L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (itemViewModelStateEqualsEDITABLE) {
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (itemViewModelIsIconDrawableNotNull) {
                    dirtyFlags |= 0x800L;
                }
                else {
                    dirtyFlags |= 0x400L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (itemViewModelIsTitleNotNull) {
                    dirtyFlags |= 0x80L;
                }
                else {
                    dirtyFlags |= 0x40L;
                }
            }
                // read itemViewModel.description != null ? View.VISIBLE : View.GONE
                itemViewModelIsDescriptionNotNullViewVISIBLEViewGONE = ((itemViewModelDescriptionJavaLangObjectNull) ? (View.VISIBLE) : (View.GONE));
                // read itemViewModel.subtitle != null ? View.VISIBLE : View.GONE
                itemViewModelIsSubtitleNotNullViewVISIBLEViewGONE = ((itemViewModelIsSubtitleNotNull) ? (View.VISIBLE) : (View.GONE));
                // read itemViewModel.state == EnumExtensiveOptionSwitchUIState.EDITABLE ? View.VISIBLE : View.GONE
                itemViewModelStateEqualsEDITABLEViewVISIBLEViewGONE = ((itemViewModelStateEqualsEDITABLE) ? (View.VISIBLE) : (View.GONE));
                // read itemViewModel.iconDrawable != null ? View.VISIBLE : View.GONE
                itemViewModelIsIconDrawableNotNullViewVISIBLEViewGONE = ((itemViewModelIsIconDrawableNotNull) ? (View.VISIBLE) : (View.GONE));
                // read itemViewModel.title != null ? View.VISIBLE : View.GONE
                itemViewModelIsTitleNotNullViewVISIBLEViewGONE = ((itemViewModelIsTitleNotNull) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // A null description hides the view and sets its text to null in the same pass, so no
            // stale text remains if it is shown again.
            this.rowDescription.setVisibility(itemViewModelIsDescriptionNotNullViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.rowDescription, itemViewModelDescription);
            this.rowIcon.setVisibility(itemViewModelIsIconDrawableNotNullViewVISIBLEViewGONE);
            this.rowSubtitle.setVisibility(itemViewModelIsSubtitleNotNullViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.rowSubtitle, itemViewModelSubtitle);
            // CompoundButtonBindingAdapter.setChecked only calls setChecked when the value differs
            // from the current one, which avoids an extra change event on each rebind.
            CompoundButtonBindingAdapter.setChecked(this.rowSwitch, android_databinding_adapter_bool_toBoolean_switchIsChecked);
            this.rowSwitch.setVisibility(itemViewModelStateEqualsEDITABLEViewVISIBLEViewGONE);
            this.rowTitle.setVisibility(itemViewModelIsTitleNotNullViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.rowTitle, itemViewModelTitle);
        }
        // The listener is set only on bit 0x2, not on a model change alone. It needs no refresh
        // because the callback reads mItemViewModel at click time.
        if ((dirtyFlags & 0x2L) != 0) {

            this.rowFrame.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // itemViewModel != null
        boolean itemViewModelJavaLangObjectNull = false;
        // itemViewModel
        ExtensiveOptionSwitchViewModel itemViewModel = mItemViewModel;


        // Reading the field at click time means a click after the model is swapped reaches the new
        // model, and a click with no model does nothing.
        itemViewModelJavaLangObjectNull = (itemViewModel) != (null);
        if (itemViewModelJavaLangObjectNull) {




            // sourceId is not checked because mCallback1 is the only callback, and neither the id
            // nor the view is passed to onItemClick.
            itemViewModel.onItemClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}

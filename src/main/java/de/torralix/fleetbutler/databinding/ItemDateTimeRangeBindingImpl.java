/*
 * Binds a two-field time range row to a DateTimeRangeViewModel, showing its from and until
 * calendars, each as a date line above a time line. setItemViewModel or invalidateAll sets bits in
 * mDirtyFlags and requests a rebind. executeBindings takes and clears those bits, formats both
 * calendars through PrintHelper and writes the two texts. Taps on the two frames reach
 * _internalCallbackOnClick through two callbacks whose source ids decide which boolean the view
 * model receives. Changes inside the view model are not observed, so the text refreshes only when
 * the view model is set again or everything is invalidated.
 */
package de.torralix.fleetbutler.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import de.torralix.fleetbutler.R;

/**
 * Implements the shared click listener interface so both frame callbacks route back here, told
 * apart by source id.
 */
public class ItemDateTimeRangeBindingImpl extends ItemDateTimeRangeBinding implements de.torralix.fleetbutler.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression are placed in fixed slots 5 to 8 of the
        // mapped array, after the bound views in slots 0 to 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.time_frame, 5);
        sViewsWithIds.put(R.id.time_separator, 6);
        sViewsWithIds.put(R.id.until_title, 7);
        sViewsWithIds.put(R.id.from_title, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Source id 2, attached to the until frame; tapping it calls onClick(true).
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    /**
     * Source id 1, attached to the from frame; tapping it calls onClick(false).
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback9;

    /**
     * mapBindings fills a 9-slot array: slots 0 to 4 from tagged views and 5 to 8 from the id
     * table above.
     */
    public ItemDateTimeRangeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    /**
     * The casts must match the slot layout: 1 from text, 3 from frame, 8 from title, 5 time frame,
     * 6 separator, 2 until text, 4 until frame, 7 until title. The 0 means no observable fields.
     */
    private ItemDateTimeRangeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.TextView) bindings[7]
            );
        this.from.setTag(null);
        this.fromFrame.setTag(null);
        // The root layout in slot 0 has no field in the base type, so it is kept here in order to
        // clear its tag.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.until.setTag(null);
        this.untilFrame.setTag(null);
        setRootTag(root);
        mCallback10 = new de.torralix.fleetbutler.generated.callback.OnClickListener(this, 2);
        mCallback9 = new de.torralix.fleetbutler.generated.callback.OnClickListener(this, 1);
        // Marks everything dirty so the first pass writes both texts and attaches both listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone means a full rebind, covering the text values and the listener
                // setup.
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
        // Only variable id 1 is accepted; any other id returns false without touching the binding.
        if (1 == variableId) {
            setItemViewModel((de.torralix.fleetbutler.viewmodels.bookingitemviewmodels.DateTimeRangeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItemViewModel(@Nullable de.torralix.fleetbutler.viewmodels.bookingitemviewmodels.DateTimeRangeViewModel ItemViewModel) {
        this.mItemViewModel = ItemViewModel;
        synchronized(this) {
            // Bit 0x1 refreshes only the two texts on the next pass; the listeners stay as they
            // were attached.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false because no fields are registered, so changes to from or until inside the
        // view model do not update the text here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset under the lock so bits set at the same time are kept for the next
        // pass; formatting and view updates run outside the lock.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemViewModelFromGetDateString1NewLineGetTimeString2 = null;
        java.lang.String itemViewModelUntilGetDateString5NewLineGetTimeString6 = null;
        de.torralix.fleetbutler.viewmodels.bookingitemviewmodels.DateTimeRangeViewModel itemViewModel = mItemViewModel;
        java.lang.String itemViewModelUntilGetDateString5 = null;
        java.lang.String itemViewModelFromGetDateString1 = null;
        java.util.Calendar itemViewModelFrom = null;
        java.util.Calendar itemViewModelUntil = null;
        java.lang.String itemViewModelFromGetTimeString2 = null;
        java.lang.String itemViewModelUntilGetTimeString6 = null;

        // Each calendar is formatted twice, once as a date and once as a time, and joined as date
        // + "\n" + time: a date string D and a time string T give the two-line text "D\nT".
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null view model both calendars stay null and are still handed to
                // PrintHelper, so the text shown then depends on how it formats null.
                if (itemViewModel != null) {
                    // read ItemViewModel.from
                    itemViewModelFrom = itemViewModel.getFrom();
                    // read ItemViewModel.until
                    itemViewModelUntil = itemViewModel.getUntil();
                }


                // read PrintHelper.getDateString(ItemViewModel.from)
                itemViewModelFromGetDateString1 = de.torralix.fleetbutler.helper.PrintHelper.getDateString(itemViewModelFrom);
                // read PrintHelper.getTimeString(ItemViewModel.from)
                itemViewModelFromGetTimeString2 = de.torralix.fleetbutler.helper.PrintHelper.getTimeString(itemViewModelFrom);
                // read PrintHelper.getTimeString(ItemViewModel.until)
                itemViewModelUntilGetTimeString6 = de.torralix.fleetbutler.helper.PrintHelper.getTimeString(itemViewModelUntil);
                // read PrintHelper.getDateString(ItemViewModel.until)
                itemViewModelUntilGetDateString5 = de.torralix.fleetbutler.helper.PrintHelper.getDateString(itemViewModelUntil);

                // read PrintHelper.getDateString(ItemViewModel.from) + ("\n")
                itemViewModelFromGetDateString1NewLineGetTimeString2 = itemViewModelFromGetDateString1 + ("\n");
                // read PrintHelper.getDateString(ItemViewModel.until) + ("\n")
                itemViewModelUntilGetDateString5NewLineGetTimeString6 = itemViewModelUntilGetDateString5 + ("\n");


                // read PrintHelper.getDateString(ItemViewModel.from) + ("\n") + PrintHelper.getTimeString(ItemViewModel.from)
                itemViewModelFromGetDateString1NewLineGetTimeString2 = itemViewModelFromGetDateString1NewLineGetTimeString2 + itemViewModelFromGetTimeString2;
                // read PrintHelper.getDateString(ItemViewModel.until) + ("\n") + PrintHelper.getTimeString(ItemViewModel.until)
                itemViewModelUntilGetDateString5NewLineGetTimeString6 = itemViewModelUntilGetDateString5NewLineGetTimeString6 + itemViewModelUntilGetTimeString6;
        }
        // Both texts share the same mask, so a new view model always rewrites from and until
        // together.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.from, itemViewModelFromGetDateString1NewLineGetTimeString2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.until, itemViewModelUntilGetDateString5NewLineGetTimeString6);
        }
        // Reached only with bit 0x2, so the listeners are set on the first pass and on later
        // invalidateAll calls, not by setItemViewModel alone.
        if ((dirtyFlags & 0x2L) != 0) {

            this.fromFrame.setOnClickListener(mCallback9);
            this.untilFrame.setOnClickListener(mCallback10);
        }
    }
    /**
     * The view model is read at tap time, so taps before any view model is set are ignored.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // itemViewModel != null
        boolean itemViewModelJavaLangObjectNull = false;
        de.torralix.fleetbutler.viewmodels.bookingitemviewmodels.DateTimeRangeViewModel itemViewModel = mItemViewModel;



        // Source id 1 comes from the from frame and 2 from the until frame; the boolean passed to
        // onClick is how the view model tells the two frames apart.
        switch(sourceId) {
            case 1: {
                itemViewModelJavaLangObjectNull = (itemViewModel) != (null);
                if (itemViewModelJavaLangObjectNull) {




                    itemViewModel.onClick(false);
                }
                break;
            }
            case 2: {
                itemViewModelJavaLangObjectNull = (itemViewModel) != (null);
                if (itemViewModelJavaLangObjectNull) {




                    itemViewModel.onClick(true);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ItemViewModel
    flag mapping end*/
}

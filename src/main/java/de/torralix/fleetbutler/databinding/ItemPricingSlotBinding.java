/*
 * Declares the five view references and the bindable PricingSlotViewModel slot for the
 * item_pricing_slot layout. It also offers static factories that either inflate that layout or
 * bind a view already inflated from it. Each factory goes through ViewDataBinding with
 * R.layout.item_pricing_slot. Writing the model into the views is left to the subclass through the
 * abstract setItemViewModel.
 */
package de.torralix.fleetbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.torralix.fleetbutler.R;
import de.torralix.fleetbutler.viewmodels.bookingitemviewmodels.PricingSlotViewModel;

public abstract class ItemPricingSlotBinding extends ViewDataBinding {
  /**
   * Root of the layout; ItemPricingSlotBindingImpl fills it from bindings index 0.
   */
  @NonNull
  public final ConstraintLayout frameLayout;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView subtitleInfo;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleInfo;

  /**
   * The subclass's setItemViewModel writes this field, and getItemViewModel returns it.
   */
  @Bindable
  protected PricingSlotViewModel mItemViewModel;

  protected ItemPricingSlotBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout frameLayout, TextView subtitle, TextView subtitleInfo, TextView title,
      TextView titleInfo) {
    // _localFieldCount tells the base class how many observable fields the subclass may watch.
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
    this.subtitle = subtitle;
    this.subtitleInfo = subtitleInfo;
    this.title = title;
    this.titleInfo = titleInfo;
  }

  public abstract void setItemViewModel(@Nullable PricingSlotViewModel ItemViewModel);

  @Nullable
  public PricingSlotViewModel getItemViewModel() {
    return mItemViewModel;
  }

  @NonNull
  public static ItemPricingSlotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the library's default component, which is null unless one has been set app-wide.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPricingSlotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPricingSlotBinding>inflateInternal(inflater, R.layout.item_pricing_slot, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPricingSlotBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays unattached and gets no parent-derived layout
    // params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPricingSlotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPricingSlotBinding>inflateInternal(inflater, R.layout.item_pricing_slot, null, false, component);
  }

  public static ItemPricingSlotBinding bind(@NonNull View view) {
    // Binds a view that was already inflated from item_pricing_slot and casts the result to this
    // type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPricingSlotBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemPricingSlotBinding)bind(component, view, R.layout.item_pricing_slot);
  }
}

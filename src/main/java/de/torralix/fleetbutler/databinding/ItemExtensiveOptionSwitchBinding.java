/*
 * Exposes the eight views of the item_extensive_option_switch layout: a row frame, an icon inside
 * a card frame, title, subtitle and description texts, a show-more text and a switch. It also
 * holds the ExtensiveOptionSwitchViewModel they show. The inflate overloads build the layout with
 * ViewDataBinding.inflateInternal, and the bind overloads wrap a view already inflated from it.
 * Each overload without a component argument forwards DataBindingUtil.getDefaultComponent() to its
 * deprecated counterpart. The subclass's setItemViewModel decides how the model reaches the views.
 */
package de.torralix.fleetbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.torralix.fleetbutler.R;
import de.torralix.fleetbutler.viewmodels.genericitemviewmodels.ExtensiveOptionSwitchViewModel;

@SuppressWarnings("unused")
public abstract class ItemExtensiveOptionSwitchBinding extends ViewDataBinding {

  @NonNull
  public final TextView rowDescription;

  @NonNull
  public final TextView rowDescriptionShowMore;

  @NonNull
  public final ConstraintLayout rowFrame;

  @NonNull
  public final ImageView rowIcon;

  @NonNull
  public final CardView rowIconFrame;

  @NonNull
  public final TextView rowSubtitle;

  @NonNull
  public final SwitchCompat rowSwitch;

  @NonNull
  public final TextView rowTitle;

  /**
   * Null until setItemViewModel is called; getItemViewModel returns it unchanged, so callers must
   * handle null.
   */
  @Bindable
  protected ExtensiveOptionSwitchViewModel mItemViewModel;

  /**
   * Assigns each final view field once from the subclass's arguments; _localFieldCount is passed
   * on to ViewDataBinding unchanged.
   */
  protected ItemExtensiveOptionSwitchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView rowDescription, TextView rowDescriptionShowMore,
      ConstraintLayout rowFrame, ImageView rowIcon, CardView rowIconFrame, TextView rowSubtitle,
      SwitchCompat rowSwitch, TextView rowTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rowDescription = rowDescription;
    this.rowDescriptionShowMore = rowDescriptionShowMore;
    this.rowFrame = rowFrame;
    this.rowIcon = rowIcon;
    this.rowIconFrame = rowIconFrame;
    this.rowSubtitle = rowSubtitle;
    this.rowSwitch = rowSwitch;
    this.rowTitle = rowTitle;
  }

  /**
   * A null model is allowed and results in a row with every optional part hidden on the next bind.
   */
  public abstract void setItemViewModel(@Nullable ExtensiveOptionSwitchViewModel itemViewModel);

  @Nullable
  public ExtensiveOptionSwitchViewModel getItemViewModel() {
    return mItemViewModel;
  }

  @NonNull
  public static ItemExtensiveOptionSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ItemExtensiveOptionSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root; a null root gives it no
    // parent layout params.
    return ViewDataBinding.<ItemExtensiveOptionSwitchBinding>inflateInternal(inflater, R.layout.item_extensive_option_switch, root, attachToRoot, component);
  }

  @NonNull
  public static ItemExtensiveOptionSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ItemExtensiveOptionSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with no parent, so the caller attaches the returned root.
    return ViewDataBinding.<ItemExtensiveOptionSwitchBinding>inflateInternal(inflater, R.layout.item_extensive_option_switch, null, false, component);
  }

  @NonNull
  public static ItemExtensiveOptionSwitchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ItemExtensiveOptionSwitchBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Finds or creates the binding for a view inflated from item_extensive_option_switch; the cast
    // relies on that layout id.
    return (ItemExtensiveOptionSwitchBinding)bind(component, view, R.layout.item_extensive_option_switch);
  }
}

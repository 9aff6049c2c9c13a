/*
 * Declares the nine view references of the item_simple_action layout and the bindable
 * SimpleActionViewModel slot. The view references include a title, badge, action text, two images
 * and their frames. Instances come from the static inflate and bind methods, which all end in
 * ViewDataBinding with R.layout.item_simple_action. setItemViewModel is abstract, so a concrete
 * subclass decides how the model reaches the views.
 */
package de.torralix.fleetbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.torralix.fleetbutler.R;
import de.torralix.fleetbutler.viewmodels.genericitemviewmodels.SimpleActionViewModel;

public abstract class ItemSimpleActionBinding extends ViewDataBinding {
  @NonNull
  public final TextView actionButton;

  @NonNull
  public final TextView badge;

  @NonNull
  public final ImageView dataImage;

  @NonNull
  public final ConstraintLayout endLayout;

  @NonNull
  public final ConstraintLayout frame;

  @NonNull
  public final CardView imageFrame;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final TextView title;

  @NonNull
  public final CardView titleBadgeFrame;

  /**
   * The subclass's setItemViewModel writes this field, and getItemViewModel returns it; it is null
   * until a model is set.
   */
  @Bindable
  protected SimpleActionViewModel mItemViewModel;

  protected ItemSimpleActionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView actionButton, TextView badge, ImageView dataImage, ConstraintLayout endLayout,
      ConstraintLayout frame, CardView imageFrame, ImageView secondIcon, TextView title,
      CardView titleBadgeFrame) {
    // _localFieldCount tells the base class how many observable fields the subclass may watch.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.badge = badge;
    this.dataImage = dataImage;
    this.endLayout = endLayout;
    this.frame = frame;
    this.imageFrame = imageFrame;
    this.secondIcon = secondIcon;
    this.title = title;
    this.titleBadgeFrame = titleBadgeFrame;
  }

  /**
   * Implementations receive null as well as a model and must handle both.
   */
  public abstract void setItemViewModel(@Nullable SimpleActionViewModel ItemViewModel);

  @Nullable
  public SimpleActionViewModel getItemViewModel() {
    return mItemViewModel;
  }

  @NonNull
  public static ItemSimpleActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the library's default component, which is null unless one has been set app-wide.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSimpleActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated layout is added to root as it is created.
    return ViewDataBinding.<ItemSimpleActionBinding>inflateInternal(inflater, R.layout.item_simple_action, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSimpleActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the returned root is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSimpleActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false means the layout root gets no parent-derived layout
    // params.
    return ViewDataBinding.<ItemSimpleActionBinding>inflateInternal(inflater, R.layout.item_simple_action, null, false, component);
  }

  public static ItemSimpleActionBinding bind(@NonNull View view) {
    // Uses the default component, as the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSimpleActionBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from item_simple_action and casts the result to this type.
    return (ItemSimpleActionBinding)bind(component, view, R.layout.item_simple_action);
  }
}

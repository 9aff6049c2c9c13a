/*
 * Exposes the views of the item_detailed_text layout (a title TextView, a details TextView and
 * their ConstraintLayout) together with the DetailedTextViewModel they display. The inflate
 * overloads build the layout through ViewDataBinding.inflateInternal, and the bind overloads
 * attach to a view already inflated from it. Each overload without a component argument passes
 * DataBindingUtil.getDefaultComponent() to the matching deprecated overload. A concrete subclass
 * implements setItemViewModel and moves the held model into the views.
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
import de.torralix.fleetbutler.viewmodels.genericitemviewmodels.DetailedTextViewModel;

@SuppressWarnings("unused")
public abstract class ItemDetailedTextBinding extends ViewDataBinding {

  @NonNull
  public final TextView detailsText;

  @NonNull
  public final ConstraintLayout frameLayout;

  @NonNull
  public final TextView title;

  /**
   * Null until setItemViewModel stores a model; getItemViewModel returns whatever is held, which
   * may be null.
   */
  @Bindable
  protected DetailedTextViewModel mItemViewModel;

  /**
   * Only stores the view references the subclass passes in; _localFieldCount goes straight to
   * ViewDataBinding.
   */
  protected ItemDetailedTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView detailsText, ConstraintLayout frameLayout, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.detailsText = detailsText;
    this.frameLayout = frameLayout;
    this.title = title;
  }

  /**
   * Null is accepted and leaves the views to be cleared on the next bind.
   */
  public abstract void setItemViewModel(@Nullable DetailedTextViewModel itemViewModel);

  @Nullable
  public DetailedTextViewModel getItemViewModel() {
    return mItemViewModel;
  }

  @NonNull
  public static ItemDetailedTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ItemDetailedTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The new view is attached to root only when attachToRoot is true; root still supplies layout
    // params when it is non-null.
    return ViewDataBinding.<ItemDetailedTextBinding>inflateInternal(inflater, R.layout.item_detailed_text, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDetailedTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ItemDetailedTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the caller must add the returned root view to a container
    // itself.
    return ViewDataBinding.<ItemDetailedTextBinding>inflateInternal(inflater, R.layout.item_detailed_text, null, false, component);
  }

  @NonNull
  public static ItemDetailedTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ItemDetailedTextBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the layout id tells ViewDataBinding which binding type to return for
    // this view.
    return (ItemDetailedTextBinding)bind(component, view, R.layout.item_detailed_text);
  }
}

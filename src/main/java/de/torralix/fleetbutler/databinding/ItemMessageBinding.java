/*
 * Declares the view references and the bindable MessageViewModel slot for the item_message layout.
 * It also offers static ways to obtain an instance, either by inflating the layout or by binding
 * an already inflated view. Every inflate and bind route ends in ViewDataBinding with
 * R.layout.item_message. setItemViewModel is left abstract for the concrete subclass to implement.
 */
package de.torralix.fleetbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.torralix.fleetbutler.R;
import de.torralix.fleetbutler.viewmodels.bookingitemviewmodels.MessageViewModel;

public abstract class ItemMessageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView title;

  /**
   * The subclass's setItemViewModel writes this field, and getItemViewModel reads it back.
   */
  @Bindable
  protected MessageViewModel mItemViewModel;

  protected ItemMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView close, TextView message, TextView title) {
    // _localFieldCount tells the base class how many observable fields the subclass may watch.
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.message = message;
    this.title = title;
  }

  public abstract void setItemViewModel(@Nullable MessageViewModel ItemViewModel);

  @Nullable
  public MessageViewModel getItemViewModel() {
    return mItemViewModel;
  }

  @NonNull
  public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the library's default component, which is null unless one has been set app-wide.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMessageBinding>inflateInternal(inflater, R.layout.item_message, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root view is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false means the layout root gets no parent-derived layout
    // params.
    return ViewDataBinding.<ItemMessageBinding>inflateInternal(inflater, R.layout.item_message, null, false, component);
  }

  public static ItemMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the item_message binding for a view that was already inflated from that layout, and
    // casts it to this type.
    return (ItemMessageBinding)bind(component, view, R.layout.item_message);
  }
}

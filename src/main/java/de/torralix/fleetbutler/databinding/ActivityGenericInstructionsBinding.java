/*
 * Binds the views of the activity_generic_instructions layout to typed fields so callers reach
 * them without their own lookups. inflate builds the view tree from that layout and hands its root
 * to bind. bind looks up twelve child views by id in a fixed order and passes them with the root
 * to the private constructor only when every one is found. A missing view stops the lookup with a
 * NullPointerException naming its id, so a returned binding never holds a null field.
 */
package de.torralix.fleetbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.torralix.fleetbutler.R;

public final class ActivityGenericInstructionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView alright;

  @NonNull
  public final TextView buttonTitle;

  @NonNull
  public final ImageButton close;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ImageView header;

  @NonNull
  public final ConstraintLayout headerFrame;

  @NonNull
  public final TextView instructions;

  @NonNull
  public final TextView introduction;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so a binding can only come from bind, after each argument has been found.
   */
  private ActivityGenericInstructionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView alright, @NonNull TextView buttonTitle, @NonNull ImageButton close,
      @NonNull FrameLayout content, @NonNull FrameLayout frame, @NonNull ImageView header,
      @NonNull ConstraintLayout headerFrame, @NonNull TextView instructions,
      @NonNull TextView introduction, @NonNull View separator, @NonNull TextView title,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.alright = alright;
    this.buttonTitle = buttonTitle;
    this.close = close;
    this.content = content;
    this.frame = frame;
    this.header = header;
    this.headerFrame = headerFrame;
    this.instructions = instructions;
    this.introduction = introduction;
    this.separator = separator;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root view that bind received, typed as ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ActivityGenericInstructionsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the root is inflated detached and without parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGenericInstructionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because with true it would return the parent
    // instead of the layout root and bind would search the wrong view; the parent only supplies
    // layout parameters, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_generic_instructions, parent, false);
    // With attachToParent true, a null parent ends in a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGenericInstructionsBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves the block with its id set.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are absent only the first is reported:
      // with alright present but button_title and close both missing, id holds R.id.button_title
      // at the break.
      id = R.id.alright;
      // findChildViewById returns null when no view with this id is found under the root; a view
      // of another class under this id fails with ClassCastException at this assignment instead.
      CardView alright = ViewBindings.findChildViewById(rootView, id);
      if (alright == null) {
        break missingId;
      }

      id = R.id.button_title;
      TextView buttonTitle = ViewBindings.findChildViewById(rootView, id);
      if (buttonTitle == null) {
        break missingId;
      }

      id = R.id.close;
      ImageButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.header;
      ImageView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.header_frame;
      ConstraintLayout headerFrame = ViewBindings.findChildViewById(rootView, id);
      if (headerFrame == null) {
        break missingId;
      }

      id = R.id.instructions;
      TextView instructions = ViewBindings.findChildViewById(rootView, id);
      if (instructions == null) {
        break missingId;
      }

      id = R.id.introduction;
      TextView introduction = ViewBindings.findChildViewById(rootView, id);
      if (introduction == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new ActivityGenericInstructionsBinding((ConstraintLayout) rootView, alright,
          buttonTitle, close, content, frame, header, headerFrame, instructions, introduction,
          separator, title, toolbar);
    }
    // getResourceName turns the numeric id into its full name in the form package:id/entry, so the
    // message names the layout entry rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

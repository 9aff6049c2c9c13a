/*
 * Gives typed access to the views of the activity_add_new_pay_in_source layout, which holds card,
 * IBAN and paypal entry sections and a save button. Callers either use an inflate method, which
 * builds the view tree and hands its root to bind, or call bind directly on a tree that is already
 * inflated. bind looks up twenty children by id and builds the object only when all of them are
 * found. If any is absent, it throws an exception naming that id. An instance holds nothing but
 * these view references, and getRoot exposes the top ConstraintLayout.
 */
package de.torralix.fleetbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.stripe.android.view.CardMultilineWidget;

import de.torralix.fleetbutler.R;

/**
 * Every public field is non-null once an instance exists, because the only constructor is private
 * and bind reaches it only after each lookup has succeeded.
 */
public final class ActivityAddNewPayInSourceBinding implements ViewBinding {
  /**
   * Holds the same object that was passed to bind, cast to ConstraintLayout, and is reachable only
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText cardAccountOwnerName;

  @NonNull
  public final LinearLayout cardLayout;

  /**
   * This widget type comes from the Stripe Android library, so the layout must declare exactly
   * this class under card_multiline_widget for bind's assignment to succeed.
   */
  @NonNull
  public final CardMultilineWidget cardMultilineWidget;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final TextView creditCardType;

  /**
   * Guidelines are views in the ConstraintLayout hierarchy, so bind looks them up and requires
   * them just like the visible widgets.
   */
  @NonNull
  public final Guideline guidelineCenter;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final CardView highlight;

  @NonNull
  public final EditText ibanAccountOwnerName;

  @NonNull
  public final EditText ibanInput;

  @NonNull
  public final LinearLayout ibanLayout;

  @NonNull
  public final TextView ibanType;

  @NonNull
  public final ConstraintLayout payInSourceTypeLayout;

  @NonNull
  public final LinearLayout paypalLayout;

  @NonNull
  public final TextView paypalNotes;

  @NonNull
  public final TextView paypalType;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final TextView sepaFootnotes;

  @NonNull
  public final CardView typeFrame;

  /**
   * Only bind calls this constructor, and only after every lookup has succeeded, so no caller can
   * build an instance with a missing view.
   */
  private ActivityAddNewPayInSourceBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText cardAccountOwnerName, @NonNull LinearLayout cardLayout,
      @NonNull CardMultilineWidget cardMultilineWidget,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull TextView creditCardType,
      @NonNull Guideline guidelineCenter, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineRight, @NonNull CardView highlight,
      @NonNull EditText ibanAccountOwnerName, @NonNull EditText ibanInput,
      @NonNull LinearLayout ibanLayout, @NonNull TextView ibanType,
      @NonNull ConstraintLayout payInSourceTypeLayout, @NonNull LinearLayout paypalLayout,
      @NonNull TextView paypalNotes, @NonNull TextView paypalType,
      @NonNull MaterialButton saveButton, @NonNull TextView sepaFootnotes,
      @NonNull CardView typeFrame) {
    this.rootView = rootView;
    this.cardAccountOwnerName = cardAccountOwnerName;
    this.cardLayout = cardLayout;
    this.cardMultilineWidget = cardMultilineWidget;
    this.coordinatorLayout = coordinatorLayout;
    this.creditCardType = creditCardType;
    this.guidelineCenter = guidelineCenter;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.highlight = highlight;
    this.ibanAccountOwnerName = ibanAccountOwnerName;
    this.ibanInput = ibanInput;
    this.ibanLayout = ibanLayout;
    this.ibanType = ibanType;
    this.payInSourceTypeLayout = payInSourceTypeLayout;
    this.paypalLayout = paypalLayout;
    this.paypalNotes = paypalNotes;
    this.paypalType = paypalType;
    this.saveButton = saveButton;
    this.sepaFootnotes = sepaFootnotes;
    this.typeFrame = typeFrame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddNewPayInSourceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached and gets no layout params from a
    // container, which suits a root that the caller passes to setContentView(binding.getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddNewPayInSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params matching the parent's type, but
    // attachment is false so the call returns the layout root itself rather than the parent.
    View root = inflater.inflate(R.layout.activity_add_new_pay_in_source, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddNewPayInSourceBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that just failed.
    int id;
    // Any failed lookup breaks to the error path after the block, and reaching the return means
    // all twenty were found. Lookups run in field order, so only the first gap is reported: if
    // both iban_input and save_button are absent, the message names iban_input.
    missingId: {
      id = R.id.card_account_owner_name;
      // findChildViewById searches below rootView and returns null when nothing matches. A view
      // that exists under the id but has a different class fails with a ClassCastException at this
      // assignment instead of the missing-view message.
      EditText cardAccountOwnerName = ViewBindings.findChildViewById(rootView, id);
      if (cardAccountOwnerName == null) {
        break missingId;
      }

      id = R.id.card_layout;
      LinearLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.card_multiline_widget;
      CardMultilineWidget cardMultilineWidget = ViewBindings.findChildViewById(rootView, id);
      if (cardMultilineWidget == null) {
        break missingId;
      }

      id = R.id.coordinator_layout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.credit_card_type;
      TextView creditCardType = ViewBindings.findChildViewById(rootView, id);
      if (creditCardType == null) {
        break missingId;
      }

      id = R.id.guideline_center;
      Guideline guidelineCenter = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCenter == null) {
        break missingId;
      }

      id = R.id.guideline_left;
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guideline_right;
      Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.highlight;
      CardView highlight = ViewBindings.findChildViewById(rootView, id);
      if (highlight == null) {
        break missingId;
      }

      id = R.id.iban_account_owner_name;
      EditText ibanAccountOwnerName = ViewBindings.findChildViewById(rootView, id);
      if (ibanAccountOwnerName == null) {
        break missingId;
      }

      id = R.id.iban_input;
      EditText ibanInput = ViewBindings.findChildViewById(rootView, id);
      if (ibanInput == null) {
        break missingId;
      }

      id = R.id.iban_layout;
      LinearLayout ibanLayout = ViewBindings.findChildViewById(rootView, id);
      if (ibanLayout == null) {
        break missingId;
      }

      id = R.id.iban_type;
      TextView ibanType = ViewBindings.findChildViewById(rootView, id);
      if (ibanType == null) {
        break missingId;
      }

      id = R.id.pay_in_source_type_layout;
      ConstraintLayout payInSourceTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (payInSourceTypeLayout == null) {
        break missingId;
      }

      id = R.id.paypal_layout;
      LinearLayout paypalLayout = ViewBindings.findChildViewById(rootView, id);
      if (paypalLayout == null) {
        break missingId;
      }

      id = R.id.paypal_notes;
      TextView paypalNotes = ViewBindings.findChildViewById(rootView, id);
      if (paypalNotes == null) {
        break missingId;
      }

      id = R.id.paypal_type;
      TextView paypalType = ViewBindings.findChildViewById(rootView, id);
      if (paypalType == null) {
        break missingId;
      }

      id = R.id.save_button;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.sepa_footnotes;
      TextView sepaFootnotes = ViewBindings.findChildViewById(rootView, id);
      if (sepaFootnotes == null) {
        break missingId;
      }

      id = R.id.type_frame;
      CardView typeFrame = ViewBindings.findChildViewById(rootView, id);
      if (typeFrame == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose top element is not a ConstraintLayout
      // throws a ClassCastException here.
      return new ActivityAddNewPayInSourceBinding((ConstraintLayout) rootView, cardAccountOwnerName,
          cardLayout, cardMultilineWidget, coordinatorLayout, creditCardType, guidelineCenter,
          guidelineLeft, guidelineRight, highlight, ibanAccountOwnerName, ibanInput, ibanLayout,
          ibanType, payInSourceTypeLayout, paypalLayout, paypalNotes, paypalType, saveButton,
          sepaFootnotes, typeFrame);
    }
    // Converts the numeric id that caused the break into its full resource name in
    // package:type/entry form, for example one ending in id/save_button.
    String missingId = rootView.getResources().getResourceName(id);
    // Raised as a NullPointerException, matching the promise that no bound field is ever null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

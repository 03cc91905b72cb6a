/*
 * Binds the fragment_pay_direct_charge layout to one object holding a typed field for each of its
 * twenty-eight child views plus the NestedScrollView root. Both inflate overloads build the layout
 * from the resource and pass the root to bind, which also accepts a tree built elsewhere. bind
 * resolves the child ids one at a time in a fixed order and stores each result in a local. Only if
 * none is null does it pass them all to the private constructor. Otherwise the first missing id is
 * turned into its name and raised in a NullPointerException, so no partly filled binding is ever
 * returned.
 */
package com.welrevex.adabazi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrevex.adabazi.R;

public final class FragmentPayDirectChargeBinding implements ViewBinding {
  /**
   * bind casts the root it is given to NestedScrollView before it lands here, so the layout's top
   * view must be that class or bind throws ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * Each numbered CardView has a TextView field with the same name plus Text, and bind finds the
   * two through separate ids. Renaming either one in the layout breaks bind even if its partner is
   * left unchanged.
   */
  @NonNull
  public final CardView dialogPaymentCharge1000;

  @NonNull
  public final CardView dialogPaymentCharge10000;

  @NonNull
  public final TextView dialogPaymentCharge10000Text;

  @NonNull
  public final TextView dialogPaymentCharge1000Text;

  @NonNull
  public final CardView dialogPaymentCharge2000;

  @NonNull
  public final CardView dialogPaymentCharge20000;

  @NonNull
  public final TextView dialogPaymentCharge20000Text;

  @NonNull
  public final TextView dialogPaymentCharge2000Text;

  @NonNull
  public final CardView dialogPaymentCharge5000;

  @NonNull
  public final CardView dialogPaymentCharge50000;

  @NonNull
  public final TextView dialogPaymentCharge50000Text;

  @NonNull
  public final TextView dialogPaymentCharge5000Text;

  /**
   * Paired with dialogPaymentChargeAmazingChargeText in the same way as the numbered cards: two
   * ids, two lookups, both required.
   */
  @NonNull
  public final CardView dialogPaymentChargeAmazingCharge;

  @NonNull
  public final TextView dialogPaymentChargeAmazingChargeText;

  @NonNull
  public final CardView dialogPaymentChargeBuy;

  /**
   * The only ImageButton in the binding, so the view at this id must be an ImageButton or a
   * subclass of it.
   */
  @NonNull
  public final ImageButton dialogPaymentChargeContacts;

  @NonNull
  public final CardView dialogPaymentChargeNormalCharge;

  @NonNull
  public final TextView dialogPaymentChargeNormalChargeText;

  /**
   * An EditText, so the view at this id must be an EditText or a subclass, or bind throws at the
   * assignment.
   */
  @NonNull
  public final EditText dialogPaymentChargePhoneNumber;

  /**
   * Typed as ConstraintLayout, so the views at both splitter ids must be ConstraintLayout
   * instances, though only their presence matters to bind.
   */
  @NonNull
  public final ConstraintLayout splitterView1;

  @NonNull
  public final ConstraintLayout splitterView2;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView1;

  /**
   * view1 to view4 are typed as plain View, so any widget class can sit at these ids; bind checks
   * only that each one exists.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  /**
   * Private, so instances come only from bind, which passes views already checked for null; every
   * field is final and assigned exactly once here.
   */
  private FragmentPayDirectChargeBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull CardView dialogPaymentCharge1000,
      @NonNull CardView dialogPaymentCharge10000, @NonNull TextView dialogPaymentCharge10000Text,
      @NonNull TextView dialogPaymentCharge1000Text, @NonNull CardView dialogPaymentCharge2000,
      @NonNull CardView dialogPaymentCharge20000, @NonNull TextView dialogPaymentCharge20000Text,
      @NonNull TextView dialogPaymentCharge2000Text, @NonNull CardView dialogPaymentCharge5000,
      @NonNull CardView dialogPaymentCharge50000, @NonNull TextView dialogPaymentCharge50000Text,
      @NonNull TextView dialogPaymentCharge5000Text,
      @NonNull CardView dialogPaymentChargeAmazingCharge,
      @NonNull TextView dialogPaymentChargeAmazingChargeText, @NonNull CardView dialogPaymentChargeBuy,
      @NonNull ImageButton dialogPaymentChargeContacts,
      @NonNull CardView dialogPaymentChargeNormalCharge,
      @NonNull TextView dialogPaymentChargeNormalChargeText,
      @NonNull EditText dialogPaymentChargePhoneNumber, @NonNull ConstraintLayout splitterView1,
      @NonNull ConstraintLayout splitterView2, @NonNull TextView textView,
      @NonNull TextView textView1, @NonNull View view1, @NonNull View view2, @NonNull View view3,
      @NonNull View view4) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.dialogPaymentCharge1000 = dialogPaymentCharge1000;
    this.dialogPaymentCharge10000 = dialogPaymentCharge10000;
    this.dialogPaymentCharge10000Text = dialogPaymentCharge10000Text;
    this.dialogPaymentCharge1000Text = dialogPaymentCharge1000Text;
    this.dialogPaymentCharge2000 = dialogPaymentCharge2000;
    this.dialogPaymentCharge20000 = dialogPaymentCharge20000;
    this.dialogPaymentCharge20000Text = dialogPaymentCharge20000Text;
    this.dialogPaymentCharge2000Text = dialogPaymentCharge2000Text;
    this.dialogPaymentCharge5000 = dialogPaymentCharge5000;
    this.dialogPaymentCharge50000 = dialogPaymentCharge50000;
    this.dialogPaymentCharge50000Text = dialogPaymentCharge50000Text;
    this.dialogPaymentCharge5000Text = dialogPaymentCharge5000Text;
    this.dialogPaymentChargeAmazingCharge = dialogPaymentChargeAmazingCharge;
    this.dialogPaymentChargeAmazingChargeText = dialogPaymentChargeAmazingChargeText;
    this.dialogPaymentChargeBuy = dialogPaymentChargeBuy;
    this.dialogPaymentChargeContacts = dialogPaymentChargeContacts;
    this.dialogPaymentChargeNormalCharge = dialogPaymentChargeNormalCharge;
    this.dialogPaymentChargeNormalChargeText = dialogPaymentChargeNormalChargeText;
    this.dialogPaymentChargePhoneNumber = dialogPaymentChargePhoneNumber;
    this.splitterView1 = splitterView1;
    this.splitterView2 = splitterView2;
    this.textView = textView;
    this.textView1 = textView1;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the root passed to bind, already cast to NestedScrollView.
    return rootView;
  }

  @NonNull
  public static FragmentPayDirectChargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the tree has no parent layout params and is left
    // detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPayDirectChargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only shapes the layout params. attachToParent
    // is then honoured by addView below, which throws NullPointerException if it is true and
    // parent is null.
    View root = inflater.inflate(R.layout.fragment_pay_direct_charge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPayDirectChargeBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup in progress, so a break leaves it pointing at the view
    // that was missing. Ids are tried in ascending order of their names, compared character by
    // character: dialogPaymentCharge10000Text comes before dialogPaymentCharge1000Text because at
    // the fifth digit position 0 sorts before T.
    missingId: {
      // Checked first because constraintLayout sorts before every dialogPayment name, so its
      // absence is reported ahead of any other missing view.
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.dialogPaymentCharge1000;
      // The result is cast implicitly to CardView at this assignment, so a view of another class
      // here throws ClassCastException instead of reaching the null check.
      CardView dialogPaymentCharge1000 = ViewBindings.findChildViewById(rootView, id);
      if (dialogPaymentCharge1000 == null) {
        break missingId;
      }

      id = R.id.dialogPaymentCharge10000;
      CardView dialogPaymentCharge10000 = ViewBindings.findChildViewById(rootView, id);
      if (dialogPaymentCharge10000 == null) {
        break missingId;
      }

      id = R.id.dialogPaymentCharge10000Text;
      TextView dialogPaymentCharge10000Text = ViewBindings.findChildViewById(rootView, id);
      if (dialogPaymentCharge10000Text == null) {
        break missingId;
      }

      id = R.id.dialogPaymentCharge1000Text;
      TextView dialogPaymentCharge1000Text = ViewBindings.findChildViewById(rootView, id);
      if (dialogPaymentCharge1000Text == null) {
        break missingId;
      }

      id = R.id.dialogPaymentCharge2000;
      CardView dialogPaymentCharge2000 = ViewBindings.findChildViewById(rootView, id);
      if (dialogPaymentCharge2000 == null) {
        break missingId;
      }

      id = R.id.dialogPaymentCharge20000;
      CardView dialogPaymentCharge20000 = ViewBindings.findChildViewById(rootView, id);
      if (dialogPaymentCharge20000 == null) {
        break missingId;
      }

      id = R.id.dialogPaymentCharge20000Text;
      TextView dialogPaymentCharge20000Text = ViewBindings.findChildViewById(rootView, id);
      if (dialogPaymentCharge20000Text == null) {
        break missingId;
      }

      id = R.id.dialogPaymentCharge2000Text;
      TextView dialogPaymentCharge2000Text = ViewBindings.findChildViewById(rootView, id);
      if (dialogPaymentCharge2000Text == null) {
        break missingId;
      }

      id = R.id.dialogPaymentCharge5000;
      CardView dialogPaymentCharge5000 = ViewBindings.findChildViewById(rootView, id);
      if (dialogPaymentCharge5000 == null) {
        break missingId;
      }

      id = R.id.dialogPaymentCharge50000;
      CardView dialogPaymentCharge50000 = ViewBindings.findChildViewById(rootView, id);
      if (dialogPaymentCharge50000 == null) {
        break missingId;
      }

      id = R.id.dialogPaymentCharge50000Text;
      TextView dialogPaymentCharge50000Text = ViewBindings.findChildViewById(rootView, id);
      if (dialogPaymentCharge50000Text == null) {
        break missingId;
      }

      id = R.id.dialogPaymentCharge5000Text;
      TextView dialogPaymentCharge5000Text = ViewBindings.findChildViewById(rootView, id);
      if (dialogPaymentCharge5000Text == null) {
        break missingId;
      }

      // dialogPaymentChargeAmazingCharge is looked up before its Text partner because a name that
      // is a prefix of another sorts first.
      id = R.id.dialogPaymentChargeAmazingCharge;
      CardView dialogPaymentChargeAmazingCharge = ViewBindings.findChildViewById(rootView, id);
      if (dialogPaymentChargeAmazingCharge == null) {
        break missingId;
      }

      id = R.id.dialogPaymentChargeAmazingChargeText;
      TextView dialogPaymentChargeAmazingChargeText = ViewBindings.findChildViewById(rootView, id);
      if (dialogPaymentChargeAmazingChargeText == null) {
        break missingId;
      }

      id = R.id.dialogPaymentChargeBuy;
      CardView dialogPaymentChargeBuy = ViewBindings.findChildViewById(rootView, id);
      if (dialogPaymentChargeBuy == null) {
        break missingId;
      }

      id = R.id.dialogPaymentChargeContacts;
      ImageButton dialogPaymentChargeContacts = ViewBindings.findChildViewById(rootView, id);
      if (dialogPaymentChargeContacts == null) {
        break missingId;
      }

      id = R.id.dialogPaymentChargeNormalCharge;
      CardView dialogPaymentChargeNormalCharge = ViewBindings.findChildViewById(rootView, id);
      if (dialogPaymentChargeNormalCharge == null) {
        break missingId;
      }

      id = R.id.dialogPaymentChargeNormalChargeText;
      TextView dialogPaymentChargeNormalChargeText = ViewBindings.findChildViewById(rootView, id);
      if (dialogPaymentChargeNormalChargeText == null) {
        break missingId;
      }

      id = R.id.dialogPaymentChargePhoneNumber;
      // Like every lookup here, a null result does not skip just this field; it abandons the whole
      // binding and jumps to the exception below.
      EditText dialogPaymentChargePhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (dialogPaymentChargePhoneNumber == null) {
        break missingId;
      }

      id = R.id.splitterView1;
      ConstraintLayout splitterView1 = ViewBindings.findChildViewById(rootView, id);
      if (splitterView1 == null) {
        break missingId;
      }

      id = R.id.splitterView2;
      ConstraintLayout splitterView2 = ViewBindings.findChildViewById(rootView, id);
      if (splitterView2 == null) {
        break missingId;
      }

      // textView and textView1 follow the splitter ids because lowercase t sorts after s, and
      // textView precedes textView1 as its prefix.
      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view4;
      // The last check; passing it means all twenty-eight children resolved.
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      // The positional arguments must line up with the constructor parameters one for one. Many
      // share the CardView, TextView or View type, so a swapped pair would compile and bind the
      // wrong view to a field.
      return new FragmentPayDirectChargeBinding((NestedScrollView) rootView, constraintLayout,
          dialogPaymentCharge1000, dialogPaymentCharge10000, dialogPaymentCharge10000Text,
          dialogPaymentCharge1000Text, dialogPaymentCharge2000, dialogPaymentCharge20000,
          dialogPaymentCharge20000Text, dialogPaymentCharge2000Text, dialogPaymentCharge5000,
          dialogPaymentCharge50000, dialogPaymentCharge50000Text, dialogPaymentCharge5000Text,
          dialogPaymentChargeAmazingCharge, dialogPaymentChargeAmazingChargeText,
          dialogPaymentChargeBuy, dialogPaymentChargeContacts, dialogPaymentChargeNormalCharge,
          dialogPaymentChargeNormalChargeText, dialogPaymentChargePhoneNumber, splitterView1,
          splitterView2, textView, textView1, view1, view2, view3, view4);
    }
    // Runs only after a break; getResourceName turns the int id into its resource name for the
    // message, and throws Resources.NotFoundException itself if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

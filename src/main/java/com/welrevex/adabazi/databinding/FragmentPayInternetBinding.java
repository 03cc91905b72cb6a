/*
 * Binds the views of the fragment_pay_internet layout, whose root is a NestedScrollView, to typed
 * final fields so callers need no lookups of their own. Both inflate overloads inflate the layout
 * and end in bind. bind can also be called directly on a view that is already inflated. bind
 * resolves every required id in a fixed order, then either builds the object through the private
 * constructor or throws NullPointerException naming the first id it could not find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrevex.adabazi.R;

/**
 * Every field is final and is set only in the private constructor. An instance therefore comes
 * only from bind, and each reference stays the view found at bind time for the life of the object.
 */
public final class FragmentPayInternetBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot, which narrows the ViewBinding return type to
   * NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageButton paymentInternetContacts;

  /**
   * Each of the five named pairs is bound as a separate card field and text field. A caller that
   * changes one pair's look and wording must update both references.
   */
  @NonNull
  public final CardView paymentInternetCredit;

  @NonNull
  public final TextView paymentInternetCreditText;

  @NonNull
  public final CardView paymentInternetDaily;

  @NonNull
  public final TextView paymentInternetDailyText;

  @NonNull
  public final CardView paymentInternetMonthly;

  @NonNull
  public final TextView paymentInternetMonthlyText;

  @NonNull
  public final CardView paymentInternetPermanent;

  @NonNull
  public final TextView paymentInternetPermanentText;

  @NonNull
  public final EditText paymentInternetPhoneNumber;

  /**
   * Only located here: this class attaches no adapter or layout manager to it.
   */
  @NonNull
  public final RecyclerView paymentInternetRecyclerView;

  @NonNull
  public final CardView paymentInternetWeekly;

  @NonNull
  public final TextView paymentInternetWeeklyText;

  @NonNull
  public final ConstraintLayout splitterView1;

  @NonNull
  public final ConstraintLayout splitterView2;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  /**
   * The constructor only stores each reference and does no checks of its own. It relies on bind
   * having already rejected every null lookup.
   */
  private FragmentPayInternetBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull ImageButton paymentInternetContacts,
      @NonNull CardView paymentInternetCredit, @NonNull TextView paymentInternetCreditText,
      @NonNull CardView paymentInternetDaily, @NonNull TextView paymentInternetDailyText,
      @NonNull CardView paymentInternetMonthly, @NonNull TextView paymentInternetMonthlyText,
      @NonNull CardView paymentInternetPermanent, @NonNull TextView paymentInternetPermanentText,
      @NonNull EditText paymentInternetPhoneNumber,
      @NonNull RecyclerView paymentInternetRecyclerView, @NonNull CardView paymentInternetWeekly,
      @NonNull TextView paymentInternetWeeklyText, @NonNull ConstraintLayout splitterView1,
      @NonNull ConstraintLayout splitterView2, @NonNull TextView textView,
      @NonNull TextView textView1, @NonNull View view1, @NonNull View view2, @NonNull View view3,
      @NonNull View view4) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.paymentInternetContacts = paymentInternetContacts;
    this.paymentInternetCredit = paymentInternetCredit;
    this.paymentInternetCreditText = paymentInternetCreditText;
    this.paymentInternetDaily = paymentInternetDaily;
    this.paymentInternetDailyText = paymentInternetDailyText;
    this.paymentInternetMonthly = paymentInternetMonthly;
    this.paymentInternetMonthlyText = paymentInternetMonthlyText;
    this.paymentInternetPermanent = paymentInternetPermanent;
    this.paymentInternetPermanentText = paymentInternetPermanentText;
    this.paymentInternetPhoneNumber = paymentInternetPhoneNumber;
    this.paymentInternetRecyclerView = paymentInternetRecyclerView;
    this.paymentInternetWeekly = paymentInternetWeekly;
    this.paymentInternetWeeklyText = paymentInternetWeeklyText;
    this.splitterView1 = splitterView1;
    this.splitterView2 = splitterView2;
    this.textView = textView;
    this.textView1 = textView1;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
  }

  /**
   * Returns the field itself, so adding it to a hierarchy brings all the bound views along with
   * it.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's XML layout parameters are not resolved against any container, and
   * nothing is attached.
   */
  @NonNull
  public static FragmentPayInternetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because the attach step
   * calls addView on it directly.
   */
  @NonNull
  public static FragmentPayInternetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets that container supply the root's layout parameters. Passing false keeps
    // the attach step under this method's control, and bind then runs on the same root whether or
    // not it was added.
    View root = inflater.inflate(R.layout.fragment_pay_internet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a NestedScrollView with views carrying all the listed ids below it. A root of
   * another type fails at the final cast with ClassCastException, and a missing id ends in
   * NullPointerException.
   */
  @NonNull
  public static FragmentPayInternetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes the id into id before searching, so when a lookup returns null and the
    // break leaves the block, id still names the view that was not found. Lookups stop at the
    // first miss: if both paymentInternetDaily and view4 are absent, only paymentInternetDaily is
    // reported.
    missingId: {
      id = R.id.constraintLayout;
      // findChildViewById searches below rootView, not rootView itself. Its generic return is cast
      // to the variable's type here, so a view with this id but of another class fails with
      // ClassCastException rather than yielding null.
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.paymentInternetContacts;
      ImageButton paymentInternetContacts = ViewBindings.findChildViewById(rootView, id);
      if (paymentInternetContacts == null) {
        break missingId;
      }

      id = R.id.paymentInternetCredit;
      CardView paymentInternetCredit = ViewBindings.findChildViewById(rootView, id);
      if (paymentInternetCredit == null) {
        break missingId;
      }

      id = R.id.paymentInternetCreditText;
      TextView paymentInternetCreditText = ViewBindings.findChildViewById(rootView, id);
      if (paymentInternetCreditText == null) {
        break missingId;
      }

      id = R.id.paymentInternetDaily;
      CardView paymentInternetDaily = ViewBindings.findChildViewById(rootView, id);
      if (paymentInternetDaily == null) {
        break missingId;
      }

      id = R.id.paymentInternetDailyText;
      TextView paymentInternetDailyText = ViewBindings.findChildViewById(rootView, id);
      if (paymentInternetDailyText == null) {
        break missingId;
      }

      id = R.id.paymentInternetMonthly;
      CardView paymentInternetMonthly = ViewBindings.findChildViewById(rootView, id);
      if (paymentInternetMonthly == null) {
        break missingId;
      }

      id = R.id.paymentInternetMonthlyText;
      TextView paymentInternetMonthlyText = ViewBindings.findChildViewById(rootView, id);
      if (paymentInternetMonthlyText == null) {
        break missingId;
      }

      id = R.id.paymentInternetPermanent;
      CardView paymentInternetPermanent = ViewBindings.findChildViewById(rootView, id);
      if (paymentInternetPermanent == null) {
        break missingId;
      }

      id = R.id.paymentInternetPermanentText;
      TextView paymentInternetPermanentText = ViewBindings.findChildViewById(rootView, id);
      if (paymentInternetPermanentText == null) {
        break missingId;
      }

      id = R.id.paymentInternetPhoneNumber;
      EditText paymentInternetPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (paymentInternetPhoneNumber == null) {
        break missingId;
      }

      id = R.id.paymentInternetRecyclerView;
      RecyclerView paymentInternetRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (paymentInternetRecyclerView == null) {
        break missingId;
      }

      id = R.id.paymentInternetWeekly;
      CardView paymentInternetWeekly = ViewBindings.findChildViewById(rootView, id);
      if (paymentInternetWeekly == null) {
        break missingId;
      }

      id = R.id.paymentInternetWeeklyText;
      TextView paymentInternetWeeklyText = ViewBindings.findChildViewById(rootView, id);
      if (paymentInternetWeeklyText == null) {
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
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      // Reached only after every lookup above returned non-null.
      return new FragmentPayInternetBinding((NestedScrollView) rootView, constraintLayout,
          paymentInternetContacts, paymentInternetCredit, paymentInternetCreditText,
          paymentInternetDaily, paymentInternetDailyText, paymentInternetMonthly,
          paymentInternetMonthlyText, paymentInternetPermanent, paymentInternetPermanentText,
          paymentInternetPhoneNumber, paymentInternetRecyclerView, paymentInternetWeekly,
          paymentInternetWeeklyText, splitterView1, splitterView2, textView, textView1, view1, view2,
          view3, view4);
    }
    // getResourceName gives the package:type/entry form of the id, so the message ends in :id/
    // followed by the entry name, such as paymentInternetDaily.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers get either a fully populated binding or an
    // exception, never a partial object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

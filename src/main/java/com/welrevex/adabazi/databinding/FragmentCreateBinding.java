/*
 * Binds the views of the fragment_create layout to typed final fields so callers reach them
 * without repeated id lookups. Both inflate overloads inflate the layout and pass its root to
 * bind, which a caller may also call directly on an already inflated root. bind looks up
 * thirty-eight ids in a fixed order and constructs the binding only when all are found; the first
 * missing id ends the search with a NullPointerException naming that id. Instances hold no state
 * beyond these references, and getRoot returns the root ConstraintLayout.
 */
package com.welrevex.adabazi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrevex.adabazi.R;

/**
 * Holds the root plus thirty-eight required child views; every field is final and non-null once
 * bind returns, so later code needs no null check on them.
 */
public final class FragmentCreateBinding implements ViewBinding {
  /**
   * The very object given to bind, cast to ConstraintLayout and reachable only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView CounterGroup;

  @NonNull
  public final TextView CounterRound;

  @NonNull
  public final CardView CreateContinue;

  @NonNull
  public final CardView DefaultTime;

  @NonNull
  public final TextView DefaultTimeText;

  @NonNull
  public final CardView GroupMinus;

  @NonNull
  public final CardView GroupPlus;

  /**
   * Typed EditText, so the view with this id must be an EditText or a subclass, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final EditText MatchName;

  @NonNull
  public final CardView RoundMinus;

  @NonNull
  public final CardView RoundPlus;

  @NonNull
  public final CardView SelectedTime;

  @NonNull
  public final CardView SelectedTime15;

  /**
   * Declared as TextSwitcher rather than TextView; the view with this id must be that class or a
   * subclass for bind to succeed.
   */
  @NonNull
  public final TextSwitcher SelectedTime15Text;

  @NonNull
  public final TextView SelectedTime15Text1;

  @NonNull
  public final TextView SelectedTime15Text2;

  @NonNull
  public final CardView SelectedTime30;

  @NonNull
  public final TextSwitcher SelectedTime30Text;

  @NonNull
  public final TextView SelectedTime30Text1;

  @NonNull
  public final TextView SelectedTime30Text2;

  @NonNull
  public final CardView SelectedTime45;

  @NonNull
  public final TextSwitcher SelectedTime45Text;

  @NonNull
  public final TextView SelectedTime45Text1;

  @NonNull
  public final TextView SelectedTime45Text2;

  @NonNull
  public final TextView SelectedTimeText;

  @NonNull
  public final ConstraintLayout createHolder;

  @NonNull
  public final TextView groupsText;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView roundText;

  /**
   * Typed ConstraintLayout, so the view under this id must be a ConstraintLayout for the cast in
   * bind to succeed.
   */
  @NonNull
  public final ConstraintLayout splitterView1;

  @NonNull
  public final ConstraintLayout splitterView2;

  @NonNull
  public final ConstraintLayout splitterView3;

  @NonNull
  public final TextView timeText;

  /**
   * Typed as plain View, so whatever class the layout uses for this id passes the cast in bind;
   * only its absence fails.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  @NonNull
  public final View view5;

  @NonNull
  public final View view6;

  /**
   * Private so instances come only from bind; arguments arrive in the same order as the fields and
   * lookups, and swapping two of the same type here would still compile but bind the wrong views.
   */
  private FragmentCreateBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView CounterGroup, @NonNull TextView CounterRound,
      @NonNull CardView CreateContinue, @NonNull CardView DefaultTime,
      @NonNull TextView DefaultTimeText, @NonNull CardView GroupMinus, @NonNull CardView GroupPlus,
      @NonNull EditText MatchName, @NonNull CardView RoundMinus, @NonNull CardView RoundPlus,
      @NonNull CardView SelectedTime, @NonNull CardView SelectedTime15,
      @NonNull TextSwitcher SelectedTime15Text, @NonNull TextView SelectedTime15Text1,
      @NonNull TextView SelectedTime15Text2, @NonNull CardView SelectedTime30,
      @NonNull TextSwitcher SelectedTime30Text, @NonNull TextView SelectedTime30Text1,
      @NonNull TextView SelectedTime30Text2, @NonNull CardView SelectedTime45,
      @NonNull TextSwitcher SelectedTime45Text, @NonNull TextView SelectedTime45Text1,
      @NonNull TextView SelectedTime45Text2, @NonNull TextView SelectedTimeText,
      @NonNull ConstraintLayout createHolder, @NonNull TextView groupsText,
      @NonNull Guideline guideline, @NonNull TextView roundText,
      @NonNull ConstraintLayout splitterView1, @NonNull ConstraintLayout splitterView2,
      @NonNull ConstraintLayout splitterView3, @NonNull TextView timeText, @NonNull View view1,
      @NonNull View view2, @NonNull View view3, @NonNull View view4, @NonNull View view5,
      @NonNull View view6) {
    // Plain field stores with no checks; validity is established entirely by bind before this
    // runs.
    this.rootView = rootView;
    this.CounterGroup = CounterGroup;
    this.CounterRound = CounterRound;
    this.CreateContinue = CreateContinue;
    this.DefaultTime = DefaultTime;
    this.DefaultTimeText = DefaultTimeText;
    this.GroupMinus = GroupMinus;
    this.GroupPlus = GroupPlus;
    this.MatchName = MatchName;
    this.RoundMinus = RoundMinus;
    this.RoundPlus = RoundPlus;
    this.SelectedTime = SelectedTime;
    this.SelectedTime15 = SelectedTime15;
    this.SelectedTime15Text = SelectedTime15Text;
    this.SelectedTime15Text1 = SelectedTime15Text1;
    this.SelectedTime15Text2 = SelectedTime15Text2;
    this.SelectedTime30 = SelectedTime30;
    this.SelectedTime30Text = SelectedTime30Text;
    this.SelectedTime30Text1 = SelectedTime30Text1;
    this.SelectedTime30Text2 = SelectedTime30Text2;
    this.SelectedTime45 = SelectedTime45;
    this.SelectedTime45Text = SelectedTime45Text;
    this.SelectedTime45Text1 = SelectedTime45Text1;
    this.SelectedTime45Text2 = SelectedTime45Text2;
    this.SelectedTimeText = SelectedTimeText;
    this.createHolder = createHolder;
    this.groupsText = groupsText;
    this.guideline = guideline;
    this.roundText = roundText;
    this.splitterView1 = splitterView1;
    this.splitterView2 = splitterView2;
    this.splitterView3 = splitterView3;
    this.timeText = timeText;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
    this.view5 = view5;
    this.view6 = view6;
  }

  /**
   * Returns the same view passed to bind; after inflate with attachToParent true, it already sits
   * inside that parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_ attributes are not turned into LayoutParams
   * and the root is left unattached for the caller to place.
   */
  @NonNull
  public static FragmentCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the attach branch in the other overload is never
    // taken from here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent goes to the inflater only so LayoutParams matching the parent's type are built from
    // the root's layout_ attributes; false keeps the inflater from attaching the view.
    View root = inflater.inflate(R.layout.fragment_create, parent, false);
    // A true flag with a null parent reaches addView on null and throws NullPointerException,
    // despite the Nullable annotation on parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every call repeats all lookups and returns a new binding; results are not cached, so binding
   * the same root twice gives two objects sharing the same views.
   */
  @NonNull
  public static FragmentCreateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups follow field order, so when several views are missing the error reports the
      // earliest one; a layout lacking both counters names CounterGroup, not CounterRound.
      id = R.id.CounterGroup;
      // The generic result is cast to TextView on assignment, so a view of another class under
      // this id throws ClassCastException instead of reaching the null check below.
      TextView CounterGroup = ViewBindings.findChildViewById(rootView, id);
      if (CounterGroup == null) {
        break missingId;
      }

      id = R.id.CounterRound;
      TextView CounterRound = ViewBindings.findChildViewById(rootView, id);
      if (CounterRound == null) {
        break missingId;
      }

      id = R.id.CreateContinue;
      CardView CreateContinue = ViewBindings.findChildViewById(rootView, id);
      if (CreateContinue == null) {
        break missingId;
      }

      id = R.id.DefaultTime;
      CardView DefaultTime = ViewBindings.findChildViewById(rootView, id);
      if (DefaultTime == null) {
        break missingId;
      }

      id = R.id.DefaultTimeText;
      TextView DefaultTimeText = ViewBindings.findChildViewById(rootView, id);
      if (DefaultTimeText == null) {
        break missingId;
      }

      id = R.id.GroupMinus;
      CardView GroupMinus = ViewBindings.findChildViewById(rootView, id);
      if (GroupMinus == null) {
        break missingId;
      }

      id = R.id.GroupPlus;
      CardView GroupPlus = ViewBindings.findChildViewById(rootView, id);
      if (GroupPlus == null) {
        break missingId;
      }

      id = R.id.MatchName;
      // Cast to EditText here; a plain TextView under this id would be found but fail the cast.
      EditText MatchName = ViewBindings.findChildViewById(rootView, id);
      if (MatchName == null) {
        break missingId;
      }

      id = R.id.RoundMinus;
      CardView RoundMinus = ViewBindings.findChildViewById(rootView, id);
      if (RoundMinus == null) {
        break missingId;
      }

      id = R.id.RoundPlus;
      CardView RoundPlus = ViewBindings.findChildViewById(rootView, id);
      if (RoundPlus == null) {
        break missingId;
      }

      id = R.id.SelectedTime;
      // SelectedTime is an id separate from SelectedTime15, SelectedTime30 and SelectedTime45;
      // each is looked up and checked on its own.
      CardView SelectedTime = ViewBindings.findChildViewById(rootView, id);
      if (SelectedTime == null) {
        break missingId;
      }

      id = R.id.SelectedTime15;
      CardView SelectedTime15 = ViewBindings.findChildViewById(rootView, id);
      if (SelectedTime15 == null) {
        break missingId;
      }

      id = R.id.SelectedTime15Text;
      // The found view must be a TextSwitcher or subclass, or the assignment throws
      // ClassCastException.
      TextSwitcher SelectedTime15Text = ViewBindings.findChildViewById(rootView, id);
      if (SelectedTime15Text == null) {
        break missingId;
      }

      id = R.id.SelectedTime15Text1;
      TextView SelectedTime15Text1 = ViewBindings.findChildViewById(rootView, id);
      if (SelectedTime15Text1 == null) {
        break missingId;
      }

      id = R.id.SelectedTime15Text2;
      TextView SelectedTime15Text2 = ViewBindings.findChildViewById(rootView, id);
      if (SelectedTime15Text2 == null) {
        break missingId;
      }

      id = R.id.SelectedTime30;
      CardView SelectedTime30 = ViewBindings.findChildViewById(rootView, id);
      if (SelectedTime30 == null) {
        break missingId;
      }

      id = R.id.SelectedTime30Text;
      TextSwitcher SelectedTime30Text = ViewBindings.findChildViewById(rootView, id);
      if (SelectedTime30Text == null) {
        break missingId;
      }

      id = R.id.SelectedTime30Text1;
      TextView SelectedTime30Text1 = ViewBindings.findChildViewById(rootView, id);
      if (SelectedTime30Text1 == null) {
        break missingId;
      }

      id = R.id.SelectedTime30Text2;
      TextView SelectedTime30Text2 = ViewBindings.findChildViewById(rootView, id);
      if (SelectedTime30Text2 == null) {
        break missingId;
      }

      id = R.id.SelectedTime45;
      CardView SelectedTime45 = ViewBindings.findChildViewById(rootView, id);
      if (SelectedTime45 == null) {
        break missingId;
      }

      id = R.id.SelectedTime45Text;
      TextSwitcher SelectedTime45Text = ViewBindings.findChildViewById(rootView, id);
      if (SelectedTime45Text == null) {
        break missingId;
      }

      id = R.id.SelectedTime45Text1;
      TextView SelectedTime45Text1 = ViewBindings.findChildViewById(rootView, id);
      if (SelectedTime45Text1 == null) {
        break missingId;
      }

      id = R.id.SelectedTime45Text2;
      TextView SelectedTime45Text2 = ViewBindings.findChildViewById(rootView, id);
      if (SelectedTime45Text2 == null) {
        break missingId;
      }

      id = R.id.SelectedTimeText;
      TextView SelectedTimeText = ViewBindings.findChildViewById(rootView, id);
      if (SelectedTimeText == null) {
        break missingId;
      }

      id = R.id.createHolder;
      ConstraintLayout createHolder = ViewBindings.findChildViewById(rootView, id);
      if (createHolder == null) {
        break missingId;
      }

      id = R.id.groupsText;
      TextView groupsText = ViewBindings.findChildViewById(rootView, id);
      if (groupsText == null) {
        break missingId;
      }

      // Guideline is a View subclass, so it is found and checked like any other child; removing it
      // from the layout makes bind fail.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.roundText;
      TextView roundText = ViewBindings.findChildViewById(rootView, id);
      if (roundText == null) {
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

      id = R.id.splitterView3;
      ConstraintLayout splitterView3 = ViewBindings.findChildViewById(rootView, id);
      if (splitterView3 == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.view1;
      // Assigned to plain View, so no cast can fail for view1 through view6; each can only fail by
      // being absent.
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

      id = R.id.view5;
      View view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      // Last of the thirty-eight lookups; a missing view6 is reported only after all earlier ids
      // were found.
      id = R.id.view6;
      View view6 = ViewBindings.findChildViewById(rootView, id);
      if (view6 == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast still throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new FragmentCreateBinding((ConstraintLayout) rootView, CounterGroup, CounterRound,
          CreateContinue, DefaultTime, DefaultTimeText, GroupMinus, GroupPlus, MatchName,
          RoundMinus, RoundPlus, SelectedTime, SelectedTime15, SelectedTime15Text,
          SelectedTime15Text1, SelectedTime15Text2, SelectedTime30, SelectedTime30Text,
          SelectedTime30Text1, SelectedTime30Text2, SelectedTime45, SelectedTime45Text,
          SelectedTime45Text1, SelectedTime45Text2, SelectedTimeText, createHolder, groupsText,
          guideline, roundText, splitterView1, splitterView2, splitterView3, timeText, view1, view2,
          view3, view4, view5, view6);
    }
    // getResourceName returns the package:type/entry form. For example, a layout lacking the name
    // field fails with "Missing required view with ID: com.welrevex.adabazi:id/MatchName".
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is unchecked, so it passes out through inflate and bind without being declared
    // and must be caught by any caller that wants to recover.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

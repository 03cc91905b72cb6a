/*
 * Binds the views of the fragment_team layout, whose root is a ConstraintLayout, to typed final
 * fields. The no-parent inflate delegates to the three-argument inflate, which inflates without
 * attaching, adds the root to parent only on request, and then hands it to bind. bind looks up
 * each required id in turn and builds the object only when all are found. Otherwise it throws
 * NullPointerException with the resource name of the first id that was missing.
 */
package com.welrevex.adabazi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.welrevex.adabazi.R;

/**
 * Instances exist only through bind, since the constructor is private. All view fields are final
 * references fixed at construction.
 */
public final class FragmentTeamBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field names copy the layout ids as they stand, capital letter included, so renaming an id in
   * the layout changes the field name callers use.
   */
  @NonNull
  public final CardView DonateBtn;

  @NonNull
  public final CardView TeamContinue;

  @NonNull
  public final TextView TeamContinueText;

  @NonNull
  public final ConstraintLayout guideHolder;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final LinearLayout linearLayout5;

  @NonNull
  public final LinearLayout linearLayout6;

  @NonNull
  public final ConstraintLayout playGuideHolder;

  @NonNull
  public final ConstraintLayout rankGuideHolder;

  @NonNull
  public final Space sp1;

  /**
   * The animation view is only located here; nothing in this class loads, starts or stops an
   * animation on it.
   */
  @NonNull
  public final LottieAnimationView teamCelebrationAnimation;

  @NonNull
  public final ConstraintLayout teamHolder;

  /**
   * Bound but not configured: any adapter or layout manager must be set by the caller.
   */
  @NonNull
  public final RecyclerView teamRecyclerView;

  @NonNull
  public final TextView teamRoundCounter;

  @NonNull
  public final View view;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  /**
   * Stores the arguments without checking them. bind passes only non-null lookups, in the same
   * order as these parameters.
   */
  private FragmentTeamBinding(@NonNull ConstraintLayout rootView, @NonNull CardView DonateBtn,
      @NonNull CardView TeamContinue, @NonNull TextView TeamContinueText,
      @NonNull ConstraintLayout guideHolder, @NonNull LinearLayout linearLayout,
      @NonNull LinearLayout linearLayout1, @NonNull LinearLayout linearLayout2,
      @NonNull LinearLayout linearLayout4, @NonNull LinearLayout linearLayout5,
      @NonNull LinearLayout linearLayout6, @NonNull ConstraintLayout playGuideHolder,
      @NonNull ConstraintLayout rankGuideHolder, @NonNull Space sp1,
      @NonNull LottieAnimationView teamCelebrationAnimation, @NonNull ConstraintLayout teamHolder,
      @NonNull RecyclerView teamRecyclerView, @NonNull TextView teamRoundCounter,
      @NonNull View view, @NonNull View view1, @NonNull View view2, @NonNull View view3) {
    this.rootView = rootView;
    this.DonateBtn = DonateBtn;
    this.TeamContinue = TeamContinue;
    this.TeamContinueText = TeamContinueText;
    this.guideHolder = guideHolder;
    this.linearLayout = linearLayout;
    this.linearLayout1 = linearLayout1;
    this.linearLayout2 = linearLayout2;
    this.linearLayout4 = linearLayout4;
    this.linearLayout5 = linearLayout5;
    this.linearLayout6 = linearLayout6;
    this.playGuideHolder = playGuideHolder;
    this.rankGuideHolder = rankGuideHolder;
    this.sp1 = sp1;
    this.teamCelebrationAnimation = teamCelebrationAnimation;
    this.teamHolder = teamHolder;
    this.teamRecyclerView = teamRecyclerView;
    this.teamRoundCounter = teamRoundCounter;
    this.view = view;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the stored root, the same view passed to bind.
    return rootView;
  }

  @NonNull
  public static FragmentTeamBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching: the root's XML layout parameters are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here keeps attaching out of the inflater, so the root is added to parent only by
    // the addView below.
    View root = inflater.inflate(R.layout.fragment_team, parent, false);
    // If attachToParent is true, parent must not be null, because addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs a ConstraintLayout root holding every listed id among its descendants. Another root type
   * fails at the cast in the return with ClassCastException.
   */
  @NonNull
  public static FragmentTeamBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each search, so a break out of this labeled block leaves it holding
    // the missing view's id. With both teamRecyclerView and view3 absent, the message names
    // teamRecyclerView, because it is looked up first.
    missingId: {
      id = R.id.DonateBtn;
      CardView DonateBtn = ViewBindings.findChildViewById(rootView, id);
      if (DonateBtn == null) {
        break missingId;
      }

      id = R.id.TeamContinue;
      CardView TeamContinue = ViewBindings.findChildViewById(rootView, id);
      if (TeamContinue == null) {
        break missingId;
      }

      id = R.id.TeamContinueText;
      TextView TeamContinueText = ViewBindings.findChildViewById(rootView, id);
      if (TeamContinueText == null) {
        break missingId;
      }

      id = R.id.guideHolder;
      ConstraintLayout guideHolder = ViewBindings.findChildViewById(rootView, id);
      if (guideHolder == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout1;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.linearLayout5;
      LinearLayout linearLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout5 == null) {
        break missingId;
      }

      id = R.id.linearLayout6;
      LinearLayout linearLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout6 == null) {
        break missingId;
      }

      id = R.id.playGuideHolder;
      ConstraintLayout playGuideHolder = ViewBindings.findChildViewById(rootView, id);
      if (playGuideHolder == null) {
        break missingId;
      }

      id = R.id.rankGuideHolder;
      ConstraintLayout rankGuideHolder = ViewBindings.findChildViewById(rootView, id);
      if (rankGuideHolder == null) {
        break missingId;
      }

      id = R.id.sp1;
      Space sp1 = ViewBindings.findChildViewById(rootView, id);
      if (sp1 == null) {
        break missingId;
      }

      id = R.id.teamCelebrationAnimation;
      // A view with this id but of another class fails here with ClassCastException, because the
      // generic result is cast to the declared type.
      LottieAnimationView teamCelebrationAnimation = ViewBindings.findChildViewById(rootView, id);
      if (teamCelebrationAnimation == null) {
        break missingId;
      }

      id = R.id.teamHolder;
      ConstraintLayout teamHolder = ViewBindings.findChildViewById(rootView, id);
      if (teamHolder == null) {
        break missingId;
      }

      id = R.id.teamRecyclerView;
      RecyclerView teamRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (teamRecyclerView == null) {
        break missingId;
      }

      id = R.id.teamRoundCounter;
      TextView teamRoundCounter = ViewBindings.findChildViewById(rootView, id);
      if (teamRoundCounter == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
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

      // Reached only once all twenty-one lookups succeeded.
      return new FragmentTeamBinding((ConstraintLayout) rootView, DonateBtn, TeamContinue,
          TeamContinueText, guideHolder, linearLayout, linearLayout1, linearLayout2, linearLayout4,
          linearLayout5, linearLayout6, playGuideHolder, rankGuideHolder, sp1,
          teamCelebrationAnimation, teamHolder, teamRecyclerView, teamRoundCounter, view, view1,
          view2, view3);
    }
    // The numeric id becomes its package:type/entry name, so the message ends in :id/ and the
    // entry, such as teamRecyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

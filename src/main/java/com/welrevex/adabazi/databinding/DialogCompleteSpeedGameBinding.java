/*
 * Gives typed access to the views inside the layout R.layout.dialog_complete_speed_game. A caller
 * inflates through either inflate overload, or passes an existing root to bind. bind then checks
 * each of the 23 required ids in a fixed order before the private constructor stores them in final
 * fields. The result is either a binding whose fields are all non-null or a NullPointerException
 * naming the first id not found. After construction the object holds only references and changes
 * nothing.
 */
package com.welrevex.adabazi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.welrevex.adabazi.R;

/**
 * Represents one inflated copy of the speed-game completion layout. Creating a second copy means
 * inflating again, since bind always builds a new instance around the root it is given.
 */
public final class DialogCompleteSpeedGameBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. Its declared type means bind's cast of the root must succeed
   * before any instance exists.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is final and non-null once bind returns. Several share generic names
   * such as cardView, cardView1 and constraintLayout, so they are told apart by their ids in the
   * layout, not by their types.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final CardView cardView1;

  @NonNull
  public final CardView cardView2;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final CardView dialogPlaySpeedContinue;

  @NonNull
  public final ImageView dialogPlaySpeedExtraImage;

  @NonNull
  public final TextView dialogPlaySpeedExtraScore;

  /**
   * The RecyclerView is located but not configured here. Its adapter and layout manager, if any,
   * are set by code that uses this binding, not by bind.
   */
  @NonNull
  public final RecyclerView dialogPlaySpeedRecyclerView;

  @NonNull
  public final TextView dialogPlaySpeedTotalScore;

  @NonNull
  public final ImageView dialogPlaySpeedWrongImage;

  @NonNull
  public final TextView dialogPlaySpeedWrongScore;

  @NonNull
  public final ConstraintLayout guideHolder;

  /**
   * The four numbered guidelines and halfGuideline are required lookups like the content views.
   * Deleting or renaming any of them in the layout makes bind throw, even though no code here
   * reads them.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final Guideline halfGuideline;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final LottieAnimationView playAnimation;

  @NonNull
  public final LottieAnimationView playAnimation1;

  @NonNull
  public final LottieAnimationView playAnimation2;

  /**
   * Declared as a plain View, so the element with id view may be of any view type without breaking
   * the assignment in bind.
   */
  @NonNull
  public final View view;

  /**
   * Stores the arguments without checking them. It is safe to call only from bind, which
   * guarantees that each argument is non-null and that the root is a ConstraintLayout.
   */
  private DialogCompleteSpeedGameBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull CardView cardView1, @NonNull CardView cardView2,
      @NonNull ConstraintLayout constraintLayout, @NonNull CardView dialogPlaySpeedContinue,
      @NonNull ImageView dialogPlaySpeedExtraImage, @NonNull TextView dialogPlaySpeedExtraScore,
      @NonNull RecyclerView dialogPlaySpeedRecyclerView, @NonNull TextView dialogPlaySpeedTotalScore,
      @NonNull ImageView dialogPlaySpeedWrongImage, @NonNull TextView dialogPlaySpeedWrongScore,
      @NonNull ConstraintLayout guideHolder, @NonNull Guideline guideline1,
      @NonNull Guideline guideline2, @NonNull Guideline guideline3, @NonNull Guideline guideline4,
      @NonNull Guideline halfGuideline, @NonNull LinearLayout linearLayout,
      @NonNull LinearLayout linearLayout1, @NonNull LottieAnimationView playAnimation,
      @NonNull LottieAnimationView playAnimation1, @NonNull LottieAnimationView playAnimation2,
      @NonNull View view) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.cardView1 = cardView1;
    this.cardView2 = cardView2;
    this.constraintLayout = constraintLayout;
    this.dialogPlaySpeedContinue = dialogPlaySpeedContinue;
    this.dialogPlaySpeedExtraImage = dialogPlaySpeedExtraImage;
    this.dialogPlaySpeedExtraScore = dialogPlaySpeedExtraScore;
    this.dialogPlaySpeedRecyclerView = dialogPlaySpeedRecyclerView;
    this.dialogPlaySpeedTotalScore = dialogPlaySpeedTotalScore;
    this.dialogPlaySpeedWrongImage = dialogPlaySpeedWrongImage;
    this.dialogPlaySpeedWrongScore = dialogPlaySpeedWrongScore;
    this.guideHolder = guideHolder;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.halfGuideline = halfGuideline;
    this.linearLayout = linearLayout;
    this.linearLayout1 = linearLayout1;
    this.playAnimation = playAnimation;
    this.playAnimation1 = playAnimation1;
    this.playAnimation2 = playAnimation2;
    this.view = view;
  }

  /**
   * Returns the stored root unchanged on every call, the same tree that all the field references
   * point into.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflating with a null parent and no attachment. The root then gets no layout
   * params from a container until something adds it to one.
   */
  @NonNull
  public static DialogCompleteSpeedGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCompleteSpeedGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachment forced off so that the returned view is the layout root itself. The
    // parent is still used to build layout params, and attaching is left to the explicit addView
    // below.
    View root = inflater.inflate(R.layout.dialog_complete_speed_game, parent, false);
    // A true flag requires a non-null parent, because addView is called on it. The view is added
    // before bind runs, so a missing id still leaves the root attached when the exception
    // propagates.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an existing root from this layout. A root from another layout fails at the first id it
   * lacks, or at the final cast if every id is present but the root is not a ConstraintLayout.
   */
  @NonNull
  public static DialogCompleteSpeedGameBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every null check leaves this block early. The only normal exit is the return at its end, so
    // any missing view sends execution to the throw that follows the block.
    missingId: {
      // Assigning id before each lookup means that, after a break, it identifies exactly the view
      // that was not found, which the error message below depends on.
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.cardView1;
      CardView cardView1 = ViewBindings.findChildViewById(rootView, id);
      if (cardView1 == null) {
        break missingId;
      }

      id = R.id.cardView2;
      CardView cardView2 = ViewBindings.findChildViewById(rootView, id);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.dialogPlaySpeedContinue;
      CardView dialogPlaySpeedContinue = ViewBindings.findChildViewById(rootView, id);
      if (dialogPlaySpeedContinue == null) {
        break missingId;
      }

      id = R.id.dialogPlaySpeedExtraImage;
      ImageView dialogPlaySpeedExtraImage = ViewBindings.findChildViewById(rootView, id);
      if (dialogPlaySpeedExtraImage == null) {
        break missingId;
      }

      id = R.id.dialogPlaySpeedExtraScore;
      TextView dialogPlaySpeedExtraScore = ViewBindings.findChildViewById(rootView, id);
      if (dialogPlaySpeedExtraScore == null) {
        break missingId;
      }

      id = R.id.dialogPlaySpeedRecyclerView;
      RecyclerView dialogPlaySpeedRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (dialogPlaySpeedRecyclerView == null) {
        break missingId;
      }

      id = R.id.dialogPlaySpeedTotalScore;
      TextView dialogPlaySpeedTotalScore = ViewBindings.findChildViewById(rootView, id);
      if (dialogPlaySpeedTotalScore == null) {
        break missingId;
      }

      id = R.id.dialogPlaySpeedWrongImage;
      ImageView dialogPlaySpeedWrongImage = ViewBindings.findChildViewById(rootView, id);
      if (dialogPlaySpeedWrongImage == null) {
        break missingId;
      }

      id = R.id.dialogPlaySpeedWrongScore;
      TextView dialogPlaySpeedWrongScore = ViewBindings.findChildViewById(rootView, id);
      if (dialogPlaySpeedWrongScore == null) {
        break missingId;
      }

      id = R.id.guideHolder;
      ConstraintLayout guideHolder = ViewBindings.findChildViewById(rootView, id);
      if (guideHolder == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.halfGuideline;
      Guideline halfGuideline = ViewBindings.findChildViewById(rootView, id);
      if (halfGuideline == null) {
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

      id = R.id.playAnimation;
      LottieAnimationView playAnimation = ViewBindings.findChildViewById(rootView, id);
      if (playAnimation == null) {
        break missingId;
      }

      id = R.id.playAnimation1;
      LottieAnimationView playAnimation1 = ViewBindings.findChildViewById(rootView, id);
      if (playAnimation1 == null) {
        break missingId;
      }

      id = R.id.playAnimation2;
      LottieAnimationView playAnimation2 = ViewBindings.findChildViewById(rootView, id);
      if (playAnimation2 == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Runs only when every lookup above returned a view. The cast to ConstraintLayout is the
      // last check, and a different root element type raises ClassCastException here.
      return new DialogCompleteSpeedGameBinding((ConstraintLayout) rootView, cardView, cardView1,
          cardView2, constraintLayout, dialogPlaySpeedContinue, dialogPlaySpeedExtraImage,
          dialogPlaySpeedExtraScore, dialogPlaySpeedRecyclerView, dialogPlaySpeedTotalScore,
          dialogPlaySpeedWrongImage, dialogPlaySpeedWrongScore, guideHolder, guideline1, guideline2,
          guideline3, guideline4, halfGuideline, linearLayout, linearLayout1, playAnimation,
          playAnimation1, playAnimation2, view);
    }
    // Turns the failing numeric id into a readable resource name. For example, if only guideline3
    // is absent, the earlier lookups pass, id holds R.id.guideline3, and the message ends with
    // id/guideline3.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning a partial binding, which keeps the non-null promise on every
    // public field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

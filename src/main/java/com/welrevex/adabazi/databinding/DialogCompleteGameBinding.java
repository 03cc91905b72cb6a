/*
 * Wraps the view tree built from R.layout.dialog_complete_game so that callers reach its 27 child
 * views through typed fields instead of repeated findViewById calls. Control runs one way: either
 * inflate overload builds the tree and hands it to bind. bind looks up every required id, then
 * passes the views to the private constructor, which stores them once. bind either returns a
 * binding with every field set or throws, so no instance ever holds a null view. Nothing here is
 * mutable after construction, and no state is shared between instances.
 */
package com.welrevex.adabazi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.welrevex.adabazi.R;

/**
 * Holds one inflated dialog layout. Instances can only be obtained through bind, directly or
 * through inflate, because the constructor is private.
 */
public final class DialogCompleteGameBinding implements ViewBinding {
  /**
   * Kept private and typed as ConstraintLayout. Callers get it through getRoot, and bind has
   * already cast the passed View to this type before it reaches the constructor.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every public field below, this is final and is assigned exactly once in the constructor.
   * It refers to a view that bind has already confirmed is present, so callers may use it without
   * a null check.
   */
  @NonNull
  public final CardView cardView1;

  @NonNull
  public final CardView cardView2;

  @NonNull
  public final CardView cardView3;

  @NonNull
  public final CardView cardView4;

  @NonNull
  public final CardView cardView5;

  @NonNull
  public final ConstraintLayout constraintLayout1;

  @NonNull
  public final ImageView dialogPlayChangeColor;

  @NonNull
  public final TextView dialogPlayChangeScore;

  @NonNull
  public final TextView dialogPlayChangeText;

  @NonNull
  public final CardView dialogPlayContinue;

  @NonNull
  public final ImageView dialogPlayExtraColor;

  @NonNull
  public final TextView dialogPlayExtraTimeScore;

  @NonNull
  public final CardView dialogPlayFalse;

  /**
   * The two guidelines are exposed as fields even though they take part in layout only. They are
   * still looked up as required views, so removing either id from the XML makes bind throw.
   */
  @NonNull
  public final Guideline dialogPlayGuideline1;

  @NonNull
  public final Guideline dialogPlayGuideline2;

  @NonNull
  public final ConstraintLayout dialogPlayResultHolder;

  @NonNull
  public final ConstraintLayout dialogPlaySelectResultHolder;

  @NonNull
  public final TextView dialogPlayTitle;

  @NonNull
  public final TextView dialogPlayTotalScore;

  @NonNull
  public final CardView dialogPlayTrue;

  @NonNull
  public final TextView dialogPlayWordScore;

  @NonNull
  public final TextView dialogPlayWordText;

  @NonNull
  public final ImageView dialogPlayWrongColor;

  @NonNull
  public final TextView dialogPlayWrongScore;

  /**
   * The three confetti animation views are separate ids, each checked on its own. A layout that
   * defines only one of them fails in bind at the first one missing, in the order the lookups are
   * written.
   */
  @NonNull
  public final LottieAnimationView playConfettiAnimation;

  @NonNull
  public final LottieAnimationView playConfettiAnimation1;

  @NonNull
  public final LottieAnimationView playConfettiAnimation2;

  /**
   * Performs only field assignment and no validation. It relies on bind having checked every
   * argument for null and having cast the root, so any new call site would bypass those checks.
   */
  private DialogCompleteGameBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView1, @NonNull CardView cardView2, @NonNull CardView cardView3,
      @NonNull CardView cardView4, @NonNull CardView cardView5,
      @NonNull ConstraintLayout constraintLayout1, @NonNull ImageView dialogPlayChangeColor,
      @NonNull TextView dialogPlayChangeScore, @NonNull TextView dialogPlayChangeText,
      @NonNull CardView dialogPlayContinue, @NonNull ImageView dialogPlayExtraColor,
      @NonNull TextView dialogPlayExtraTimeScore, @NonNull CardView dialogPlayFalse,
      @NonNull Guideline dialogPlayGuideline1, @NonNull Guideline dialogPlayGuideline2,
      @NonNull ConstraintLayout dialogPlayResultHolder,
      @NonNull ConstraintLayout dialogPlaySelectResultHolder, @NonNull TextView dialogPlayTitle,
      @NonNull TextView dialogPlayTotalScore, @NonNull CardView dialogPlayTrue,
      @NonNull TextView dialogPlayWordScore, @NonNull TextView dialogPlayWordText,
      @NonNull ImageView dialogPlayWrongColor, @NonNull TextView dialogPlayWrongScore,
      @NonNull LottieAnimationView playConfettiAnimation,
      @NonNull LottieAnimationView playConfettiAnimation1,
      @NonNull LottieAnimationView playConfettiAnimation2) {
    this.rootView = rootView;
    this.cardView1 = cardView1;
    this.cardView2 = cardView2;
    this.cardView3 = cardView3;
    this.cardView4 = cardView4;
    this.cardView5 = cardView5;
    this.constraintLayout1 = constraintLayout1;
    this.dialogPlayChangeColor = dialogPlayChangeColor;
    this.dialogPlayChangeScore = dialogPlayChangeScore;
    this.dialogPlayChangeText = dialogPlayChangeText;
    this.dialogPlayContinue = dialogPlayContinue;
    this.dialogPlayExtraColor = dialogPlayExtraColor;
    this.dialogPlayExtraTimeScore = dialogPlayExtraTimeScore;
    this.dialogPlayFalse = dialogPlayFalse;
    this.dialogPlayGuideline1 = dialogPlayGuideline1;
    this.dialogPlayGuideline2 = dialogPlayGuideline2;
    this.dialogPlayResultHolder = dialogPlayResultHolder;
    this.dialogPlaySelectResultHolder = dialogPlaySelectResultHolder;
    this.dialogPlayTitle = dialogPlayTitle;
    this.dialogPlayTotalScore = dialogPlayTotalScore;
    this.dialogPlayTrue = dialogPlayTrue;
    this.dialogPlayWordScore = dialogPlayWordScore;
    this.dialogPlayWordText = dialogPlayWordText;
    this.dialogPlayWrongColor = dialogPlayWrongColor;
    this.dialogPlayWrongScore = dialogPlayWrongScore;
    this.playConfettiAnimation = playConfettiAnimation;
    this.playConfettiAnimation1 = playConfettiAnimation1;
    this.playConfettiAnimation2 = playConfettiAnimation2;
  }

  /**
   * Returns the same root object on every call. The dialog that owns this binding should pass this
   * value to its content view so that the typed fields point into the tree actually shown.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A shortcut for inflating with no parent. With a null parent the inflater has no container to
   * generate layout params from, so the root's layout_width and layout_height attributes are not
   * applied until it is added somewhere.
   */
  @NonNull
  public static DialogCompleteGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCompleteGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, even when attachToParent is true. The parent is still supplied so
    // that layout params are built from it, and inflate then returns the layout's own root rather
    // than the parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.dialog_complete_game, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly. Attaching happens before bind, so a missing id throws after the view is already in
    // the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Hands the fresh root to bind, so both inflate overloads share the same lookup and failure
    // path.
    return bind(root);
  }

  /**
   * Accepts any already-inflated root, for example one inflated elsewhere from the same layout.
   * The root must be a ConstraintLayout containing every listed id, or this method throws.
   */
  @NonNull
  public static DialogCompleteGameBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block gives a single exit for every failed lookup. Each null result breaks here
    // and skips the return, so execution falls through to the exception code below with id still
    // holding the failing resource.
    missingId: {
      // id is reassigned before each lookup rather than being passed inline. Whichever lookup
      // breaks out, the variable then names that view, and the error message can report it.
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

      id = R.id.cardView3;
      CardView cardView3 = ViewBindings.findChildViewById(rootView, id);
      if (cardView3 == null) {
        break missingId;
      }

      id = R.id.cardView4;
      CardView cardView4 = ViewBindings.findChildViewById(rootView, id);
      if (cardView4 == null) {
        break missingId;
      }

      id = R.id.cardView5;
      CardView cardView5 = ViewBindings.findChildViewById(rootView, id);
      if (cardView5 == null) {
        break missingId;
      }

      id = R.id.constraintLayout1;
      ConstraintLayout constraintLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout1 == null) {
        break missingId;
      }

      id = R.id.dialogPlayChangeColor;
      ImageView dialogPlayChangeColor = ViewBindings.findChildViewById(rootView, id);
      if (dialogPlayChangeColor == null) {
        break missingId;
      }

      id = R.id.dialogPlayChangeScore;
      TextView dialogPlayChangeScore = ViewBindings.findChildViewById(rootView, id);
      if (dialogPlayChangeScore == null) {
        break missingId;
      }

      id = R.id.dialogPlayChangeText;
      TextView dialogPlayChangeText = ViewBindings.findChildViewById(rootView, id);
      if (dialogPlayChangeText == null) {
        break missingId;
      }

      id = R.id.dialogPlayContinue;
      CardView dialogPlayContinue = ViewBindings.findChildViewById(rootView, id);
      if (dialogPlayContinue == null) {
        break missingId;
      }

      id = R.id.dialogPlayExtraColor;
      ImageView dialogPlayExtraColor = ViewBindings.findChildViewById(rootView, id);
      if (dialogPlayExtraColor == null) {
        break missingId;
      }

      id = R.id.dialogPlayExtraTimeScore;
      TextView dialogPlayExtraTimeScore = ViewBindings.findChildViewById(rootView, id);
      if (dialogPlayExtraTimeScore == null) {
        break missingId;
      }

      id = R.id.dialogPlayFalse;
      CardView dialogPlayFalse = ViewBindings.findChildViewById(rootView, id);
      if (dialogPlayFalse == null) {
        break missingId;
      }

      id = R.id.dialogPlayGuideline1;
      Guideline dialogPlayGuideline1 = ViewBindings.findChildViewById(rootView, id);
      if (dialogPlayGuideline1 == null) {
        break missingId;
      }

      id = R.id.dialogPlayGuideline2;
      Guideline dialogPlayGuideline2 = ViewBindings.findChildViewById(rootView, id);
      if (dialogPlayGuideline2 == null) {
        break missingId;
      }

      id = R.id.dialogPlayResultHolder;
      ConstraintLayout dialogPlayResultHolder = ViewBindings.findChildViewById(rootView, id);
      if (dialogPlayResultHolder == null) {
        break missingId;
      }

      id = R.id.dialogPlaySelectResultHolder;
      ConstraintLayout dialogPlaySelectResultHolder = ViewBindings.findChildViewById(rootView, id);
      if (dialogPlaySelectResultHolder == null) {
        break missingId;
      }

      id = R.id.dialogPlayTitle;
      TextView dialogPlayTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogPlayTitle == null) {
        break missingId;
      }

      id = R.id.dialogPlayTotalScore;
      TextView dialogPlayTotalScore = ViewBindings.findChildViewById(rootView, id);
      if (dialogPlayTotalScore == null) {
        break missingId;
      }

      id = R.id.dialogPlayTrue;
      CardView dialogPlayTrue = ViewBindings.findChildViewById(rootView, id);
      if (dialogPlayTrue == null) {
        break missingId;
      }

      id = R.id.dialogPlayWordScore;
      TextView dialogPlayWordScore = ViewBindings.findChildViewById(rootView, id);
      if (dialogPlayWordScore == null) {
        break missingId;
      }

      id = R.id.dialogPlayWordText;
      TextView dialogPlayWordText = ViewBindings.findChildViewById(rootView, id);
      if (dialogPlayWordText == null) {
        break missingId;
      }

      id = R.id.dialogPlayWrongColor;
      ImageView dialogPlayWrongColor = ViewBindings.findChildViewById(rootView, id);
      if (dialogPlayWrongColor == null) {
        break missingId;
      }

      id = R.id.dialogPlayWrongScore;
      TextView dialogPlayWrongScore = ViewBindings.findChildViewById(rootView, id);
      if (dialogPlayWrongScore == null) {
        break missingId;
      }

      id = R.id.playConfettiAnimation;
      LottieAnimationView playConfettiAnimation = ViewBindings.findChildViewById(rootView, id);
      if (playConfettiAnimation == null) {
        break missingId;
      }

      id = R.id.playConfettiAnimation1;
      LottieAnimationView playConfettiAnimation1 = ViewBindings.findChildViewById(rootView, id);
      if (playConfettiAnimation1 == null) {
        break missingId;
      }

      id = R.id.playConfettiAnimation2;
      LottieAnimationView playConfettiAnimation2 = ViewBindings.findChildViewById(rootView, id);
      if (playConfettiAnimation2 == null) {
        break missingId;
      }

      // Reached only after all 27 lookups succeeded. The cast assumes the layout's root element is
      // a ConstraintLayout; any other root type fails here with a ClassCastException rather than
      // the missing-id error.
      return new DialogCompleteGameBinding((ConstraintLayout) rootView, cardView1, cardView2,
          cardView3, cardView4, cardView5, constraintLayout1, dialogPlayChangeColor,
          dialogPlayChangeScore, dialogPlayChangeText, dialogPlayContinue, dialogPlayExtraColor,
          dialogPlayExtraTimeScore, dialogPlayFalse, dialogPlayGuideline1, dialogPlayGuideline2,
          dialogPlayResultHolder, dialogPlaySelectResultHolder, dialogPlayTitle, dialogPlayTotalScore,
          dialogPlayTrue, dialogPlayWordScore, dialogPlayWordText, dialogPlayWrongColor,
          dialogPlayWrongScore, playConfettiAnimation, playConfettiAnimation1, playConfettiAnimation2);
    }
    // Converts the numeric id into its resource name for the message. For example, if cardView1 is
    // found but cardView2 is not, id equals R.id.cardView2, and the name comes back in the
    // package:type/entry form ending in id/cardView2.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the failure as a NullPointerException carrying the view name, so the first absent
    // view in lookup order is what appears in the crash.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the view tree inflated from the fragment_adabazi_play layout and exposes each required
 * child view as a typed, non-null public field. Callers get an instance in one of two ways. The
 * first is inflate, which inflates the layout, optionally attaches it to a parent and then
 * delegates to bind. The second is calling bind directly on a root that is already inflated. bind
 * looks up thirty-one child views by resource id in a fixed order, and the first lookup that
 * returns null stops construction with a NullPointerException naming that id. The instance keeps
 * no other state beyond the references found at bind time.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrevex.adabazi.R;

public final class FragmentAdabaziPlayBinding implements ViewBinding {
  /**
   * This is the view returned by getRoot. bind casts whatever view it receives to
   * ConstraintLayout, so the layout's top-level element must be a ConstraintLayout or the cast
   * fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is assigned once, in the constructor, from a lookup that bind has
   * already checked for null. Callers can therefore use these references without null checks for
   * the life of the binding.
   */
  @NonNull
  public final ImageView AdabaziBubbleAnimation1;

  @NonNull
  public final ImageView AdabaziBubbleAnimation2;

  @NonNull
  public final CardView AdabaziPlayButton;

  @NonNull
  public final ImageView AdabaziPlayButtonHolder;

  @NonNull
  public final TextView AdabaziPlayCategoryName;

  @NonNull
  public final ImageView AdabaziPlayChange;

  @NonNull
  public final TextView AdabaziPlayContent;

  @NonNull
  public final ConstraintLayout AdabaziPlayContentHolder;

  @NonNull
  public final TextView AdabaziPlayContentSinger;

  @NonNull
  public final ImageView AdabaziPlayExtraTime;

  @NonNull
  public final CardView AdabaziPlayItem1;

  @NonNull
  public final CardView AdabaziPlayItem2;

  @NonNull
  public final CardView AdabaziPlayItem3;

  @NonNull
  public final CardView AdabaziPlaySpeedChange;

  @NonNull
  public final ImageView AdabaziPlaySpeedChangeIcon;

  @NonNull
  public final CardView AdabaziPlaySpeedTrue;

  @NonNull
  public final ImageView AdabaziPlaySpeedTrueIcon;

  @NonNull
  public final ImageView AdabaziPlaySpeedVolume;

  @NonNull
  public final ImageView AdabaziPlaySpeedWrong;

  @NonNull
  public final ImageView AdabaziPlayStart;

  @NonNull
  public final ImageView AdabaziPlayStop;

  @NonNull
  public final TextView AdabaziPlayTimer;

  @NonNull
  public final ImageView AdabaziPlayVisibility;

  @NonNull
  public final ImageView AdabaziPlayVolume;

  @NonNull
  public final ImageView AdabaziPlayWrong;

  @NonNull
  public final CardView bannerCard;

  /**
   * A Guideline is a ConstraintLayout helper that positions constraints and draws nothing. It is
   * still bound as a required view, so removing it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ImageView wrongBackground;

  /**
   * The constructor is private, so instances come only from bind, which guarantees every argument
   * is non-null. It stores the references in field order and does no checking of its own.
   */
  private FragmentAdabaziPlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView AdabaziBubbleAnimation1, @NonNull ImageView AdabaziBubbleAnimation2,
      @NonNull CardView AdabaziPlayButton, @NonNull ImageView AdabaziPlayButtonHolder,
      @NonNull TextView AdabaziPlayCategoryName, @NonNull ImageView AdabaziPlayChange,
      @NonNull TextView AdabaziPlayContent,
      @NonNull ConstraintLayout AdabaziPlayContentHolder, @NonNull TextView AdabaziPlayContentSinger,
      @NonNull ImageView AdabaziPlayExtraTime, @NonNull CardView AdabaziPlayItem1,
      @NonNull CardView AdabaziPlayItem2, @NonNull CardView AdabaziPlayItem3,
      @NonNull CardView AdabaziPlaySpeedChange, @NonNull ImageView AdabaziPlaySpeedChangeIcon,
      @NonNull CardView AdabaziPlaySpeedTrue, @NonNull ImageView AdabaziPlaySpeedTrueIcon,
      @NonNull ImageView AdabaziPlaySpeedVolume, @NonNull ImageView AdabaziPlaySpeedWrong,
      @NonNull ImageView AdabaziPlayStart, @NonNull ImageView AdabaziPlayStop,
      @NonNull TextView AdabaziPlayTimer, @NonNull ImageView AdabaziPlayVisibility,
      @NonNull ImageView AdabaziPlayVolume, @NonNull ImageView AdabaziPlayWrong,
      @NonNull CardView bannerCard, @NonNull Guideline guideline, @NonNull Guideline guideline1,
      @NonNull ImageView ivBanner, @NonNull LinearLayout linearLayout,
      @NonNull ImageView wrongBackground) {
    this.rootView = rootView;
    this.AdabaziBubbleAnimation1 = AdabaziBubbleAnimation1;
    this.AdabaziBubbleAnimation2 = AdabaziBubbleAnimation2;
    this.AdabaziPlayButton = AdabaziPlayButton;
    this.AdabaziPlayButtonHolder = AdabaziPlayButtonHolder;
    this.AdabaziPlayCategoryName = AdabaziPlayCategoryName;
    this.AdabaziPlayChange = AdabaziPlayChange;
    this.AdabaziPlayContent = AdabaziPlayContent;
    this.AdabaziPlayContentHolder = AdabaziPlayContentHolder;
    this.AdabaziPlayContentSinger = AdabaziPlayContentSinger;
    this.AdabaziPlayExtraTime = AdabaziPlayExtraTime;
    this.AdabaziPlayItem1 = AdabaziPlayItem1;
    this.AdabaziPlayItem2 = AdabaziPlayItem2;
    this.AdabaziPlayItem3 = AdabaziPlayItem3;
    this.AdabaziPlaySpeedChange = AdabaziPlaySpeedChange;
    this.AdabaziPlaySpeedChangeIcon = AdabaziPlaySpeedChangeIcon;
    this.AdabaziPlaySpeedTrue = AdabaziPlaySpeedTrue;
    this.AdabaziPlaySpeedTrueIcon = AdabaziPlaySpeedTrueIcon;
    this.AdabaziPlaySpeedVolume = AdabaziPlaySpeedVolume;
    this.AdabaziPlaySpeedWrong = AdabaziPlaySpeedWrong;
    this.AdabaziPlayStart = AdabaziPlayStart;
    this.AdabaziPlayStop = AdabaziPlayStop;
    this.AdabaziPlayTimer = AdabaziPlayTimer;
    this.AdabaziPlayVisibility = AdabaziPlayVisibility;
    this.AdabaziPlayVolume = AdabaziPlayVolume;
    this.AdabaziPlayWrong = AdabaziPlayWrong;
    this.bannerCard = bannerCard;
    this.guideline = guideline;
    this.guideline1 = guideline1;
    this.ivBanner = ivBanner;
    this.linearLayout = linearLayout;
    this.wrongBackground = wrongBackground;
  }

  /**
   * Each call returns the same view that bind received, already cast to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This overload passes no parent, so the inflated root gets no layout params from a parent and
   * is not attached anywhere.
   */
  @NonNull
  public static FragmentAdabaziPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView below
   * dereferences it.
   */
  @NonNull
  public static FragmentAdabaziPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build the root's layout params from it, but
    // attachment is always false here. Attaching is done separately below, so bind receives the
    // layout's own root rather than the parent, which inflate returns when it attaches.
    View root = inflater.inflate(R.layout.fragment_adabazi_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attachment, so a missing view still throws even though the root has
    // already been added to the parent.
    return bind(root);
  }

  /**
   * bind works on any view whose subtree came from this layout. Each id is written to the shared
   * id variable before its lookup, so on failure id still names the view that was not found.
   */
  @NonNull
  public static FragmentAdabaziPlayBinding bind(@NonNull View rootView) {
    // This variable holds the id of the lookup in progress and is read after the labeled block to
    // build the error message.
    int id;
    // The labeled block is a single exit: every failed lookup does break missingId, skipping the
    // return and falling through to the throw below. This avoids repeating the error code
    // thirty-one times.
    missingId: {
      id = R.id.AdabaziBubbleAnimation1;
      // ViewBindings.findChildViewById searches the root's children and their descendants and
      // returns null when nothing matches. The generic result is cast to the declared type, so a
      // view of another class under this id would fail here with ClassCastException.
      ImageView AdabaziBubbleAnimation1 = ViewBindings.findChildViewById(rootView, id);
      // The first failure wins. For example, if AdabaziBubbleAnimation1 exists but
      // AdabaziBubbleAnimation2 does not, the next lookup returns null and id is left at
      // R.id.AdabaziBubbleAnimation2. No later id is looked up.
      if (AdabaziBubbleAnimation1 == null) {
        break missingId;
      }

      id = R.id.AdabaziBubbleAnimation2;
      ImageView AdabaziBubbleAnimation2 = ViewBindings.findChildViewById(rootView, id);
      if (AdabaziBubbleAnimation2 == null) {
        break missingId;
      }

      id = R.id.AdabaziPlayButton;
      CardView AdabaziPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (AdabaziPlayButton == null) {
        break missingId;
      }

      id = R.id.AdabaziPlayButtonHolder;
      ImageView AdabaziPlayButtonHolder = ViewBindings.findChildViewById(rootView, id);
      if (AdabaziPlayButtonHolder == null) {
        break missingId;
      }

      id = R.id.AdabaziPlayCategoryName;
      TextView AdabaziPlayCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (AdabaziPlayCategoryName == null) {
        break missingId;
      }

      id = R.id.AdabaziPlayChange;
      ImageView AdabaziPlayChange = ViewBindings.findChildViewById(rootView, id);
      if (AdabaziPlayChange == null) {
        break missingId;
      }

      id = R.id.AdabaziPlayContent;
      TextView AdabaziPlayContent = ViewBindings.findChildViewById(rootView, id);
      if (AdabaziPlayContent == null) {
        break missingId;
      }

      id = R.id.AdabaziPlayContentHolder;
      ConstraintLayout AdabaziPlayContentHolder = ViewBindings.findChildViewById(rootView, id);
      if (AdabaziPlayContentHolder == null) {
        break missingId;
      }

      id = R.id.AdabaziPlayContentSinger;
      TextView AdabaziPlayContentSinger = ViewBindings.findChildViewById(rootView, id);
      if (AdabaziPlayContentSinger == null) {
        break missingId;
      }

      id = R.id.AdabaziPlayExtraTime;
      ImageView AdabaziPlayExtraTime = ViewBindings.findChildViewById(rootView, id);
      if (AdabaziPlayExtraTime == null) {
        break missingId;
      }

      id = R.id.AdabaziPlayItem1;
      CardView AdabaziPlayItem1 = ViewBindings.findChildViewById(rootView, id);
      if (AdabaziPlayItem1 == null) {
        break missingId;
      }

      id = R.id.AdabaziPlayItem2;
      CardView AdabaziPlayItem2 = ViewBindings.findChildViewById(rootView, id);
      if (AdabaziPlayItem2 == null) {
        break missingId;
      }

      id = R.id.AdabaziPlayItem3;
      CardView AdabaziPlayItem3 = ViewBindings.findChildViewById(rootView, id);
      if (AdabaziPlayItem3 == null) {
        break missingId;
      }

      id = R.id.AdabaziPlaySpeedChange;
      CardView AdabaziPlaySpeedChange = ViewBindings.findChildViewById(rootView, id);
      if (AdabaziPlaySpeedChange == null) {
        break missingId;
      }

      id = R.id.AdabaziPlaySpeedChangeIcon;
      ImageView AdabaziPlaySpeedChangeIcon = ViewBindings.findChildViewById(rootView, id);
      if (AdabaziPlaySpeedChangeIcon == null) {
        break missingId;
      }

      id = R.id.AdabaziPlaySpeedTrue;
      CardView AdabaziPlaySpeedTrue = ViewBindings.findChildViewById(rootView, id);
      if (AdabaziPlaySpeedTrue == null) {
        break missingId;
      }

      id = R.id.AdabaziPlaySpeedTrueIcon;
      ImageView AdabaziPlaySpeedTrueIcon = ViewBindings.findChildViewById(rootView, id);
      if (AdabaziPlaySpeedTrueIcon == null) {
        break missingId;
      }

      id = R.id.AdabaziPlaySpeedVolume;
      ImageView AdabaziPlaySpeedVolume = ViewBindings.findChildViewById(rootView, id);
      if (AdabaziPlaySpeedVolume == null) {
        break missingId;
      }

      id = R.id.AdabaziPlaySpeedWrong;
      ImageView AdabaziPlaySpeedWrong = ViewBindings.findChildViewById(rootView, id);
      if (AdabaziPlaySpeedWrong == null) {
        break missingId;
      }

      id = R.id.AdabaziPlayStart;
      ImageView AdabaziPlayStart = ViewBindings.findChildViewById(rootView, id);
      if (AdabaziPlayStart == null) {
        break missingId;
      }

      id = R.id.AdabaziPlayStop;
      ImageView AdabaziPlayStop = ViewBindings.findChildViewById(rootView, id);
      if (AdabaziPlayStop == null) {
        break missingId;
      }

      id = R.id.AdabaziPlayTimer;
      TextView AdabaziPlayTimer = ViewBindings.findChildViewById(rootView, id);
      if (AdabaziPlayTimer == null) {
        break missingId;
      }

      id = R.id.AdabaziPlayVisibility;
      ImageView AdabaziPlayVisibility = ViewBindings.findChildViewById(rootView, id);
      if (AdabaziPlayVisibility == null) {
        break missingId;
      }

      id = R.id.AdabaziPlayVolume;
      ImageView AdabaziPlayVolume = ViewBindings.findChildViewById(rootView, id);
      if (AdabaziPlayVolume == null) {
        break missingId;
      }

      id = R.id.AdabaziPlayWrong;
      ImageView AdabaziPlayWrong = ViewBindings.findChildViewById(rootView, id);
      if (AdabaziPlayWrong == null) {
        break missingId;
      }

      id = R.id.bannerCard;
      CardView bannerCard = ViewBindings.findChildViewById(rootView, id);
      if (bannerCard == null) {
        break missingId;
      }

      // Both guidelines are as required as the visible views, so taking either out of the layout
      // makes every bind call fail at one of these checks.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.ivBanner;
      ImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // This is the last lookup. Reaching the return below means all thirty-one children were
      // found.
      id = R.id.wrongBackground;
      ImageView wrongBackground = ViewBindings.findChildViewById(rootView, id);
      if (wrongBackground == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list exactly. Many adjacent
      // parameters share a type, so a swap would compile yet put views in the wrong fields.
      return new FragmentAdabaziPlayBinding((ConstraintLayout) rootView, AdabaziBubbleAnimation1,
          AdabaziBubbleAnimation2, AdabaziPlayButton, AdabaziPlayButtonHolder,
          AdabaziPlayCategoryName, AdabaziPlayChange, AdabaziPlayContent, AdabaziPlayContentHolder,
          AdabaziPlayContentSinger, AdabaziPlayExtraTime, AdabaziPlayItem1, AdabaziPlayItem2,
          AdabaziPlayItem3, AdabaziPlaySpeedChange, AdabaziPlaySpeedChangeIcon, AdabaziPlaySpeedTrue,
          AdabaziPlaySpeedTrueIcon, AdabaziPlaySpeedVolume, AdabaziPlaySpeedWrong,
          AdabaziPlayStart, AdabaziPlayStop, AdabaziPlayTimer, AdabaziPlayVisibility,
          AdabaziPlayVolume, AdabaziPlayWrong, bannerCard, guideline, guideline1, ivBanner,
          linearLayout, wrongBackground);
    }
    // getResourceName converts the numeric id into its full resource name for the message. This
    // runs only after a break, so id is always one of the ids assigned above.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown instead of returning null, so callers never receive a partly bound
    // object. Code that wants to recover has to catch NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

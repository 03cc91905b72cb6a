/*
 * Holds typed references to the views of the settings screen layout, so screen code can reach its
 * switches, holder rows, text views, images, guidelines, scroll view and animation without doing
 * its own lookups. A caller gets an instance in one of two ways. inflate builds
 * R.layout.activity_settings and hands the new root to bind, or the caller passes bind a view that
 * is already inflated. bind checks every required child id in a fixed order and calls the private
 * constructor only when all are found, so a returned binding never has a null field.
 */
package com.welrevex.adabazi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.welrevex.adabazi.R;

/**
 * Instances come only from bind, because the constructor is private. Each of the 27 public view
 * fields and the private root is final and set once.
 */
public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * This is the same object that was passed to bind, cast to ConstraintLayout, and it is the value
   * getRoot returns.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The public fields may be read directly without null checks, because bind refuses to build a
   * binding when any of them is absent.
   */
  @NonNull
  public final ConstraintLayout FAQHolder;

  @NonNull
  public final LottieAnimationView SettingsLottie;

  @NonNull
  public final ConstraintLayout changeLogHolder;

  @NonNull
  public final ConstraintLayout checkUpdateHolder;

  @NonNull
  public final ConstraintLayout contactUsHolder;

  @NonNull
  public final ConstraintLayout defaultDurationHolder;

  @NonNull
  public final SwitchCompat defaultDurationSwitch;

  @NonNull
  public final ConstraintLayout donateHolder;

  /**
   * A Guideline is a ConstraintLayout positioning helper with nothing drawn. It is still a
   * required child, and if it is missing, bind fails just as it would for a visible view.
   */
  @NonNull
  public final Guideline guidelineHalfVertical;

  @NonNull
  public final ConstraintLayout musicStateHolder;

  @NonNull
  public final SwitchCompat musicSwitch;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ConstraintLayout roundDurationHolder;

  @NonNull
  public final ConstraintLayout sendFeedbackHolder;

  @NonNull
  public final ConstraintLayout sendRateHolder;

  @NonNull
  public final Guideline settingsHorizontalGuideline;

  @NonNull
  public final ImageView settingsInstagram;

  @NonNull
  public final ImageView settingsTelegram;

  @NonNull
  public final ConstraintLayout showCategoryNameHolder;

  @NonNull
  public final SwitchCompat showCategoryNameSwitch;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView time15Holder;

  @NonNull
  public final TextView time30Holder;

  @NonNull
  public final TextView time45Holder;

  @NonNull
  public final TextView versionText;

  @NonNull
  public final ConstraintLayout vibrateStateHolder;

  @NonNull
  public final SwitchCompat vibrateSwitch;

  /**
   * Stores the views in the order the fields are declared, with no checks of its own. The non-null
   * guarantee comes entirely from bind, its only caller.
   */
  private ActivitySettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout FAQHolder, @NonNull LottieAnimationView SettingsLottie,
      @NonNull ConstraintLayout changeLogHolder, @NonNull ConstraintLayout checkUpdateHolder,
      @NonNull ConstraintLayout contactUsHolder, @NonNull ConstraintLayout defaultDurationHolder,
      @NonNull SwitchCompat defaultDurationSwitch, @NonNull ConstraintLayout donateHolder,
      @NonNull Guideline guidelineHalfVertical, @NonNull ConstraintLayout musicStateHolder,
      @NonNull SwitchCompat musicSwitch, @NonNull NestedScrollView nestedScrollView,
      @NonNull ConstraintLayout roundDurationHolder, @NonNull ConstraintLayout sendFeedbackHolder,
      @NonNull ConstraintLayout sendRateHolder, @NonNull Guideline settingsHorizontalGuideline,
      @NonNull ImageView settingsInstagram, @NonNull ImageView settingsTelegram,
      @NonNull ConstraintLayout showCategoryNameHolder,
      @NonNull SwitchCompat showCategoryNameSwitch, @NonNull TextView textView,
      @NonNull TextView time15Holder, @NonNull TextView time30Holder,
      @NonNull TextView time45Holder, @NonNull TextView versionText,
      @NonNull ConstraintLayout vibrateStateHolder, @NonNull SwitchCompat vibrateSwitch) {
    this.rootView = rootView;
    this.FAQHolder = FAQHolder;
    this.SettingsLottie = SettingsLottie;
    this.changeLogHolder = changeLogHolder;
    this.checkUpdateHolder = checkUpdateHolder;
    this.contactUsHolder = contactUsHolder;
    this.defaultDurationHolder = defaultDurationHolder;
    this.defaultDurationSwitch = defaultDurationSwitch;
    this.donateHolder = donateHolder;
    this.guidelineHalfVertical = guidelineHalfVertical;
    this.musicStateHolder = musicStateHolder;
    this.musicSwitch = musicSwitch;
    this.nestedScrollView = nestedScrollView;
    this.roundDurationHolder = roundDurationHolder;
    this.sendFeedbackHolder = sendFeedbackHolder;
    this.sendRateHolder = sendRateHolder;
    this.settingsHorizontalGuideline = settingsHorizontalGuideline;
    this.settingsInstagram = settingsInstagram;
    this.settingsTelegram = settingsTelegram;
    this.showCategoryNameHolder = showCategoryNameHolder;
    this.showCategoryNameSwitch = showCategoryNameSwitch;
    this.textView = textView;
    this.time15Holder = time15Holder;
    this.time30Holder = time30Holder;
    this.time45Holder = time45Holder;
    this.versionText = versionText;
    this.vibrateStateHolder = vibrateStateHolder;
    this.vibrateSwitch = vibrateSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout params of the layout's root element are not generated
   * and the view is attached nowhere.
   */
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false even when the caller wants attaching, because inflating
    // with true would return the parent rather than the new root. Here the parent only supplies
    // layout params, and attaching happens below through addView.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a layout lacking a required view is already inside the parent
    // when bind throws.
    return bind(root);
  }

  /**
   * Accepts any inflated view whose root is a ConstraintLayout. A root of another type passes
   * every lookup and then fails with ClassCastException at the constructor call.
   */
  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which names it in the error below.
    int id;
    // Lookups run in the listed order and stop at the first null. If both FAQHolder and
    // versionText were missing, only FAQHolder would be named in the error.
    missingId: {
      id = R.id.FAQHolder;
      // findChildViewById searches the whole tree below rootView, not only its direct children,
      // and it does not match rootView itself.
      ConstraintLayout FAQHolder = ViewBindings.findChildViewById(rootView, id);
      if (FAQHolder == null) {
        break missingId;
      }

      id = R.id.SettingsLottie;
      LottieAnimationView SettingsLottie = ViewBindings.findChildViewById(rootView, id);
      if (SettingsLottie == null) {
        break missingId;
      }

      // The layout id is changeLog_Holder, but the field it fills is changeLogHolder. Search the
      // layout for the id, not for the field name.
      id = R.id.changeLog_Holder;
      ConstraintLayout changeLogHolder = ViewBindings.findChildViewById(rootView, id);
      if (changeLogHolder == null) {
        break missingId;
      }

      id = R.id.checkUpdateHolder;
      ConstraintLayout checkUpdateHolder = ViewBindings.findChildViewById(rootView, id);
      if (checkUpdateHolder == null) {
        break missingId;
      }

      id = R.id.contactUsHolder;
      ConstraintLayout contactUsHolder = ViewBindings.findChildViewById(rootView, id);
      if (contactUsHolder == null) {
        break missingId;
      }

      id = R.id.defaultDurationHolder;
      ConstraintLayout defaultDurationHolder = ViewBindings.findChildViewById(rootView, id);
      if (defaultDurationHolder == null) {
        break missingId;
      }

      id = R.id.defaultDurationSwitch;
      SwitchCompat defaultDurationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (defaultDurationSwitch == null) {
        break missingId;
      }

      id = R.id.donateHolder;
      ConstraintLayout donateHolder = ViewBindings.findChildViewById(rootView, id);
      if (donateHolder == null) {
        break missingId;
      }

      id = R.id.guidelineHalfVertical;
      Guideline guidelineHalfVertical = ViewBindings.findChildViewById(rootView, id);
      if (guidelineHalfVertical == null) {
        break missingId;
      }

      id = R.id.musicStateHolder;
      ConstraintLayout musicStateHolder = ViewBindings.findChildViewById(rootView, id);
      if (musicStateHolder == null) {
        break missingId;
      }

      id = R.id.musicSwitch;
      SwitchCompat musicSwitch = ViewBindings.findChildViewById(rootView, id);
      if (musicSwitch == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.roundDurationHolder;
      ConstraintLayout roundDurationHolder = ViewBindings.findChildViewById(rootView, id);
      if (roundDurationHolder == null) {
        break missingId;
      }

      id = R.id.sendFeedbackHolder;
      ConstraintLayout sendFeedbackHolder = ViewBindings.findChildViewById(rootView, id);
      if (sendFeedbackHolder == null) {
        break missingId;
      }

      id = R.id.sendRateHolder;
      ConstraintLayout sendRateHolder = ViewBindings.findChildViewById(rootView, id);
      if (sendRateHolder == null) {
        break missingId;
      }

      id = R.id.settingsHorizontalGuideline;
      Guideline settingsHorizontalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (settingsHorizontalGuideline == null) {
        break missingId;
      }

      id = R.id.settingsInstagram;
      ImageView settingsInstagram = ViewBindings.findChildViewById(rootView, id);
      if (settingsInstagram == null) {
        break missingId;
      }

      id = R.id.settingsTelegram;
      ImageView settingsTelegram = ViewBindings.findChildViewById(rootView, id);
      if (settingsTelegram == null) {
        break missingId;
      }

      id = R.id.showCategoryNameHolder;
      ConstraintLayout showCategoryNameHolder = ViewBindings.findChildViewById(rootView, id);
      if (showCategoryNameHolder == null) {
        break missingId;
      }

      id = R.id.showCategoryNameSwitch;
      SwitchCompat showCategoryNameSwitch = ViewBindings.findChildViewById(rootView, id);
      if (showCategoryNameSwitch == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The ids time_15_holder, time_30_holder and time_45_holder fill the fields time15Holder,
      // time30Holder and time45Holder.
      id = R.id.time_15_holder;
      TextView time15Holder = ViewBindings.findChildViewById(rootView, id);
      if (time15Holder == null) {
        break missingId;
      }

      id = R.id.time_30_holder;
      TextView time30Holder = ViewBindings.findChildViewById(rootView, id);
      if (time30Holder == null) {
        break missingId;
      }

      id = R.id.time_45_holder;
      TextView time45Holder = ViewBindings.findChildViewById(rootView, id);
      if (time45Holder == null) {
        break missingId;
      }

      id = R.id.versionText;
      TextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      id = R.id.vibrateStateHolder;
      ConstraintLayout vibrateStateHolder = ViewBindings.findChildViewById(rootView, id);
      if (vibrateStateHolder == null) {
        break missingId;
      }

      id = R.id.vibrateSwitch;
      SwitchCompat vibrateSwitch = ViewBindings.findChildViewById(rootView, id);
      if (vibrateSwitch == null) {
        break missingId;
      }

      // This point is reached only after all 27 lookups have found a view. The root is cast rather
      // than looked up, since it is the view bind was given.
      return new ActivitySettingsBinding((ConstraintLayout) rootView, FAQHolder, SettingsLottie,
          changeLogHolder, checkUpdateHolder, contactUsHolder, defaultDurationHolder,
          defaultDurationSwitch, donateHolder, guidelineHalfVertical, musicStateHolder, musicSwitch,
          nestedScrollView, roundDurationHolder, sendFeedbackHolder, sendRateHolder,
          settingsHorizontalGuideline, settingsInstagram, settingsTelegram, showCategoryNameHolder,
          showCategoryNameSwitch, textView, time15Holder, time30Holder, time45Holder, versionText,
          vibrateStateHolder, vibrateSwitch);
    }
    // id still holds the id of the failed lookup. getResourceName gives package:type/entry, for
    // example com.welrevex.adabazi:id/FAQHolder.
    String missingId = rootView.getResources().getResourceName(id);
    // The message reads like "Missing required view with ID: com.welrevex.adabazi:id/versionText".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

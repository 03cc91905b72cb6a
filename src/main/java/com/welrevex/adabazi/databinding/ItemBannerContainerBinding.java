/*
 * Binds the four required views of the item_banner_container layout, rooted at a ConstraintLayout,
 * to final fields. The inflate overloads produce the root and pass it to bind. bind finds each id
 * below the root and either builds the object or throws NullPointerException naming the first
 * missing id.
 */
package com.welrevex.adabazi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.welrevex.adabazi.R;

/**
 * Fields are fixed once in the private constructor, so each binding always refers to the views of
 * the one root it was built from.
 */
public final class ItemBannerContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView bannerAnimation;

  @NonNull
  public final ImageView bannerCover;

  @NonNull
  public final CardView bannerHolder;

  @NonNull
  public final ProgressBar bannerProgressBar;

  private ItemBannerContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView bannerAnimation, @NonNull ImageView bannerCover,
      @NonNull CardView bannerHolder, @NonNull ProgressBar bannerProgressBar) {
    this.rootView = rootView;
    this.bannerAnimation = bannerAnimation;
    this.bannerCover = bannerCover;
    this.bannerHolder = bannerHolder;
    this.bannerProgressBar = bannerProgressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBannerContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBannerContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; attaching happens only in the next step, and it needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_banner_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBannerContainerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search so that, after a break, it identifies the view that was not
    // found. If bannerCover and bannerProgressBar were both missing, bannerCover would be
    // reported, since it is looked up first.
    missingId: {
      id = R.id.bannerAnimation;
      LottieAnimationView bannerAnimation = ViewBindings.findChildViewById(rootView, id);
      if (bannerAnimation == null) {
        break missingId;
      }

      id = R.id.bannerCover;
      ImageView bannerCover = ViewBindings.findChildViewById(rootView, id);
      if (bannerCover == null) {
        break missingId;
      }

      id = R.id.bannerHolder;
      CardView bannerHolder = ViewBindings.findChildViewById(rootView, id);
      if (bannerHolder == null) {
        break missingId;
      }

      id = R.id.bannerProgressBar;
      ProgressBar bannerProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (bannerProgressBar == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, even though all
      // four children were found.
      return new ItemBannerContainerBinding((ConstraintLayout) rootView, bannerAnimation,
          bannerCover, bannerHolder, bannerProgressBar);
    }
    // Produces the package:type/entry form of the missing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

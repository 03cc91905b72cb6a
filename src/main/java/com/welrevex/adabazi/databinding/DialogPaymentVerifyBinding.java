/*
 * Inflates dialog_payment_verify, or wraps a view already inflated from it, and exposes three
 * required children: a CardView, a TextView and a LottieAnimationView from the Lottie library.
 * bind finds them by id in declaration order and either returns a binding holding all three or
 * throws a NullPointerException naming the first one absent. Both inflate overloads funnel through
 * bind, and getRoot returns the ConstraintLayout root.
 */
package com.welrevex.adabazi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.welrevex.adabazi.R;

public final class DialogPaymentVerifyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView dialogPaymentVerifyContinue;

  @NonNull
  public final TextView dialogPaymentVerifyTitle;

  /**
   * Held as a LottieAnimationView although its id is imageView. The lookup result is cast to the
   * variable's type, so a plain ImageView under this id fails in bind with ClassCastException.
   */
  @NonNull
  public final LottieAnimationView imageView;

  private DialogPaymentVerifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView dialogPaymentVerifyContinue, @NonNull TextView dialogPaymentVerifyTitle,
      @NonNull LottieAnimationView imageView) {
    this.rootView = rootView;
    this.dialogPaymentVerifyContinue = dialogPaymentVerifyContinue;
    this.dialogPaymentVerifyTitle = dialogPaymentVerifyTitle;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPaymentVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPaymentVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the binding decides attachment itself; attachToParent
    // true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.dialog_payment_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPaymentVerifyBinding bind(@NonNull View rootView) {
    // The first missing child leaves the block with its id kept in 'id'.
    int id;
    missingId: {
      id = R.id.dialogPaymentVerifyContinue;
      CardView dialogPaymentVerifyContinue = ViewBindings.findChildViewById(rootView, id);
      if (dialogPaymentVerifyContinue == null) {
        break missingId;
      }

      id = R.id.dialogPaymentVerifyTitle;
      TextView dialogPaymentVerifyTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogPaymentVerifyTitle == null) {
        break missingId;
      }

      id = R.id.imageView;
      LottieAnimationView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Every argument is non-null here, because each lookup above leaves the block as soon as it
      // gets null.
      return new DialogPaymentVerifyBinding((ConstraintLayout) rootView,
          dialogPaymentVerifyContinue, dialogPaymentVerifyTitle, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates the dialog_donate layout, or wraps a view already inflated from it, and hands its seven
 * required children to callers as typed public fields. Both inflate overloads end in bind, which
 * looks up each child by id in a fixed order and builds the binding only when every lookup
 * succeeds. Otherwise it throws a NullPointerException naming the first id it could not find. The
 * root stays private and is reached through getRoot.
 */
package com.welrevex.adabazi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrevex.adabazi.R;

public final class DialogDonateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnDonateLater;

  @NonNull
  public final TextView btnDonateNow;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView tvDonateMessage2;

  @NonNull
  public final TextView tvDonateMicro;

  @NonNull
  public final TextView tvDonateTitleCard;

  private DialogDonateBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnDonateLater,
      @NonNull TextView btnDonateNow, @NonNull ConstraintLayout constraintLayout,
      @NonNull ImageView img, @NonNull TextView tvDonateMessage2, @NonNull TextView tvDonateMicro,
      @NonNull TextView tvDonateTitleCard) {
    this.rootView = rootView;
    this.btnDonateLater = btnDonateLater;
    this.btnDonateNow = btnDonateNow;
    this.constraintLayout = constraintLayout;
    this.img = img;
    this.tvDonateMessage2 = tvDonateMessage2;
    this.tvDonateMicro = tvDonateMicro;
    this.tvDonateTitleCard = tvDonateTitleCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDonateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDonateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false every time, so parent only supplies layout params. Attaching
    // happens below when asked, and then parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.dialog_donate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDonateBinding bind(@NonNull View rootView) {
    // The first missing child leaves the block with its id kept in 'id'.
    int id;
    missingId: {
      id = R.id.btnDonateLater;
      TextView btnDonateLater = ViewBindings.findChildViewById(rootView, id);
      if (btnDonateLater == null) {
        break missingId;
      }

      id = R.id.btnDonateNow;
      TextView btnDonateNow = ViewBindings.findChildViewById(rootView, id);
      if (btnDonateNow == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.tvDonateMessage2;
      TextView tvDonateMessage2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDonateMessage2 == null) {
        break missingId;
      }

      id = R.id.tvDonateMicro;
      TextView tvDonateMicro = ViewBindings.findChildViewById(rootView, id);
      if (tvDonateMicro == null) {
        break missingId;
      }

      id = R.id.tvDonateTitleCard;
      TextView tvDonateTitleCard = ViewBindings.findChildViewById(rootView, id);
      if (tvDonateTitleCard == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new DialogDonateBinding((ConstraintLayout) rootView, btnDonateLater, btnDonateNow,
          constraintLayout, img, tvDonateMessage2, tvDonateMicro, tvDonateTitleCard);
    }
    // Example: if btnDonateLater is found but btnDonateNow is not, id still holds
    // R.id.btnDonateNow. The message then ends with that view's full package:type/entry resource
    // name, and the five later ids are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

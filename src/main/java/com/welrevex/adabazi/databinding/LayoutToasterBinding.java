/*
 * Connects the views of the layout_toaster layout to typed fields. inflate builds the view tree
 * and hands its root to bind. bind treats the root itself as the CardView ToasterHolder and finds
 * only ToasterMessage by ID. If that child is absent, it throws a NullPointerException naming the
 * missing resource.
 */
package com.welrevex.adabazi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrevex.adabazi.R;

public final class LayoutToasterBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView ToasterHolder;

  @NonNull
  public final TextView ToasterMessage;

  private LayoutToasterBinding(@NonNull CardView rootView, @NonNull CardView ToasterHolder,
      @NonNull TextView ToasterMessage) {
    this.rootView = rootView;
    this.ToasterHolder = ToasterHolder;
    this.ToasterMessage = ToasterMessage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToasterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToasterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root by hand, so a true attachToParent with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.layout_toaster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToasterBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    missingId: {
      // The root doubles as ToasterHolder; a root that is not a CardView throws ClassCastException
      // here.
      CardView ToasterHolder = (CardView) rootView;

      id = R.id.ToasterMessage;
      TextView ToasterMessage = ViewBindings.findChildViewById(rootView, id);
      if (ToasterMessage == null) {
        break missingId;
      }

      return new LayoutToasterBinding((CardView) rootView, ToasterHolder, ToasterMessage);
    }
    // Reached only when ToasterMessage was not found, so id is always R.id.ToasterMessage at this
    // point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

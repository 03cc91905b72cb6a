/*
 * Connects the views of the item_teams layout to typed fields. Either inflate overload inflates
 * the layout and passes the root to bind. bind looks up each child by ID in a fixed order and
 * builds the binding only if every one is found. The first missing view ends the search and raises
 * a NullPointerException naming its resource. The root must be a CardView, and the same view is
 * returned by getRoot and held in itemTeamHolder.
 */
package com.welrevex.adabazi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrevex.adabazi.R;

public final class ItemTeamsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final ImageButton itemTeamEdit;

  @NonNull
  public final EditText itemTeamEditName;

  /**
   * Same object as the root view; bind sets it by casting rootView, not by an ID lookup.
   */
  @NonNull
  public final CardView itemTeamHolder;

  @NonNull
  public final TextView itemTeamName;

  @NonNull
  public final TextView itemTeamScore;

  private ItemTeamsBinding(@NonNull CardView rootView, @NonNull Guideline guideline1,
      @NonNull Guideline guideline2, @NonNull Guideline guideline3,
      @NonNull ImageButton itemTeamEdit, @NonNull EditText itemTeamEditName,
      @NonNull CardView itemTeamHolder, @NonNull TextView itemTeamName,
      @NonNull TextView itemTeamScore) {
    this.rootView = rootView;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.itemTeamEdit = itemTeamEdit;
    this.itemTeamEditName = itemTeamEditName;
    this.itemTeamHolder = itemTeamHolder;
    this.itemTeamName = itemTeamName;
    this.itemTeamScore = itemTeamScore;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeamsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view by hand below, so the result is the
    // layout's own root view rather than the parent. When attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.item_teams, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeamsBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    missingId: {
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

      id = R.id.itemTeamEdit;
      ImageButton itemTeamEdit = ViewBindings.findChildViewById(rootView, id);
      if (itemTeamEdit == null) {
        break missingId;
      }

      id = R.id.itemTeamEditName;
      EditText itemTeamEditName = ViewBindings.findChildViewById(rootView, id);
      if (itemTeamEditName == null) {
        break missingId;
      }

      // A root that is not a CardView fails here with ClassCastException before the remaining
      // lookups run.
      CardView itemTeamHolder = (CardView) rootView;

      id = R.id.itemTeamName;
      TextView itemTeamName = ViewBindings.findChildViewById(rootView, id);
      if (itemTeamName == null) {
        break missingId;
      }

      id = R.id.itemTeamScore;
      TextView itemTeamScore = ViewBindings.findChildViewById(rootView, id);
      if (itemTeamScore == null) {
        break missingId;
      }

      return new ItemTeamsBinding((CardView) rootView, guideline1, guideline2, guideline3,
          itemTeamEdit, itemTeamEditName, itemTeamHolder, itemTeamName, itemTeamScore);
    }
    // id still holds the ID whose lookup returned null. For example, it is R.id.itemTeamName if
    // the first five lookups succeeded. getResourceName turns it into the package:type/name form
    // used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

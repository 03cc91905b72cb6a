/*
 * Wraps the views of the fragment_history layout in one object, so callers reach them through
 * typed fields instead of repeated lookups. Callers either inflate the layout with one of the two
 * inflate methods, both of which end in bind, or pass an existing tree straight to bind. bind
 * looks up each of the eight child views by id in a fixed order. Only when all eight are found
 * does it call the private constructor; the first absent view stops the search and raises an
 * exception naming its id.
 */
package com.welrevex.adabazi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrevex.adabazi.R;

public final class FragmentHistoryBinding implements ViewBinding {
  /**
   * Set only from the view passed to bind after a cast, so the top view of the layout must be a
   * ConstraintLayout or bind throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout guideHolder;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ConstraintLayout historyHolder;

  @NonNull
  public final TextView historyNotAvailable;

  @NonNull
  public final RecyclerView historyRecyclerView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final View view;

  /**
   * Private, so bind is the only way in: every argument has already passed a null check, which is
   * what makes the NonNull annotations hold.
   */
  private FragmentHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout guideHolder, @NonNull Guideline guideline,
      @NonNull ConstraintLayout historyHolder, @NonNull TextView historyNotAvailable,
      @NonNull RecyclerView historyRecyclerView, @NonNull LinearLayout linearLayout,
      @NonNull LinearLayout linearLayout1, @NonNull View view) {
    this.rootView = rootView;
    this.guideHolder = guideHolder;
    this.guideline = guideline;
    this.historyHolder = historyHolder;
    this.historyNotAvailable = historyNotAvailable;
    this.historyRecyclerView = historyRecyclerView;
    this.linearLayout = linearLayout;
    this.linearLayout1 = linearLayout1;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false build the tree with no parent layout params and leave it detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false here and so only uses parent to build layout params.
    // Attaching is done by addView below instead, so passing true with a null parent fails there
    // with NullPointerException.
    View root = inflater.inflate(R.layout.fragment_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still holds the id that came back null.
    // Ids are tried in ascending order of their names, e.g. guideHolder before guideline because H
    // sorts before l.
    missingId: {
      id = R.id.guideHolder;
      ConstraintLayout guideHolder = ViewBindings.findChildViewById(rootView, id);
      if (guideHolder == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.historyHolder;
      ConstraintLayout historyHolder = ViewBindings.findChildViewById(rootView, id);
      if (historyHolder == null) {
        break missingId;
      }

      id = R.id.historyNotAvailable;
      TextView historyNotAvailable = ViewBindings.findChildViewById(rootView, id);
      if (historyNotAvailable == null) {
        break missingId;
      }

      id = R.id.historyRecyclerView;
      RecyclerView historyRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (historyRecyclerView == null) {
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

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new FragmentHistoryBinding((ConstraintLayout) rootView, guideHolder, guideline,
          historyHolder, historyNotAvailable, historyRecyclerView, linearLayout, linearLayout1,
          view);
    }
    // Reached only through a break; the int id is turned back into its resource name so the
    // message points at the view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

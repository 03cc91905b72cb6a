/*
 * Binds the fragment_category layout, whose root view is itself the RecyclerView, so
 * CategoryRecyclerView and getRoot return one object; both inflate overloads end in bind, which
 * makes no id lookup.
 */
package com.welrevex.adabazi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.welrevex.adabazi.R;

public final class FragmentCategoryBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView CategoryRecyclerView;

  private FragmentCategoryBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView CategoryRecyclerView) {
    this.rootView = rootView;
    this.CategoryRecyclerView = CategoryRecyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoryBinding bind(@NonNull View rootView) {
    // Checked explicitly because, with no lookups below, nothing else would reject a null root
    // before construction.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast rather than searched, throwing ClassCastException if it is not a
    // RecyclerView; the same reference fills both constructor arguments.
    RecyclerView CategoryRecyclerView = (RecyclerView) rootView;

    return new FragmentCategoryBinding((RecyclerView) rootView, CategoryRecyclerView);
  }
}

/*
 * Binds the views of the item_category_group layout, rooted at a ConstraintLayout, to six final
 * fields. The inflate overloads inflate the layout, optionally add the root to a parent, and pass
 * it to bind. bind looks up each id below the root in order and either builds the object or throws
 * NullPointerException naming the first missing id.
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

/**
 * The constructor is private, so bind is the only way to obtain an instance, and every field is
 * final.
 */
public final class ItemCategoryGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemCategoryGroupBackground;

  @NonNull
  public final ImageView itemCategoryGroupForeground;

  /**
   * A separate ConstraintLayout found below the root by id. It is a different reference from the
   * root that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout itemCategoryGroupHolder;

  @NonNull
  public final TextView itemCategoryGroupName;

  /**
   * Fields use camel case, while the layout ids for the two shapes keep underscores, as seen in
   * the lookups in bind.
   */
  @NonNull
  public final ImageView itemCategoryShape1;

  @NonNull
  public final ImageView itemCategoryShape2;

  /**
   * Stores each reference as given. Non-null values are ensured by bind before this is called.
   */
  private ItemCategoryGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemCategoryGroupBackground,
      @NonNull ImageView itemCategoryGroupForeground,
      @NonNull ConstraintLayout itemCategoryGroupHolder,
      @NonNull TextView itemCategoryGroupName, @NonNull ImageView itemCategoryShape1,
      @NonNull ImageView itemCategoryShape2) {
    this.rootView = rootView;
    this.itemCategoryGroupBackground = itemCategoryGroupBackground;
    this.itemCategoryGroupForeground = itemCategoryGroupForeground;
    this.itemCategoryGroupHolder = itemCategoryGroupHolder;
    this.itemCategoryGroupName = itemCategoryGroupName;
    this.itemCategoryShape1 = itemCategoryShape1;
    this.itemCategoryShape2 = itemCategoryShape2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so the root's layout parameters are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, which requires parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_category_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryGroupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first writes its id, so after a break id holds the one that failed. Only the
    // earliest missing view in this order is reported.
    missingId: {
      id = R.id.itemCategoryGroupBackground;
      ImageView itemCategoryGroupBackground = ViewBindings.findChildViewById(rootView, id);
      if (itemCategoryGroupBackground == null) {
        break missingId;
      }

      id = R.id.itemCategoryGroupForeground;
      ImageView itemCategoryGroupForeground = ViewBindings.findChildViewById(rootView, id);
      if (itemCategoryGroupForeground == null) {
        break missingId;
      }

      id = R.id.itemCategoryGroupHolder;
      ConstraintLayout itemCategoryGroupHolder = ViewBindings.findChildViewById(rootView, id);
      if (itemCategoryGroupHolder == null) {
        break missingId;
      }

      id = R.id.itemCategoryGroupName;
      TextView itemCategoryGroupName = ViewBindings.findChildViewById(rootView, id);
      if (itemCategoryGroupName == null) {
        break missingId;
      }

      // The field name and the resource name differ here: the resource entry is
      // item_category_shape1, and that underscore form is what appears in the exception message if
      // it is missing.
      id = R.id.item_category_shape1;
      ImageView itemCategoryShape1 = ViewBindings.findChildViewById(rootView, id);
      if (itemCategoryShape1 == null) {
        break missingId;
      }

      id = R.id.item_category_shape2;
      ImageView itemCategoryShape2 = ViewBindings.findChildViewById(rootView, id);
      if (itemCategoryShape2 == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new ItemCategoryGroupBinding((ConstraintLayout) rootView,
          itemCategoryGroupBackground, itemCategoryGroupForeground, itemCategoryGroupHolder,
          itemCategoryGroupName, itemCategoryShape1, itemCategoryShape2);
    }
    // Turns the failed id into its package:type/entry name, such as one ending in
    // :id/item_category_shape2, for the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates the item_project_card layout and keeps typed references to its five required child
 * views under a FrameLayout root. Both inflate overloads end in bind, which looks the children up
 * by id one at a time and builds the binding only when every one is found. The first id not found
 * instead ends in a NullPointerException that names it. The private constructor means instances
 * come only from bind, and every field is final and set once.
 */
package com.melnofen.timelapse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnofen.timelapse.R;

public final class ItemProjectCardBinding implements ViewBinding {
  /**
   * Root of the inflated layout, exposed only through getRoot; bind fills it by casting the view
   * it is given.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView projectBadge;

  @NonNull
  public final TextView projectDescription;

  @NonNull
  public final ImageView projectImage;

  @NonNull
  public final TextView projectTitle;

  @NonNull
  public final RelativeLayout relativeLayout;

  private ItemProjectCardBinding(@NonNull FrameLayout rootView, @NonNull TextView projectBadge,
      @NonNull TextView projectDescription, @NonNull ImageView projectImage,
      @NonNull TextView projectTitle, @NonNull RelativeLayout relativeLayout) {
    this.rootView = rootView;
    this.projectBadge = projectBadge;
    this.projectDescription = projectDescription;
    this.projectImage = projectImage;
    this.projectTitle = projectTitle;
    this.relativeLayout = relativeLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProjectCardBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false returns a detached view, and with no parent the inflater has no
    // root from which to take layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProjectCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; parent only supplies layout parameters, and attaching
    // is done by the addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_project_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProjectCardBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id left in "id" for the error below.
    int id;
    missingId: {
      id = R.id.projectBadge;
      TextView projectBadge = ViewBindings.findChildViewById(rootView, id);
      if (projectBadge == null) {
        break missingId;
      }

      id = R.id.projectDescription;
      TextView projectDescription = ViewBindings.findChildViewById(rootView, id);
      if (projectDescription == null) {
        break missingId;
      }

      id = R.id.projectImage;
      ImageView projectImage = ViewBindings.findChildViewById(rootView, id);
      if (projectImage == null) {
        break missingId;
      }

      id = R.id.projectTitle;
      TextView projectTitle = ViewBindings.findChildViewById(rootView, id);
      if (projectTitle == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all five lookups pass, so a root of another type
      // fails here with ClassCastException rather than with the missing-id error.
      return new ItemProjectCardBinding((FrameLayout) rootView, projectBadge, projectDescription,
          projectImage, projectTitle, relativeLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

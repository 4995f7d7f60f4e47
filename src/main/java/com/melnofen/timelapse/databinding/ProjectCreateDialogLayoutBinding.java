/*
 * Binds the project creation dialog layout, whose LinearLayout root holds name and description
 * inputs and a TextView. bind takes the root itself as layoutRoot and looks up only the three
 * inner ids. It throws a NullPointerException naming the first of those ids not found.
 */
package com.melnofen.timelapse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnofen.timelapse.R;

public final class ProjectCreateDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind casts the root into both, so getRoot and layoutRoot return one
   * view.
   */
  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final EditText projectDescDialog;

  @NonNull
  public final EditText projectNameDialog;

  @NonNull
  public final TextView textView;

  private ProjectCreateDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutRoot, @NonNull EditText projectDescDialog,
      @NonNull EditText projectNameDialog, @NonNull TextView textView) {
    this.rootView = rootView;
    this.layoutRoot = layoutRoot;
    this.projectDescDialog = projectDescDialog;
    this.projectNameDialog = projectNameDialog;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProjectCreateDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProjectCreateDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, addView is called on parent, so parent must then be non-null.
    View root = inflater.inflate(R.layout.project_create_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProjectCreateDialogLayoutBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id left in "id" for the error below.
    int id;
    missingId: {
      // The root is cast rather than searched for, since the child lookup covers only views below
      // rootView; a root that is not a LinearLayout fails here with ClassCastException before any
      // lookup.
      LinearLayout layoutRoot = (LinearLayout) rootView;

      id = R.id.project_desc_dialog;
      EditText projectDescDialog = ViewBindings.findChildViewById(rootView, id);
      if (projectDescDialog == null) {
        break missingId;
      }

      id = R.id.project_name_dialog;
      EditText projectNameDialog = ViewBindings.findChildViewById(rootView, id);
      if (projectNameDialog == null) {
        break missingId;
      }

      // Example: if only textView is absent, both EditText lookups pass, id ends as R.id.textView,
      // and its resource name goes into the error message.
      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new ProjectCreateDialogLayoutBinding((LinearLayout) rootView, layoutRoot,
          projectDescDialog, projectNameDialog, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

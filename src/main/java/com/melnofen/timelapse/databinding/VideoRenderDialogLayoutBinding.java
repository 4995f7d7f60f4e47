/*
 * Binds the video render dialog layout: a LinearLayout root with two EditTexts for a video name
 * and a duration. bind casts the root into layoutRoot and checks the two inputs in order, so a
 * binding is returned only when both are present.
 */
package com.melnofen.timelapse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnofen.timelapse.R;

public final class VideoRenderDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutRoot;

  /**
   * Plain EditText: the binding holds the view, not its text, so any parsing of the duration
   * entered is up to the caller.
   */
  @NonNull
  public final EditText videoDurationDialog;

  @NonNull
  public final EditText videoNameDialog;

  private VideoRenderDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutRoot, @NonNull EditText videoDurationDialog,
      @NonNull EditText videoNameDialog) {
    this.rootView = rootView;
    this.layoutRoot = layoutRoot;
    this.videoDurationDialog = videoDurationDialog;
    this.videoNameDialog = videoNameDialog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoRenderDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoRenderDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; attaching happens only through the addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.video_render_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoRenderDialogLayoutBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id left in "id" for the error below.
    int id;
    missingId: {
      // The root serves as layoutRoot directly and is not among the ids searched, since the search
      // covers only views below it.
      LinearLayout layoutRoot = (LinearLayout) rootView;

      id = R.id.video_duration_dialog;
      EditText videoDurationDialog = ViewBindings.findChildViewById(rootView, id);
      if (videoDurationDialog == null) {
        break missingId;
      }

      id = R.id.video_name_dialog;
      EditText videoNameDialog = ViewBindings.findChildViewById(rootView, id);
      if (videoNameDialog == null) {
        break missingId;
      }

      return new VideoRenderDialogLayoutBinding((LinearLayout) rootView, layoutRoot,
          videoDurationDialog, videoNameDialog);
    }
    // Reached only after a break: id holds video_duration_dialog if the first lookup failed,
    // otherwise video_name_dialog, and that resource name is added to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

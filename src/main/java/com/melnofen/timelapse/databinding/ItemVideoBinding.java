/*
 * Inflates the item_video layout and keeps typed references to its play button, shaped thumbnail
 * and title under a ConstraintLayout root. Both inflate overloads go through bind, which checks
 * the three ids in order. It either returns a fully populated binding or throws a
 * NullPointerException for the first id not found.
 */
package com.melnofen.timelapse.databinding;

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

import com.melnofen.timelapse.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final ShapeableImageView videoThumbnail;

  @NonNull
  public final TextView videoTitle;

  private ItemVideoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView playButton,
      @NonNull ShapeableImageView videoThumbnail, @NonNull TextView videoTitle) {
    this.rootView = rootView;
    this.playButton = playButton;
    this.videoThumbnail = videoThumbnail;
    this.videoTitle = videoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the addView below rather than by the inflater, so the view is
    // added to parent before bind checks its children.
    View root = inflater.inflate(R.layout.item_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id left in "id" for the error below.
    int id;
    missingId: {
      id = R.id.playButton;
      ImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.videoThumbnail;
      // The found view is assigned to ShapeableImageView without an explicit cast, so a view of
      // another class under this id fails with ClassCastException at this assignment.
      ShapeableImageView videoThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (videoThumbnail == null) {
        break missingId;
      }

      id = R.id.videoTitle;
      TextView videoTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoTitle == null) {
        break missingId;
      }

      return new ItemVideoBinding((ConstraintLayout) rootView, playButton, videoThumbnail,
          videoTitle);
    }
    // Example: with only videoTitle absent, both earlier lookups pass, id still holds
    // R.id.videoTitle, and the message ends with its full resource name in package:id/videoTitle
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to a dialog layout with two text inputs, interval and nb_images, under a
 * LinearLayout root. Both inflate overloads delegate to bind, which either builds a binding with
 * both inputs present or throws naming the first one missing.
 */
package com.melnofen.timelapse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnofen.timelapse.R;

public final class CaptureStartDialogLayoutBinding implements ViewBinding {
    public final EditText interval;
    public final LinearLayout layoutRoot;
    public final EditText nbImages;
    private final LinearLayout rootView;

    private CaptureStartDialogLayoutBinding(LinearLayout rootView, EditText interval, LinearLayout layoutRoot, EditText nbImages) {
        this.rootView = rootView;
        this.interval = interval;
        this.layoutRoot = layoutRoot;
        this.nbImages = nbImages;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static CaptureStartDialogLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent to the inflater supplies layout parameters without attaching, and the
     * explicit addView attaches only when asked, so parent may be null only when attachToParent is
     * false.
     */
    public static CaptureStartDialogLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.capture_start_dialog_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CaptureStartDialogLayoutBinding bind(View rootView) {
        int id = R.id.interval;
        EditText interval = (EditText) ViewBindings.findChildViewById(rootView, id);
        if (interval != null) {
            // layoutRoot is the root itself rather than a separate child, so layoutRoot and
            // getRoot() return the same LinearLayout, and the cast throws ClassCastException if
            // the inflated root is another type.
            LinearLayout layoutRoot = (LinearLayout) rootView;
            int id2 = R.id.nb_images;
            EditText nbImages = (EditText) ViewBindings.findChildViewById(rootView, id2);
            if (nbImages != null) {
                return new CaptureStartDialogLayoutBinding((LinearLayout) rootView, interval, layoutRoot, nbImages);
            }
            // Reached only when interval exists but nb_images is absent, so the message names
            // nb_images rather than interval.
            id = id2;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds a dialog layout whose LinearLayout root holds a single TextView and exposes both; bind
 * either returns a binding with the text view resolved or throws naming the missing id.
 */
package com.melnofen.timelapse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnofen.timelapse.R;

public final class CaptureStopDialogLayoutBinding implements ViewBinding {
    public final LinearLayout layoutRoot;
    private final LinearLayout rootView;
    public final TextView textView;

    private CaptureStopDialogLayoutBinding(LinearLayout rootView, LinearLayout layoutRoot, TextView textView) {
        this.rootView = rootView;
        this.layoutRoot = layoutRoot;
        this.textView = textView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static CaptureStopDialogLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is handed to the inflater only for layout parameters; attaching happens in the
     * following addView, which needs parent to be non-null whenever attachToParent is true.
     */
    public static CaptureStopDialogLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.capture_stop_dialog_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CaptureStopDialogLayoutBinding bind(View rootView) {
        // The root cast runs before the lookup, so a root that is not a LinearLayout fails with
        // ClassCastException even when textView exists.
        LinearLayout layoutRoot = (LinearLayout) rootView;
        int id = R.id.textView;
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (textView != null) {
            return new CaptureStopDialogLayoutBinding((LinearLayout) rootView, layoutRoot, textView);
        }
        // Only one lookup can fail here, so id is always the textView id when this line runs.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds a list-item layout whose whole content is one ImageView, so the root itself serves as both
 * rootView and imageView and no child lookup is made.
 */
package com.melnofen.timelapse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.melnofen.timelapse.R;

public final class ItemImageBinding implements ViewBinding {
    public final ImageView imageView;
    private final ImageView rootView;

    private ItemImageBinding(ImageView rootView, ImageView imageView) {
        this.rootView = rootView;
        this.imageView = imageView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ImageView getRoot() {
        return this.rootView;
    }

    public static ItemImageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemImageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * With no lookup that could fail, this explicit check is the only null guard; without it a
     * null root would pass the cast and produce a binding with null fields. A root that is not an
     * ImageView fails the cast with ClassCastException.
     */
    public static ItemImageBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        ImageView imageView = (ImageView) rootView;
        return new ItemImageBinding((ImageView) rootView, imageView);
    }
}

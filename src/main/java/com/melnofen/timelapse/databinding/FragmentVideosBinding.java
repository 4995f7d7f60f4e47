/*
 * Binds the videos fragment layout: a custom swipe-refresh root containing an empty-state text
 * (noVideosText) and a RecyclerView. rootView and swipeRefreshLayout both hold the root, so
 * refresh handling and getRoot() act on one object. bind returns a binding only after both
 * children are resolved; otherwise it throws with the resource name of the first one missing.
 */
package com.melnofen.timelapse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnofen.timelapse.CustomSwipeRefreshLayout;
import com.melnofen.timelapse.R;

public final class FragmentVideosBinding implements ViewBinding {
    public final TextView noVideosText;
    public final RecyclerView recyclerView;
    private final CustomSwipeRefreshLayout rootView;
    public final CustomSwipeRefreshLayout swipeRefreshLayout;

    private FragmentVideosBinding(CustomSwipeRefreshLayout rootView, TextView noVideosText, RecyclerView recyclerView, CustomSwipeRefreshLayout swipeRefreshLayout) {
        this.rootView = rootView;
        this.noVideosText = noVideosText;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    public CustomSwipeRefreshLayout getRoot() {
        return this.rootView;
    }

    public static FragmentVideosBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater gets parent only to build layout parameters, and attaching is done by the
     * explicit addView, which requires parent to be non-null when attachToParent is true.
     */
    public static FragmentVideosBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_videos, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentVideosBinding bind(View rootView) {
        // noVideosText is looked up before recyclerView, so if both are missing the exception
        // names noVideosText.
        int id = R.id.noVideosText;
        TextView noVideosText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (noVideosText != null) {
            int id2 = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id2);
            if (recyclerView != null) {
                // The root is cast only once both children exist, so a wrong root type shows up
                // here as ClassCastException rather than as a missing-view error.
                CustomSwipeRefreshLayout swipeRefreshLayout = (CustomSwipeRefreshLayout) rootView;
                return new FragmentVideosBinding((CustomSwipeRefreshLayout) rootView, noVideosText, recyclerView, swipeRefreshLayout);
            }
            id = id2;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

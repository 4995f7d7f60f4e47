/*
 * Binds the projects fragment layout, whose root is the custom swipe-refresh container holding a
 * RecyclerView and an empty-state text. rootView and swipeRefreshLayout both refer to that same
 * root object. bind checks no_projects_text first, then recyclerView, and throws naming the first
 * one missing, so a returned binding always has both children.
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

public final class FragmentProjetsBinding implements ViewBinding {
    public final TextView noProjectsText;
    public final RecyclerView recyclerView;
    private final CustomSwipeRefreshLayout rootView;
    public final CustomSwipeRefreshLayout swipeRefreshLayout;

    private FragmentProjetsBinding(CustomSwipeRefreshLayout rootView, TextView noProjectsText, RecyclerView recyclerView, CustomSwipeRefreshLayout swipeRefreshLayout) {
        this.rootView = rootView;
        this.noProjectsText = noProjectsText;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    public CustomSwipeRefreshLayout getRoot() {
        return this.rootView;
    }

    public static FragmentProjetsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent supplies layout parameters to the inflater without being attached; addView
     * attaches afterwards only if requested, so parent must be non-null when attachToParent is
     * true.
     */
    public static FragmentProjetsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_projets, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentProjetsBinding bind(View rootView) {
        int id = R.id.no_projects_text;
        TextView noProjectsText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (noProjectsText != null) {
            int id2 = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id2);
            if (recyclerView != null) {
                // The root is cast only after both children are found, so with a root of the wrong
                // type the missing-view check runs first, and a ClassCastException appears only
                // when both children exist.
                CustomSwipeRefreshLayout swipeRefreshLayout = (CustomSwipeRefreshLayout) rootView;
                return new FragmentProjetsBinding((CustomSwipeRefreshLayout) rootView, noProjectsText, recyclerView, swipeRefreshLayout);
            }
            // For example, if the empty-state text is found but the list is not, id switches to
            // the recyclerView id and the message names that view.
            id = id2;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

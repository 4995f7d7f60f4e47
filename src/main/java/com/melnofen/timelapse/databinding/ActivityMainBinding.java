/*
 * Wraps the main screen layout so callers get typed handles to its floating action button, tab bar
 * and pager instead of looking views up themselves. Both inflate overloads end in bind, which
 * resolves each handle once and either returns a binding or throws, so the three child fields of a
 * returned binding are never null.
 */
package com.melnofen.timelapse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.melnofen.timelapse.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

public final class ActivityMainBinding implements ViewBinding {
    public final FloatingActionButton fab;
    private final CoordinatorLayout rootView;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    private ActivityMainBinding(CoordinatorLayout rootView, FloatingActionButton fab, TabLayout tabLayout, ViewPager2 viewPager2) {
        this.rootView = rootView;
        this.fab = fab;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is given to the inflater only so it can build layout parameters, and attaching
     * happens afterwards through addView, so parent must be non-null whenever attachToParent is
     * true.
     */
    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in the order fab, tabLayout, viewPager, and id always holds the id of the last
     * one tried, so a null result falls through to the throw with that id. For example, if fab is
     * found but tabLayout is not, id becomes id2 and the message names the tabLayout resource.
     */
    public static ActivityMainBinding bind(View rootView) {
        int id = R.id.fab;
        FloatingActionButton fab = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
        if (fab != null) {
            int id2 = R.id.tabLayout;
            TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id2);
            if (tabLayout != null) {
                int id3 = R.id.viewPager;
                ViewPager2 viewPager2 = (ViewPager2) ViewBindings.findChildViewById(rootView, id3);
                if (viewPager2 != null) {
                    return new ActivityMainBinding((CoordinatorLayout) rootView, fab, tabLayout, viewPager2);
                }
                id = id3;
            } else {
                id = id2;
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

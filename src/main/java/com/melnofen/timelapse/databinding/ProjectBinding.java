/*
 * Binds the project layout, a ConstraintLayout holding an app bar with a collapsing toolbar, a
 * custom swipe-refresh container, a LineChart, two RecyclerViews, a floating action button and
 * seven TextViews. Both inflate overloads return through bind, which checks fourteen ids in a
 * fixed order and stops at the first one not found, reporting it in a NullPointerException.
 * Callers get every child as a public final field and the root only through getRoot. Nothing here
 * sets text, adapters, chart data or listeners, so that setup belongs to whoever holds the
 * binding.
 */
package com.melnofen.timelapse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnofen.timelapse.CustomSwipeRefreshLayout;
import com.melnofen.timelapse.R;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ProjectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final TextView graphHeader;

  @NonNull
  public final TextView imageHeader;

  @NonNull
  public final RecyclerView imagesList;

  @NonNull
  public final FloatingActionButton multiusefloating;

  @NonNull
  public final TextView projectDescription;

  @NonNull
  public final TextView projectName;

  @NonNull
  public final TextView projectStartDate;

  @NonNull
  public final TextView projectStatus;

  /**
   * The type comes from the app's own package; the lookup assigns whatever view carries this id to
   * it, so the layout must use this exact class or a subclass.
   */
  @NonNull
  public final CustomSwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final LineChart temperatureHumidityChart;

  @NonNull
  public final TextView videoHeader;

  @NonNull
  public final RecyclerView videosList;

  /**
   * Fourteen children are passed by position and seven of them are TextViews, so reordering these
   * parameters still compiles but puts views in the wrong fields; the call in bind must keep the
   * same order.
   */
  private ProjectBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull TextView graphHeader,
      @NonNull TextView imageHeader, @NonNull RecyclerView imagesList,
      @NonNull FloatingActionButton multiusefloating, @NonNull TextView projectDescription,
      @NonNull TextView projectName, @NonNull TextView projectStartDate,
      @NonNull TextView projectStatus, @NonNull CustomSwipeRefreshLayout swipeRefreshLayout,
      @NonNull LineChart temperatureHumidityChart, @NonNull TextView videoHeader,
      @NonNull RecyclerView videosList) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.graphHeader = graphHeader;
    this.imageHeader = imageHeader;
    this.imagesList = imagesList;
    this.multiusefloating = multiusefloating;
    this.projectDescription = projectDescription;
    this.projectName = projectName;
    this.projectStartDate = projectStartDate;
    this.projectStatus = projectStatus;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.temperatureHumidityChart = temperatureHumidityChart;
    this.videoHeader = videoHeader;
    this.videosList = videosList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProjectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Only the project layout is inflated here; parent may be null, but not when attachToParent is
    // true, since addView is then called on it.
    View root = inflater.inflate(R.layout.project, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProjectBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id left in "id" for the error below.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      // From here several layout ids use underscores, such as graph_header, while the fields use
      // camelCase, so the name in an error message can differ from the field name.
      id = R.id.graph_header;
      TextView graphHeader = ViewBindings.findChildViewById(rootView, id);
      if (graphHeader == null) {
        break missingId;
      }

      id = R.id.image_header;
      TextView imageHeader = ViewBindings.findChildViewById(rootView, id);
      if (imageHeader == null) {
        break missingId;
      }

      id = R.id.imagesList;
      RecyclerView imagesList = ViewBindings.findChildViewById(rootView, id);
      if (imagesList == null) {
        break missingId;
      }

      id = R.id.multiusefloating;
      FloatingActionButton multiusefloating = ViewBindings.findChildViewById(rootView, id);
      if (multiusefloating == null) {
        break missingId;
      }

      id = R.id.project_description;
      TextView projectDescription = ViewBindings.findChildViewById(rootView, id);
      if (projectDescription == null) {
        break missingId;
      }

      id = R.id.project_name;
      TextView projectName = ViewBindings.findChildViewById(rootView, id);
      if (projectName == null) {
        break missingId;
      }

      id = R.id.project_start_date;
      TextView projectStartDate = ViewBindings.findChildViewById(rootView, id);
      if (projectStartDate == null) {
        break missingId;
      }

      id = R.id.project_status;
      TextView projectStatus = ViewBindings.findChildViewById(rootView, id);
      if (projectStatus == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      CustomSwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.temperature_humidity_chart;
      // Like every lookup here, a view present under this id but of a class other than LineChart
      // fails with ClassCastException at the assignment, not with the missing-id message.
      LineChart temperatureHumidityChart = ViewBindings.findChildViewById(rootView, id);
      if (temperatureHumidityChart == null) {
        break missingId;
      }

      id = R.id.video_header;
      TextView videoHeader = ViewBindings.findChildViewById(rootView, id);
      if (videoHeader == null) {
        break missingId;
      }

      // Last lookup: reaching the return below means all fourteen views were found, since every
      // earlier miss breaks out of the block.
      id = R.id.videos_list;
      RecyclerView videosList = ViewBindings.findChildViewById(rootView, id);
      if (videosList == null) {
        break missingId;
      }

      return new ProjectBinding((ConstraintLayout) rootView, appBarLayout, collapsingToolbar,
          graphHeader, imageHeader, imagesList, multiusefloating, projectDescription, projectName,
          projectStartDate, projectStatus, swipeRefreshLayout, temperatureHumidityChart,
          videoHeader, videosList);
    }
    // Example: if project_status is absent, the first nine lookups succeed, id holds
    // R.id.project_status, and the thrown message ends with that name in package:id/project_status
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the four views that the activity_movie_grid layout must contain, under
 * a LinearLayout root: a back ImageView, a FrameLayout, a RefreshLayout and a title TextView.
 * inflate creates the view tree and passes its root to bind. bind checks the four ids in order and
 * either constructs the binding or throws an exception naming the first id that is missing.
 */
package xyz.evrivel.movieplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zhiyeh.framework.refresh.RefreshLayout;

import xyz.evrivel.movieplus.R;

public final class ActivityMovieGridBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final FrameLayout laySearch;

  @NonNull
  public final RefreshLayout refreshLayout;

  @NonNull
  public final TextView tvTitle;

  private ActivityMovieGridBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull FrameLayout laySearch, @NonNull RefreshLayout refreshLayout,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.laySearch = laySearch;
    this.refreshLayout = refreshLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMovieGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMovieGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always passed false and the view is added afterwards, so the parent supplies
    // layout params without being attached during inflation; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_movie_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMovieGridBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Labeled block: a null lookup breaks out with id still holding the missing view's id and
    // skips the return. For example, if lay_search and tv_title are both absent, only lay_search
    // is reported because it is checked first.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.lay_search;
      FrameLayout laySearch = ViewBindings.findChildViewById(rootView, id);
      if (laySearch == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      RefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Requires the root of activity_movie_grid to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityMovieGridBinding((LinearLayout) rootView, ivBack, laySearch, refreshLayout,
          tvTitle);
    }
    // The integer id is converted to its full resource name so the exception message identifies
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

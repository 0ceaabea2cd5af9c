/*
 * Binds the include_lay_movie_detail_bottom_sheet layout: a LinearLayout root, exposed both as
 * rootView and as bottomSheet, and one required RefreshLayout child. inflate creates the hierarchy
 * and passes its root to bind. bind casts the root, looks up the child by id, and either returns
 * the binding or throws naming R.id.refreshLayout.
 */
package xyz.evrivel.movieplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zhiyeh.framework.refresh.RefreshLayout;

import xyz.evrivel.movieplus.R;

/**
 * Wraps a LinearLayout view hierarchy.
 */
public final class IncludeLayMovieDetailBottomSheetBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView and getRoot(), not a separate child view.
   */
  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final RefreshLayout refreshLayout;

  private IncludeLayMovieDetailBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomSheet, @NonNull RefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeLayMovieDetailBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null, or addView throws NullPointerException.
   */
  @NonNull
  public static IncludeLayMovieDetailBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_lay_movie_detail_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout and must contain R.id.refreshLayout below it.
   */
  @NonNull
  public static IncludeLayMovieDetailBottomSheetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The cast runs before the lookup, so a root of the wrong type throws ClassCastException
      // even when the child exists.
      LinearLayout bottomSheet = (LinearLayout) rootView;

      id = R.id.refreshLayout;
      RefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      return new IncludeLayMovieDetailBottomSheetBinding((LinearLayout) rootView, bottomSheet,
          refreshLayout);
    }
    // Reached only when refreshLayout was not found, with id still R.id.refreshLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

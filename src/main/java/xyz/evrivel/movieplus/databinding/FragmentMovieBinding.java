/*
 * Binds the fragment_movie layout, whose FrameLayout root wraps the view with id refreshLayout, a
 * RefreshLayout from the refresh library. Both inflate overloads build the tree and delegate to
 * bind. bind finds the RefreshLayout by id and, if it is absent, throws a NullPointerException
 * naming that id, so callers never get a binding with a null field.
 */
package xyz.evrivel.movieplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zhiyeh.framework.refresh.RefreshLayout;

import xyz.evrivel.movieplus.R;

/**
 * Wraps a FrameLayout view hierarchy.
 */
public final class FragmentMovieBinding implements ViewBinding {

  @NonNull
  private final FrameLayout rootView;

  /**
   * Found among the root's descendants by id. The view declared in the layout must really be a
   * RefreshLayout, or assigning it throws ClassCastException.
   */
  @NonNull
  public final RefreshLayout refreshLayout;

  private FragmentMovieBinding(@NonNull FrameLayout rootView,
      @NonNull RefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMovieBinding inflate(@NonNull LayoutInflater inflater) {
    // The same as passing no parent and false, so the returned root is detached and has no layout
    // params yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMovieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is a separate step below.
    View root = inflater.inflate(R.layout.fragment_movie, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMovieBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Only one id is checked. If that view is missing, id already holds its value when the break
      // jumps to the error path.
      id = R.id.refreshLayout;
      RefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The layout root must be a FrameLayout, or this cast throws ClassCastException.
      return new FragmentMovieBinding((FrameLayout) rootView, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

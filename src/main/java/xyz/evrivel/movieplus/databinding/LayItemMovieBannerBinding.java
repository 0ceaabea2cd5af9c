/*
 * Binds the banner movie item layout, rooted at a FrameLayout, to a backdrop ImageView, a StarView
 * and two text views. inflate builds the tree from the layout resource and delegates to bind,
 * which may also be called directly on a tree inflated elsewhere. bind resolves the four children
 * in order and constructs the binding only when all of them exist, so each public field is
 * non-null.
 */
package xyz.evrivel.movieplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.evrivel.movieplus.R;
import xyz.evrivel.movieplus.view.StarView;

/**
 * View binding for the layout {@code lay_item_movie_banner}.
 */
public final class LayItemMovieBannerBinding implements ViewBinding {
  /**
   * The view hierarchy root corresponding to the top-level layout element.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBackdrop;

  @NonNull
  public final StarView starView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVoteAverage;

  /**
   * Private so instances come only from bind, after every view has been checked.
   */
  private LayItemMovieBannerBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBackdrop,
      @NonNull StarView starView, @NonNull TextView tvTitle, @NonNull TextView tvVoteAverage) {
    this.rootView = rootView;
    this.ivBackdrop = ivBackdrop;
    this.starView = starView;
    this.tvTitle = tvTitle;
    this.tvVoteAverage = tvVoteAverage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout without attaching it to a parent.
   */
  @NonNull
  public static LayItemMovieBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and, if {@code attachToParent} is set, adds it to {@code parent}, which
   * must then be non-null.
   */
  @NonNull
  public static LayItemMovieBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so it returns the item root rather than parent;
    // parent is used only for layout params, and the explicit addView below attaches when asked.
    View root = inflater.inflate(R.layout.lay_item_movie_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the specified {@code rootView} into a new instance of {@link LayItemMovieBannerBinding}.
   */
  @NonNull
  public static LayItemMovieBannerBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump to the shared error path while id still holds
    // the id that failed.
    missingId: {
      id = R.id.iv_backdrop;
      ImageView ivBackdrop = ViewBindings.findChildViewById(rootView, id);
      if (ivBackdrop == null) {
        break missingId;
      }

      id = R.id.star_view;
      StarView starView = ViewBindings.findChildViewById(rootView, id);
      if (starView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_vote_average;
      TextView tvVoteAverage = ViewBindings.findChildViewById(rootView, id);
      if (tvVoteAverage == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a FrameLayout.
      return new LayItemMovieBannerBinding((FrameLayout) rootView, ivBackdrop, starView, tvTitle,
          tvVoteAverage);
    }
    // Builds the message from the resource name of the missing id; for example, a missing title
    // view reports the resource name of R.id.tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

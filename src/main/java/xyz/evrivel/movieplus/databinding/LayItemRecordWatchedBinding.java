/*
 * Binds the watched record item layout, rooted at a LinearLayout, to a cover image, two StarViews
 * and three text views for title, vote average and watch time. Callers use inflate to create the
 * tree, which then goes to bind, or they call bind on a tree already inflated. bind checks the six
 * ids in declaration order and builds the instance only when all resolve. Otherwise the first
 * missing id is named in a NullPointerException, so a constructed binding has no null fields.
 */
package xyz.evrivel.movieplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import xyz.evrivel.movieplus.R;
import xyz.evrivel.movieplus.view.StarView;

/**
 * View binding for the layout {@code lay_item_record_watched}.
 */
public final class LayItemRecordWatchedBinding implements ViewBinding {
  /**
   * The view hierarchy root corresponding to the top-level layout element.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView ivCover;

  /**
   * One of two StarViews in this layout, told apart only by id: mine_star_view versus
   * tmdb_star_view.
   */
  @NonNull
  public final StarView mineStarView;

  @NonNull
  public final StarView tmdbStarView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVoteAverage;

  @NonNull
  public final TextView tvWatchTime;

  /**
   * Private constructor: bind is the only creator, and it calls this after checking every view.
   */
  private LayItemRecordWatchedBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView ivCover, @NonNull StarView mineStarView,
      @NonNull StarView tmdbStarView, @NonNull TextView tvTitle, @NonNull TextView tvVoteAverage,
      @NonNull TextView tvWatchTime) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.mineStarView = mineStarView;
    this.tmdbStarView = tmdbStarView;
    this.tvTitle = tvTitle;
    this.tvVoteAverage = tvVoteAverage;
    this.tvWatchTime = tvWatchTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout without attaching it to a parent.
   */
  @NonNull
  public static LayItemRecordWatchedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and, if {@code attachToParent} is set, adds it to {@code parent}, which
   * must then be non-null.
   */
  @NonNull
  public static LayItemRecordWatchedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params, but attaching is left to addView below, because inflating
    // with attach set to true would return parent instead of the item root.
    View root = inflater.inflate(R.layout.lay_item_record_watched, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the specified {@code rootView} into a new instance of {@link LayItemRecordWatchedBinding}.
   */
  @NonNull
  public static LayItemRecordWatchedBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break to the end of this block leaves id naming
    // the view that was not found. For example, if only tv_watch_time is missing, five lookups
    // succeed and the error names tv_watch_time.
    missingId: {
      id = R.id.iv_cover;
      RoundedImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.mine_star_view;
      StarView mineStarView = ViewBindings.findChildViewById(rootView, id);
      if (mineStarView == null) {
        break missingId;
      }

      id = R.id.tmdb_star_view;
      StarView tmdbStarView = ViewBindings.findChildViewById(rootView, id);
      if (tmdbStarView == null) {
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

      id = R.id.tv_watch_time;
      TextView tvWatchTime = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchTime == null) {
        break missingId;
      }

      // Throws ClassCastException if the root element is not a LinearLayout.
      return new LayItemRecordWatchedBinding((LinearLayout) rootView, ivCover, mineStarView,
          tmdbStarView, tvTitle, tvVoteAverage, tvWatchTime);
    }
    // getResourceName turns the numeric id into its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the expect record item layout, rooted at a LinearLayout, to a cover image, a StarView and
 * four text views for genre info, release date, title and vote average. inflate creates the view
 * tree from the layout resource and passes it to bind, and bind can also wrap a tree inflated
 * elsewhere. bind resolves the six children in a fixed order and constructs the instance only when
 * all are present, so its public fields are never null after construction. Otherwise it throws,
 * naming the first missing id.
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
 * View binding for the layout {@code lay_item_record_expect}.
 */
public final class LayItemRecordExpectBinding implements ViewBinding {
  /**
   * The view hierarchy root corresponding to the top-level layout element.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView ivCover;

  /**
   * This StarView is looked up under the tmdb_star_view id, not star_view as in the grid and
   * banner layouts.
   */
  @NonNull
  public final StarView tmdbStarView;

  @NonNull
  public final TextView tvGenreInfo;

  @NonNull
  public final TextView tvReleaseDate;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVoteAverage;

  /**
   * Private constructor: bind is the only caller, and it passes only views it has already found.
   */
  private LayItemRecordExpectBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView ivCover, @NonNull StarView tmdbStarView,
      @NonNull TextView tvGenreInfo, @NonNull TextView tvReleaseDate, @NonNull TextView tvTitle,
      @NonNull TextView tvVoteAverage) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tmdbStarView = tmdbStarView;
    this.tvGenreInfo = tvGenreInfo;
    this.tvReleaseDate = tvReleaseDate;
    this.tvTitle = tvTitle;
    this.tvVoteAverage = tvVoteAverage;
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
  public static LayItemRecordExpectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and, if {@code attachToParent} is set, adds it to {@code parent}, which
   * must then be non-null.
   */
  @NonNull
  public static LayItemRecordExpectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false, so the inflater returns the item itself rather than
    // parent, and the root still gets parent's layout params. Attaching is left to the explicit
    // addView below.
    View root = inflater.inflate(R.layout.lay_item_record_expect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the specified {@code rootView} into a new instance of {@link LayItemRecordExpectBinding}.
   */
  @NonNull
  public static LayItemRecordExpectBinding bind(@NonNull View rootView) {
    // Tracks the current lookup, so the error path knows which of the six ids was missing.
    int id;
    missingId: {
      id = R.id.iv_cover;
      RoundedImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        // The break leaves the labeled block with id still set and skips the remaining lookups.
        break missingId;
      }

      id = R.id.tmdb_star_view;
      StarView tmdbStarView = ViewBindings.findChildViewById(rootView, id);
      if (tmdbStarView == null) {
        break missingId;
      }

      id = R.id.tv_genre_info;
      TextView tvGenreInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvGenreInfo == null) {
        break missingId;
      }

      id = R.id.tv_release_date;
      TextView tvReleaseDate = ViewBindings.findChildViewById(rootView, id);
      if (tvReleaseDate == null) {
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

      // The unchecked cast throws ClassCastException if the root element is not a LinearLayout.
      return new LayItemRecordExpectBinding((LinearLayout) rootView, ivCover, tmdbStarView,
          tvGenreInfo, tvReleaseDate, tvTitle, tvVoteAverage);
    }
    // Reached only when a lookup returned null; the message carries the resource name of id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

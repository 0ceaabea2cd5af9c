/*
 * Binds lay_item_moive, a LinearLayout with a rounded cover image, a StarView and text views for
 * title, vote average and year. Either inflate overload builds the tree and calls bind. bind
 * requires all five children and looks them up in a fixed order. The first one missing ends the
 * search, and its resource name goes into the thrown NullPointerException.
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

public final class LayItemMoiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView ivCover;

  /**
   * Typed as the app's StarView, so callers use its methods without casting.
   */
  @NonNull
  public final StarView starView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVoteAverage;

  @NonNull
  public final TextView tvYear;

  /**
   * Reachable only from bind, after all five views are non-null.
   */
  private LayItemMoiveBinding(@NonNull LinearLayout rootView, @NonNull RoundedImageView ivCover,
      @NonNull StarView starView, @NonNull TextView tvTitle, @NonNull TextView tvVoteAverage,
      @NonNull TextView tvYear) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.starView = starView;
    this.tvTitle = tvTitle;
    this.tvVoteAverage = tvVoteAverage;
    this.tvYear = tvYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayItemMoiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayItemMoiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so root is the LinearLayout that bind casts, not the parent.
    View root = inflater.inflate(R.layout.lay_item_moive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayItemMoiveBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup reassigns id first; for example, if only tvVoteAverage is missing, the break
      // leaves id at R.id.tvVoteAverage, and the message names it.
      id = R.id.ivCover;
      RoundedImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.starView;
      StarView starView = ViewBindings.findChildViewById(rootView, id);
      if (starView == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Lookups after a miss never run, so only one missing id is ever reported per call.
      id = R.id.tvVoteAverage;
      TextView tvVoteAverage = ViewBindings.findChildViewById(rootView, id);
      if (tvVoteAverage == null) {
        break missingId;
      }

      id = R.id.tvYear;
      TextView tvYear = ViewBindings.findChildViewById(rootView, id);
      if (tvYear == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout; another root type throws
      // ClassCastException.
      return new LayItemMoiveBinding((LinearLayout) rootView, ivCover, starView, tvTitle,
          tvVoteAverage, tvYear);
    }
    // Reached only by a break, because the successful path returns inside the labelled block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the grid movie item layout, whose root is a LinearLayout, to typed fields: a
 * cover image, a StarView and three text views. Callers either call inflate, which builds the view
 * tree and hands it to bind, or pass a tree inflated elsewhere straight to bind. bind looks up
 * each child by id and creates the instance only when all five are found, so every public field is
 * non-null once constructed.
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
 * View binding for the layout {@code lay_item_moive_grid}.
 */
public final class LayItemMoiveGridBinding implements ViewBinding {
  /**
   * The view hierarchy root corresponding to the top-level layout element.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView ivCover;

  @NonNull
  public final StarView starView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVoteAverage;

  @NonNull
  public final TextView tvYear;

  /**
   * Private, so bind is the only creator, and it calls this only after every lookup has succeeded.
   */
  private LayItemMoiveGridBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView ivCover, @NonNull StarView starView, @NonNull TextView tvTitle,
      @NonNull TextView tvVoteAverage, @NonNull TextView tvYear) {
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

  /**
   * Inflates the layout without attaching it to a parent.
   */
  @NonNull
  public static LayItemMoiveGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and, if {@code attachToParent} is set, adds it to {@code parent}, which
   * must then be non-null.
   */
  @NonNull
  public static LayItemMoiveGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false while still giving parent lets the inflater take layout params from parent
    // without attaching. With true, inflate would return parent instead of the item, and bind
    // would get the wrong root.
    View root = inflater.inflate(R.layout.lay_item_moive_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the specified {@code rootView} into a new instance of {@link LayItemMoiveGridBinding}.
   */
  @NonNull
  public static LayItemMoiveGridBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so that after a break it names exactly the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.iv_cover;
      // Lookups run in field order and stop at the first null. For example, if star_view is
      // absent, id still equals R.id.star_view when control leaves the block.
      RoundedImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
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

      id = R.id.tv_year;
      TextView tvYear = ViewBindings.findChildViewById(rootView, id);
      if (tvYear == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, which bind does not
      // check beforehand.
      return new LayItemMoiveGridBinding((LinearLayout) rootView, ivCover, starView, tvTitle,
          tvVoteAverage, tvYear);
    }
    // Reached only by a break; getResourceName turns the numeric id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

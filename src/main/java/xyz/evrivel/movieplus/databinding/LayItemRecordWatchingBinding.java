/*
 * Binds the watching record item layout, rooted at a LinearLayout, to a cover image, a ProgressBar
 * for play progress and two text views for title and watch info. inflate builds the tree and
 * forwards it to bind, which may also be given a tree inflated elsewhere. bind resolves the four
 * children in order and constructs the instance only when all are found. Otherwise it throws with
 * the missing id's name.
 */
package xyz.evrivel.movieplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import xyz.evrivel.movieplus.R;

/**
 * View binding for the layout {@code lay_item_record_watching}.
 */
public final class LayItemRecordWatchingBinding implements ViewBinding {
  /**
   * The view hierarchy root corresponding to the top-level layout element.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView ivCover;

  /**
   * Unlike the other record item layouts, this one has no StarView; this ProgressBar is bound
   * instead.
   */
  @NonNull
  public final ProgressBar pbPlayProgress;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWatchInfo;

  private LayItemRecordWatchingBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView ivCover, @NonNull ProgressBar pbPlayProgress,
      @NonNull TextView tvTitle, @NonNull TextView tvWatchInfo) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.pbPlayProgress = pbPlayProgress;
    this.tvTitle = tvTitle;
    this.tvWatchInfo = tvWatchInfo;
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
  public static LayItemRecordWatchingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and, if {@code attachToParent} is set, adds it to {@code parent}, which
   * must then be non-null.
   */
  @NonNull
  public static LayItemRecordWatchingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the inflater from attaching and from returning parent instead of the item;
    // addView below attaches only when asked.
    View root = inflater.inflate(R.layout.lay_item_record_watching, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the specified {@code rootView} into a new instance of {@link LayItemRecordWatchingBinding}.
   */
  @NonNull
  public static LayItemRecordWatchingBinding bind(@NonNull View rootView) {
    // Set before each lookup, so the shared error path after the block can name the id that
    // failed.
    int id;
    missingId: {
      id = R.id.iv_cover;
      RoundedImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        // Skips the later lookups, so the first missing view ends the search.
        break missingId;
      }

      id = R.id.pb_play_progress;
      ProgressBar pbPlayProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbPlayProgress == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_watch_info;
      TextView tvWatchInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchInfo == null) {
        break missingId;
      }

      // The cast throws ClassCastException for a root that is not a LinearLayout.
      return new LayItemRecordWatchingBinding((LinearLayout) rootView, ivCover, pbPlayProgress,
          tvTitle, tvWatchInfo);
    }
    // Reached only via break; builds the message from the full resource name of id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds lay_item_episode, a LinearLayout with an ImageView ivCurPlay and a text view
 * tvEpisodeTitle. Either inflate overload builds the tree and calls bind. bind searches for
 * ivCurPlay first and tvEpisodeTitle second, stopping at the first miss. That id's resource name
 * goes into the thrown NullPointerException.
 */
package xyz.evrivel.movieplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.evrivel.movieplus.R;

public final class LayItemEpisodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCurPlay;

  @NonNull
  public final TextView tvEpisodeTitle;

  /**
   * Private, so instances come only from bind, after both children are confirmed present.
   */
  private LayItemEpisodeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCurPlay,
      @NonNull TextView tvEpisodeTitle) {
    this.rootView = rootView;
    this.ivCurPlay = ivCurPlay;
    this.tvEpisodeTitle = tvEpisodeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayItemEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayItemEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lay_item_episode, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayItemEpisodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById is generic, so the result is cast to ImageView by assignment; a view
      // with this id of an unrelated class throws ClassCastException.
      id = R.id.ivCurPlay;
      ImageView ivCurPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivCurPlay == null) {
        break missingId;
      }

      id = R.id.tvEpisodeTitle;
      TextView tvEpisodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEpisodeTitle == null) {
        break missingId;
      }

      return new LayItemEpisodeBinding((LinearLayout) rootView, ivCurPlay, tvEpisodeTitle);
    }
    // This runs only after a break, with id left at the lookup that failed; for example, a missing
    // tvEpisodeTitle leaves id at R.id.tvEpisodeTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

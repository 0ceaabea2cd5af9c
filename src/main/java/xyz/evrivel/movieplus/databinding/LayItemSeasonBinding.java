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

import xyz.evrivel.movieplus.R;

/**
 * View binding for the layout {@code lay_item_season}.
 */
public final class LayItemSeasonBinding implements ViewBinding {
  /**
   * The view hierarchy root corresponding to the top-level layout element.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSeasonTitle;

  private LayItemSeasonBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvSeasonTitle) {
    this.rootView = rootView;
    this.tvSeasonTitle = tvSeasonTitle;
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
  public static LayItemSeasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and, if {@code attachToParent} is set, adds it to {@code parent}, which
   * must then be non-null.
   */
  @NonNull
  public static LayItemSeasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added afterwards, so bind always receives the season item
    // itself. A null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.lay_item_season, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the specified {@code rootView} into a new instance of {@link LayItemSeasonBinding}.
   */
  @NonNull
  public static LayItemSeasonBinding bind(@NonNull View rootView) {
    int id;
    // Only tv_season_title is required. If it is absent, its resource name appears in the
    // NullPointerException.
    missingId: {
      id = R.id.tv_season_title;
      TextView tvSeasonTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSeasonTitle == null) {
        break missingId;
      }

      // A non-LinearLayout root throws ClassCastException.
      return new LayItemSeasonBinding((LinearLayout) rootView, tvSeasonTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

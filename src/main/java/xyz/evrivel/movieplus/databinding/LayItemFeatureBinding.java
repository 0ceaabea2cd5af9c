/*
 * Binds lay_item_feature, a FrameLayout wrapping one FeatureCardView from the app's discover
 * feature package. inflate builds the tree and passes it to bind. bind finds the card by its
 * cardView id and throws, naming that id, if it is not found.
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

import xyz.evrivel.movieplus.R;
import xyz.evrivel.movieplus.discover.feature.FeatureCardView;

public final class LayItemFeatureBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as the custom card class, so callers reach its own methods without casting.
   */
  @NonNull
  public final FeatureCardView cardView;

  private LayItemFeatureBinding(@NonNull FrameLayout rootView, @NonNull FeatureCardView cardView) {
    this.rootView = rootView;
    this.cardView = cardView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayItemFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayItemFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lay_item_feature, parent, false);
    // The view is added only after inflation returns the detached root, so bind still binds the
    // FrameLayout.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayItemFeatureBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cardView;
      // The generic lookup result is cast by assignment, so a view with this id that is not a
      // FeatureCardView fails with ClassCastException rather than returning null.
      FeatureCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      return new LayItemFeatureBinding((FrameLayout) rootView, cardView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the lay_anim_header layout: a LinearLayout root with two required FilterView children,
 * languageFilterView and releaseFilterView. inflate creates the hierarchy and forwards the root to
 * bind. bind looks both children up by id in that order and either builds the binding or throws
 * naming the first missing id.
 */
package xyz.evrivel.movieplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.evrivel.movieplus.R;
import xyz.evrivel.movieplus.view.FilterView;

/**
 * Wraps a LinearLayout view hierarchy.
 */
public final class LayAnimHeaderBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by R.id.languageFilterView under the root and typed as FilterView; never null in a
   * constructed binding.
   */
  @NonNull
  public final FilterView languageFilterView;

  @NonNull
  public final FilterView releaseFilterView;

  private LayAnimHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull FilterView languageFilterView, @NonNull FilterView releaseFilterView) {
    this.rootView = rootView;
    this.languageFilterView = languageFilterView;
    this.releaseFilterView = releaseFilterView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayAnimHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent can be null only when attachToParent is false; otherwise addView is called on null.
   */
  @NonNull
  public static LayAnimHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lay_anim_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException for a missing child, and ClassCastException if rootView is not a
   * LinearLayout.
   */
  @NonNull
  public static LayAnimHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If languageFilterView is missing, the break comes before releaseFilterView is looked up, so
    // only the first missing id is reported.
    missingId: {
      id = R.id.languageFilterView;
      FilterView languageFilterView = ViewBindings.findChildViewById(rootView, id);
      if (languageFilterView == null) {
        break missingId;
      }

      id = R.id.releaseFilterView;
      FilterView releaseFilterView = ViewBindings.findChildViewById(rootView, id);
      if (releaseFilterView == null) {
        break missingId;
      }

      // The root is cast only after both children were found.
      return new LayAnimHeaderBinding((LinearLayout) rootView, languageFilterView,
          releaseFilterView);
    }
    // id still holds whichever FilterView id failed, and its resource name is put in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

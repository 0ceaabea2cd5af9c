/*
 * Binds the lay_filter_header layout, exposing its tvTitle text view next to the FrameLayout root.
 * inflate builds the tree detached, optionally adds it to the given parent, and then calls bind.
 * bind fails with the resource name of tvTitle when that child is missing.
 */
package xyz.evrivel.movieplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.evrivel.movieplus.R;

public final class LayFilterHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this constructor, and only after the lookup has succeeded, so both fields are
   * non-null.
   */
  private LayFilterHeaderBinding(@NonNull FrameLayout rootView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayFilterHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayFilterHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets inflation build layout params for the root even though it is not
    // attached here.
    View root = inflater.inflate(R.layout.lay_filter_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayFilterHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayFilterHeaderBinding((FrameLayout) rootView, tvTitle);
    }
    // Resolving the name needs the root's Resources, so this runs against the same view whose
    // children were searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the line-tab layout: inflate builds the views from R.layout.lay_line_tab_view and bind
 * looks up the one required child, the RecyclerView with id recyclerView, keeping it as a field so
 * callers skip findViewById. Both inflate overloads end in bind, so a layout without that child
 * fails when it is inflated.
 */
package ca.da.finder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.da.finder.R;

/**
 * Wraps a LinearLayout view hierarchy.
 */
public final class LayLineTabViewBinding implements ViewBinding {

  /**
   * Kept private; callers reach it through getRoot, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private LayLineTabViewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayLineTabViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayLineTabViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is a separate step below.
    View root = inflater.inflate(R.layout.lay_line_tab_view, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayLineTabViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // break missingId jumps past the return to the error path, with id still set so the message
    // can name the missing view.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws ClassCastException.
      return new LayLineTabViewBinding((LinearLayout) rootView, recyclerView);
    }
    // getResourceName gives package:type/name, e.g. ca.da.finder:id/recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so a missing view reaches callers as an NPE naming the
    // view's resource.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

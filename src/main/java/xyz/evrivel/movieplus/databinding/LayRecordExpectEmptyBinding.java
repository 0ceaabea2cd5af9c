package xyz.evrivel.movieplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import xyz.evrivel.movieplus.R;

/**
 * View binding for the layout {@code lay_record_expect_empty}.
 */
public final class LayRecordExpectEmptyBinding implements ViewBinding {
  /**
   * The view hierarchy root corresponding to the top-level layout element.
   */
  @NonNull
  private final FrameLayout rootView;

  private LayRecordExpectEmptyBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout without attaching it to a parent.
   */
  @NonNull
  public static LayRecordExpectEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and, if {@code attachToParent} is set, adds it to {@code parent}, which
   * must then be non-null.
   */
  @NonNull
  public static LayRecordExpectEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is detached, and attaching is done by hand; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.lay_record_expect_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the specified {@code rootView} into a new instance of
   * {@link LayRecordExpectEmptyBinding}.
   */
  @NonNull
  public static LayRecordExpectEmptyBinding bind(@NonNull View rootView) {
    // There are no child lookups to dereference rootView, and casting null succeeds, so this check
    // alone keeps a null root out of the instance.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root other than a FrameLayout throws ClassCastException.
    return new LayRecordExpectEmptyBinding((FrameLayout) rootView);
  }
}

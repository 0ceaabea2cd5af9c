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
 * View binding for the layout {@code lay_record_watched_empty}.
 */
public final class LayRecordWatchedEmptyBinding implements ViewBinding {
  /**
   * The view hierarchy root corresponding to the top-level layout element.
   */
  @NonNull
  private final FrameLayout rootView;

  private LayRecordWatchedEmptyBinding(@NonNull FrameLayout rootView) {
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
  public static LayRecordWatchedEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and, if {@code attachToParent} is set, adds it to {@code parent}, which
   * must then be non-null.
   */
  @NonNull
  public static LayRecordWatchedEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching; addView on a null parent throws when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.lay_record_watched_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the specified {@code rootView} into a new instance of
   * {@link LayRecordWatchedEmptyBinding}.
   */
  @NonNull
  public static LayRecordWatchedEmptyBinding bind(@NonNull View rootView) {
    // Nothing else here touches rootView before the cast, and a null cast succeeds, so this check
    // is what rejects a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a FrameLayout for this cast to succeed.
    return new LayRecordWatchedEmptyBinding((FrameLayout) rootView);
  }
}

/*
 * Binds lay_item_moive_ad, whose FrameLayout root is also exposed as layAdContainer. No child is
 * looked up, so bind only rejects null and casts.
 */
package xyz.evrivel.movieplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import xyz.evrivel.movieplus.R;

public final class LayItemMoiveAdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as getRoot(); any views added to this container become direct children of the
   * root.
   */
  @NonNull
  public final FrameLayout layAdContainer;

  private LayItemMoiveAdBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout layAdContainer) {
    this.rootView = rootView;
    this.layAdContainer = layAdContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayItemMoiveAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayItemMoiveAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lay_item_moive_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayItemMoiveAdBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so this explicit check is what stops a null root from
    // producing a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws ClassCastException here, before the constructor
    // runs.
    FrameLayout layAdContainer = (FrameLayout) rootView;

    return new LayItemMoiveAdBinding((FrameLayout) rootView, layAdContainer);
  }
}

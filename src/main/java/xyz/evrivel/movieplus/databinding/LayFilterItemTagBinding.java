/*
 * Binds the lay_filter_item_tag layout, whose root is itself the only referenced view: the
 * TextView root also serves as tvName. bind does no id lookup, so there is no missing-view check;
 * it only rejects null and casts.
 */
package xyz.evrivel.movieplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import xyz.evrivel.movieplus.R;

public final class LayFilterItemTagBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvName;

  private LayFilterItemTagBinding(@NonNull TextView rootView, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayFilterItemTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayFilterItemTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lay_filter_item_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayFilterItemTagBinding bind(@NonNull View rootView) {
    // A Java cast of null does not throw, so without this check a null root would produce a
    // binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tvName and getRoot() are the same object, so text set through either shows on the one view;
    // a root that is not a TextView throws ClassCastException here.
    TextView tvName = (TextView) rootView;

    return new LayFilterItemTagBinding((TextView) rootView, tvName);
  }
}

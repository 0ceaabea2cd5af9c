/*
 * Binds the lay_dialog_forbidden layout: a LinearLayout root with one required child, btnOk, typed
 * as a TextView. inflate creates the hierarchy and passes its root to bind. bind returns the
 * binding or throws naming R.id.btnOk.
 */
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
 * Wraps a LinearLayout view hierarchy.
 */
public final class LayDialogForbiddenBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView, so the view found by R.id.btnOk must be a TextView or a subclass of it.
   */
  @NonNull
  public final TextView btnOk;

  private LayDialogForbiddenBinding(@NonNull LinearLayout rootView, @NonNull TextView btnOk) {
    this.rootView = rootView;
    this.btnOk = btnOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayDialogForbiddenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Calling this with attachToParent true and a null parent throws NullPointerException at
   * addView.
   */
  @NonNull
  public static LayDialogForbiddenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lay_dialog_forbidden, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException if btnOk is absent under rootView, and ClassCastException if
   * rootView is not a LinearLayout.
   */
  @NonNull
  public static LayDialogForbiddenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btnOk;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      return new LayDialogForbiddenBinding((LinearLayout) rootView, btnOk);
    }
    // Reached only when the btnOk lookup returned null, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

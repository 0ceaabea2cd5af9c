/*
 * Holds typed references to the views of the fragment_setting layout: a RelativeLayout root and
 * nine required children (three ImageViews, two RelativeLayouts, four TextViews). Callers either
 * call inflate, which builds the hierarchy and hands its root to bind, or pass an already inflated
 * root straight to bind. bind looks up each child by id in a fixed order and then either builds
 * the binding through the private constructor or throws naming the first id it could not find, so
 * every returned instance has all its fields set.
 */
package xyz.evrivel.movieplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.evrivel.movieplus.R;

/**
 * Wraps a RelativeLayout view hierarchy.
 */
public final class FragmentSettingBinding implements ViewBinding {

  /**
   * Same view that was passed to bind, cast to RelativeLayout, and returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivPrivacy;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final RelativeLayout layPrivacy;

  @NonNull
  public final RelativeLayout layShare;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvSlogan;

  @NonNull
  public final TextView tvVersion;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so callers never get a partly
   * filled binding.
   */
  private FragmentSettingBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLogo,
      @NonNull ImageView ivPrivacy, @NonNull ImageView ivShare,
      @NonNull RelativeLayout layPrivacy, @NonNull RelativeLayout layShare,
      @NonNull TextView tvPrivacy, @NonNull TextView tvShare, @NonNull TextView tvSlogan,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.ivPrivacy = ivPrivacy;
    this.ivShare = ivShare;
    this.layPrivacy = layPrivacy;
    this.layShare = layShare;
    this.tvPrivacy = tvPrivacy;
    this.tvShare = tvShare;
    this.tvSlogan = tvSlogan;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller adds it somewhere.
   */
  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, or the addView call below throws
   * NullPointerException.
   */
  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for the root
    // from parent, and leaves the attaching to the explicit addView step.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException if any of the nine ids is missing under rootView, and
   * ClassCastException if rootView is not a RelativeLayout.
   */
  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each break leaves id holding the id just looked up, so the code after the block reports the
    // first missing view. For example, if ivLogo is found but ivPrivacy is not, id is
    // R.id.ivPrivacy and that name goes into the message.
    missingId: {
      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ivPrivacy;
      ImageView ivPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (ivPrivacy == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.layPrivacy;
      RelativeLayout layPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (layPrivacy == null) {
        break missingId;
      }

      id = R.id.layShare;
      RelativeLayout layShare = ViewBindings.findChildViewById(rootView, id);
      if (layShare == null) {
        break missingId;
      }

      id = R.id.tvPrivacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tvShare;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tvSlogan;
      TextView tvSlogan = ViewBindings.findChildViewById(rootView, id);
      if (tvSlogan == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      return new FragmentSettingBinding((RelativeLayout) rootView, ivLogo, ivPrivacy, ivShare,
          layPrivacy, layShare, tvPrivacy, tvShare, tvSlogan, tvVersion);
    }
    // getResourceName turns the numeric id into its full resource name so the error can be read.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

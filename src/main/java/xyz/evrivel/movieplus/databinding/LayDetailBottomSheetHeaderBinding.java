/*
 * Binds the lay_detail_bottom_sheet_header layout: a RelativeLayout root holding a
 * RoundedImageView, three TextViews, and an included card title that is wrapped in its own
 * IncludeLayCardTitleBinding. inflate builds the hierarchy and hands the root to bind. bind looks
 * up each child by id in a fixed order, binding the included view as soon as it is found, and
 * throws naming the first missing id.
 */
package xyz.evrivel.movieplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import xyz.evrivel.movieplus.R;

/**
 * Wraps a RelativeLayout view hierarchy.
 */
public final class LayDetailBottomSheetHeaderBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView ivProfile;

  /**
   * Not a view but a nested binding, created by IncludeLayCardTitleBinding.bind on the view with
   * id R.id.layCardTitle. Its tvMore and tvTitle are reached through it.
   */
  @NonNull
  public final IncludeLayCardTitleBinding layCardTitle;

  @NonNull
  public final TextView tvBornInfo;

  @NonNull
  public final TextView tvIntro;

  @NonNull
  public final TextView tvName;

  private LayDetailBottomSheetHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView ivProfile, @NonNull IncludeLayCardTitleBinding layCardTitle,
      @NonNull TextView tvBornInfo, @NonNull TextView tvIntro, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivProfile = ivProfile;
    this.layCardTitle = layCardTitle;
    this.tvBornInfo = tvBornInfo;
    this.tvIntro = tvIntro;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayDetailBottomSheetHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, or addView throws NullPointerException.
   */
  @NonNull
  public static LayDetailBottomSheetHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lay_detail_bottom_sheet_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs a RelativeLayout root and all five ids below it, plus tvMore and tvTitle inside the
   * included view.
   */
  @NonNull
  public static LayDetailBottomSheetHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.ivProfile;
      RoundedImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.layCardTitle;
      // Looked up as a plain View, because the nested bind checks its type and children itself.
      View layCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (layCardTitle == null) {
        break missingId;
      }
      // The nested bind runs before tvBornInfo, tvIntro and tvName are checked. If the included
      // view lacks tvMore or tvTitle, that bind throws its own NullPointerException naming that
      // id, and the lookups below never run.
      IncludeLayCardTitleBinding binding_layCardTitle = IncludeLayCardTitleBinding.bind(layCardTitle);

      // The three TextViews are checked in the order tvBornInfo, tvIntro, tvName. The first one
      // missing ends binding.
      id = R.id.tvBornInfo;
      TextView tvBornInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvBornInfo == null) {
        break missingId;
      }

      id = R.id.tvIntro;
      TextView tvIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvIntro == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The RelativeLayout cast happens last, so a wrong root type is reported only when every
      // child was found.
      return new LayDetailBottomSheetHeaderBinding((RelativeLayout) rootView, ivProfile,
          binding_layCardTitle, tvBornInfo, tvIntro, tvName);
    }
    // id is the first id that failed in this method; failures inside the nested bind throw before
    // reaching here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

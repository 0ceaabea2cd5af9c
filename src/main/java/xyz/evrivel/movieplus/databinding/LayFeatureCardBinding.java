/*
 * Holds typed references to the views of the lay_feature_card layout so callers can reach them
 * without repeated lookups. Both inflate overloads build the view tree and pass its root to bind.
 * bind looks up seven required children by id and wraps the included title view in its own
 * IncludeLayCardTitleBinding. A binding is returned only when every lookup succeeds; otherwise
 * bind throws, naming the first id that was not found. getRoot returns the root, cast to
 * LinearLayout.
 */
package xyz.evrivel.movieplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.evrivel.movieplus.R;

public final class LayFeatureCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout layAll;

  /**
   * The included title layout is held as a child binding, so its inner views are reached through
   * this field rather than directly from this class.
   */
  @NonNull
  public final IncludeLayCardTitleBinding layCardTitle;

  @NonNull
  public final FrameLayout layExpand;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvExpand;

  @NonNull
  public final TextView tvIntro;

  private LayFeatureCardBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout layAll,
      @NonNull IncludeLayCardTitleBinding layCardTitle, @NonNull FrameLayout layExpand,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvAll, @NonNull TextView tvExpand,
      @NonNull TextView tvIntro) {
    this.rootView = rootView;
    this.layAll = layAll;
    this.layCardTitle = layCardTitle;
    this.layExpand = layExpand;
    this.recyclerView = recyclerView;
    this.tvAll = tvAll;
    this.tvExpand = tvExpand;
    this.tvIntro = tvIntro;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayFeatureCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root is built detached and the caller must add
    // getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayFeatureCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the returned view is the layout's
    // own root rather than the parent, which bind needs.
    View root = inflater.inflate(R.layout.lay_feature_card, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent despite the annotation, since addView is
      // called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayFeatureCardBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the id that
    // failed; for example, if tvAll is absent, id equals R.id.tvAll when the break runs, so the
    // message names tvAll. Success returns from inside the block, so the code after it runs only
    // on a break.
    missingId: {
      id = R.id.layAll;
      FrameLayout layAll = ViewBindings.findChildViewById(rootView, id);
      if (layAll == null) {
        break missingId;
      }
      id = R.id.layCardTitle;
      View layCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (layCardTitle == null) {
        break missingId;
      }
      // The raw included view is bound as soon as it is found, so the field holds a binding rather
      // than a plain View.
      IncludeLayCardTitleBinding binding_layCardTitle = IncludeLayCardTitleBinding.bind(layCardTitle);

      id = R.id.layExpand;
      FrameLayout layExpand = ViewBindings.findChildViewById(rootView, id);
      if (layExpand == null) {
        break missingId;
      }
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.tvAll;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }
      id = R.id.tvExpand;
      TextView tvExpand = ViewBindings.findChildViewById(rootView, id);
      if (tvExpand == null) {
        break missingId;
      }
      id = R.id.tvIntro;
      TextView tvIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvIntro == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; any other root type
      // throws ClassCastException here.
      return new LayFeatureCardBinding((LinearLayout) rootView, layAll, binding_layCardTitle,
          layExpand, recyclerView, tvAll, tvExpand, tvIntro);
    }
    // getResourceName turns the numeric id into its package, type and entry name, so the exception
    // says which view was absent rather than giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

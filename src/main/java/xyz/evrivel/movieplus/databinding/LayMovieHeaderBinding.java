package xyz.evrivel.movieplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.evrivel.movieplus.R;
import xyz.evrivel.movieplus.view.FilterView;

/**
 * View binding for the layout {@code lay_movie_header}.
 */
public final class LayMovieHeaderBinding implements ViewBinding {
  /**
   * The view hierarchy root corresponding to the top-level layout element.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FilterView genresFilterView;

  @NonNull
  public final FilterView languageFilterView;

  @NonNull
  public final FilterView releaseFilterView;

  private LayMovieHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull FilterView genresFilterView, @NonNull FilterView languageFilterView,
      @NonNull FilterView releaseFilterView) {
    this.rootView = rootView;
    this.genresFilterView = genresFilterView;
    this.languageFilterView = languageFilterView;
    this.releaseFilterView = releaseFilterView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout without attaching it to a parent.
   */
  @NonNull
  public static LayMovieHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and, if {@code attachToParent} is set, adds it to {@code parent}, which
   * must then be non-null.
   */
  @NonNull
  public static LayMovieHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params. With attachToParent true it must be non-null.
    View root = inflater.inflate(R.layout.lay_movie_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the specified {@code rootView} into a new instance of {@link LayMovieHeaderBinding}.
   */
  @NonNull
  public static LayMovieHeaderBinding bind(@NonNull View rootView) {
    int id;
    // All three filters share the FilterView type, so only their IDs keep genres, language and
    // release apart. Renaming an ID in the layout makes bind fail for that field.
    missingId: {
      id = R.id.genres_filter_view;
      // A view with this ID that is not a FilterView throws ClassCastException on assignment.
      FilterView genresFilterView = ViewBindings.findChildViewById(rootView, id);
      if (genresFilterView == null) {
        break missingId;
      }

      id = R.id.language_filter_view;
      FilterView languageFilterView = ViewBindings.findChildViewById(rootView, id);
      if (languageFilterView == null) {
        break missingId;
      }

      id = R.id.release_filter_view;
      FilterView releaseFilterView = ViewBindings.findChildViewById(rootView, id);
      if (releaseFilterView == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws.
      return new LayMovieHeaderBinding((LinearLayout) rootView, genresFilterView,
          languageFilterView, releaseFilterView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

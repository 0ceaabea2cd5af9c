/*
 * Holds typed references to every view that the activity_movie_detail layout must contain, under a
 * CoordinatorLayout root. These include image and text views, four RecyclerViews, a
 * GSYExoSubTitleVideoView, a StarView, a VideoLineTabView, and three nested bindings for included
 * layouts. inflate creates the view tree and passes its root to bind, which resolves twenty-nine
 * ids in a fixed order and builds the binding only when all of them are found. Included sections
 * are first found as plain Views and then bound through their own binding class, so their inner
 * views are reached through the nested binding objects, not through fields of this class.
 */
package xyz.evrivel.movieplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.da.finder.VideoLineTabView;

import xyz.evrivel.movieplus.R;

import xyz.evrivel.movieplus.view.StarView;
import xyz.evrivel.player.GSYExoSubTitleVideoView;

public final class ActivityMovieDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  /**
   * Binding for the included layout whose root is found under R.id.bottom_sheet; the child views
   * of that section are reached through this object.
   */
  @NonNull
  public final IncludeLayMovieDetailBottomSheetBinding bottomSheet;

  /**
   * Plain FrameLayout found by its own lookup under R.id.bottom_sheet_outer; it is separate from
   * the bottomSheet binding.
   */
  @NonNull
  public final FrameLayout bottomSheetOuter;

  /**
   * Binding built from the view found under R.id.bottom_sheet_watch_submit, with the same
   * nested-binding access pattern as bottomSheet.
   */
  @NonNull
  public final IncludeLayDetailWatchedBottomSheetBinding bottomSheetWatchSubmit;

  /**
   * Player view found under R.id.detail_palyer; its type comes from the xyz.evrivel.player
   * package.
   */
  @NonNull
  public final GSYExoSubTitleVideoView detailPalyer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBackdrop;

  @NonNull
  public final ImageView ivExpect;

  @NonNull
  public final ImageView ivWatch;

  @NonNull
  public final ImageView ivWatchNow;

  /**
   * layCreditTitle and laySimilarTitle share the IncludeLayCardTitleBinding type, but each is
   * bound from a different root view, so the two hold independent sets of child views.
   */
  @NonNull
  public final IncludeLayCardTitleBinding layCreditTitle;

  @NonNull
  public final LinearLayout layExpect;

  @NonNull
  public final LinearLayout layLoadingMask;

  @NonNull
  public final IncludeLayCardTitleBinding laySimilarTitle;

  @NonNull
  public final LinearLayout layWatch;

  @NonNull
  public final LinearLayout layWatchNow;

  @NonNull
  public final RecyclerView rvCredit;

  @NonNull
  public final RecyclerView rvEpisodes;

  @NonNull
  public final RecyclerView rvSeasons;

  @NonNull
  public final RecyclerView rvSimilar;

  @NonNull
  public final StarView starView;

  @NonNull
  public final TextView tvExpect;

  @NonNull
  public final TextView tvIntro;

  @NonNull
  public final TextView tvOtherInfo;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVoteAverage;

  @NonNull
  public final TextView tvWatch;

  @NonNull
  public final TextView tvWatchNow;

  @NonNull
  public final VideoLineTabView videoLineTabView;

  /**
   * The constructor only stores references and checks nothing; it relies on bind having verified
   * that every argument is non-null.
   */
  private ActivityMovieDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull IncludeLayMovieDetailBottomSheetBinding bottomSheet,
      @NonNull FrameLayout bottomSheetOuter,
      @NonNull IncludeLayDetailWatchedBottomSheetBinding bottomSheetWatchSubmit,
      @NonNull GSYExoSubTitleVideoView detailPalyer, @NonNull ImageView ivBack,
      @NonNull ImageView ivBackdrop, @NonNull ImageView ivExpect, @NonNull ImageView ivWatch,
      @NonNull ImageView ivWatchNow, @NonNull IncludeLayCardTitleBinding layCreditTitle,
      @NonNull LinearLayout layExpect, @NonNull LinearLayout layLoadingMask,
      @NonNull IncludeLayCardTitleBinding laySimilarTitle, @NonNull LinearLayout layWatch,
      @NonNull LinearLayout layWatchNow, @NonNull RecyclerView rvCredit,
      @NonNull RecyclerView rvEpisodes, @NonNull RecyclerView rvSeasons,
      @NonNull RecyclerView rvSimilar, @NonNull StarView starView, @NonNull TextView tvExpect,
      @NonNull TextView tvIntro, @NonNull TextView tvOtherInfo, @NonNull TextView tvTitle,
      @NonNull TextView tvVoteAverage, @NonNull TextView tvWatch, @NonNull TextView tvWatchNow,
      @NonNull VideoLineTabView videoLineTabView) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.bottomSheet = bottomSheet;
    this.bottomSheetOuter = bottomSheetOuter;
    this.bottomSheetWatchSubmit = bottomSheetWatchSubmit;
    this.detailPalyer = detailPalyer;
    this.ivBack = ivBack;
    this.ivBackdrop = ivBackdrop;
    this.ivExpect = ivExpect;
    this.ivWatch = ivWatch;
    this.ivWatchNow = ivWatchNow;
    this.layCreditTitle = layCreditTitle;
    this.layExpect = layExpect;
    this.layLoadingMask = layLoadingMask;
    this.laySimilarTitle = laySimilarTitle;
    this.layWatch = layWatch;
    this.layWatchNow = layWatchNow;
    this.rvCredit = rvCredit;
    this.rvEpisodes = rvEpisodes;
    this.rvSeasons = rvSeasons;
    this.rvSimilar = rvSimilar;
    this.starView = starView;
    this.tvExpect = tvExpect;
    this.tvIntro = tvIntro;
    this.tvOtherInfo = tvOtherInfo;
    this.tvTitle = tvTitle;
    this.tvVoteAverage = tvVoteAverage;
    this.tvWatch = tvWatch;
    this.tvWatchNow = tvWatchNow;
    this.videoLineTabView = videoLineTabView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMovieDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent layout params until it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMovieDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and then calling addView lets the parent supply layout
    // params without being attached during inflation; parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_movie_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMovieDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Labeled block: any failed lookup breaks out with id still set to the missing view's id. The
    // ids are checked in the order written, so if several are absent only the first in this
    // sequence is named.
    missingId: {
      id = R.id.ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.bottom_sheet;
      // For an included layout, this null check covers only the include's root view; its children
      // are resolved by the nested bind on the following line.
      View bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }
      // The nested bind runs at once, before the remaining lookups, so anything it throws is
      // raised before any later id in this block is checked.
      IncludeLayMovieDetailBottomSheetBinding bindingBottomSheet = IncludeLayMovieDetailBottomSheetBinding.bind(bottomSheet);

      id = R.id.bottom_sheet_outer;
      FrameLayout bottomSheetOuter = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetOuter == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_watch_submit;
      View bottomSheetWatchSubmit = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetWatchSubmit == null) {
        break missingId;
      }
      IncludeLayDetailWatchedBottomSheetBinding bindingBottomSheetWatchSubmit = IncludeLayDetailWatchedBottomSheetBinding.bind(bottomSheetWatchSubmit);

      id = R.id.detail_palyer;
      GSYExoSubTitleVideoView detailPalyer = ViewBindings.findChildViewById(rootView, id);
      if (detailPalyer == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_backdrop;
      ImageView ivBackdrop = ViewBindings.findChildViewById(rootView, id);
      if (ivBackdrop == null) {
        break missingId;
      }

      id = R.id.iv_expect;
      ImageView ivExpect = ViewBindings.findChildViewById(rootView, id);
      if (ivExpect == null) {
        break missingId;
      }

      id = R.id.iv_watch;
      ImageView ivWatch = ViewBindings.findChildViewById(rootView, id);
      if (ivWatch == null) {
        break missingId;
      }

      id = R.id.iv_watch_now;
      ImageView ivWatchNow = ViewBindings.findChildViewById(rootView, id);
      if (ivWatchNow == null) {
        break missingId;
      }

      id = R.id.lay_credit_title;
      View layCreditTitle = ViewBindings.findChildViewById(rootView, id);
      if (layCreditTitle == null) {
        break missingId;
      }
      // The same binding class is used again for lay_similar_title below; each call wraps a
      // different root and yields a separate binding.
      IncludeLayCardTitleBinding bindingLayCreditTitle = IncludeLayCardTitleBinding.bind(layCreditTitle);

      id = R.id.lay_expect;
      LinearLayout layExpect = ViewBindings.findChildViewById(rootView, id);
      if (layExpect == null) {
        break missingId;
      }

      id = R.id.lay_loading_mask;
      LinearLayout layLoadingMask = ViewBindings.findChildViewById(rootView, id);
      if (layLoadingMask == null) {
        break missingId;
      }

      id = R.id.lay_similar_title;
      View laySimilarTitle = ViewBindings.findChildViewById(rootView, id);
      if (laySimilarTitle == null) {
        break missingId;
      }
      IncludeLayCardTitleBinding bindingLaySimilarTitle = IncludeLayCardTitleBinding.bind(laySimilarTitle);

      id = R.id.lay_watch;
      LinearLayout layWatch = ViewBindings.findChildViewById(rootView, id);
      if (layWatch == null) {
        break missingId;
      }

      id = R.id.lay_watch_now;
      LinearLayout layWatchNow = ViewBindings.findChildViewById(rootView, id);
      if (layWatchNow == null) {
        break missingId;
      }

      id = R.id.rv_credit;
      RecyclerView rvCredit = ViewBindings.findChildViewById(rootView, id);
      if (rvCredit == null) {
        break missingId;
      }

      id = R.id.rv_episodes;
      RecyclerView rvEpisodes = ViewBindings.findChildViewById(rootView, id);
      if (rvEpisodes == null) {
        break missingId;
      }

      id = R.id.rv_seasons;
      RecyclerView rvSeasons = ViewBindings.findChildViewById(rootView, id);
      if (rvSeasons == null) {
        break missingId;
      }

      id = R.id.rv_similar;
      RecyclerView rvSimilar = ViewBindings.findChildViewById(rootView, id);
      if (rvSimilar == null) {
        break missingId;
      }

      id = R.id.star_view;
      StarView starView = ViewBindings.findChildViewById(rootView, id);
      if (starView == null) {
        break missingId;
      }

      id = R.id.tv_expect;
      TextView tvExpect = ViewBindings.findChildViewById(rootView, id);
      if (tvExpect == null) {
        break missingId;
      }

      id = R.id.tv_intro;
      TextView tvIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvIntro == null) {
        break missingId;
      }

      id = R.id.tv_other_info;
      TextView tvOtherInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherInfo == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_vote_average;
      TextView tvVoteAverage = ViewBindings.findChildViewById(rootView, id);
      if (tvVoteAverage == null) {
        break missingId;
      }

      id = R.id.tv_watch;
      TextView tvWatch = ViewBindings.findChildViewById(rootView, id);
      if (tvWatch == null) {
        break missingId;
      }

      id = R.id.tv_watch_now;
      TextView tvWatchNow = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchNow == null) {
        break missingId;
      }

      id = R.id.video_line_tab_view;
      VideoLineTabView videoLineTabView = ViewBindings.findChildViewById(rootView, id);
      if (videoLineTabView == null) {
        break missingId;
      }

      // Reached only when all twenty-nine lookups succeeded. The cast requires the layout root to
      // be a CoordinatorLayout, and for the three included sections the nested bindings, not their
      // raw Views, are passed in.
      return new ActivityMovieDetailBinding((CoordinatorLayout) rootView, adContainer,
          bindingBottomSheet, bottomSheetOuter, bindingBottomSheetWatchSubmit, detailPalyer, ivBack,
          ivBackdrop, ivExpect, ivWatch, ivWatchNow, bindingLayCreditTitle, layExpect,
          layLoadingMask, bindingLaySimilarTitle, layWatch, layWatchNow, rvCredit, rvEpisodes,
          rvSeasons, rvSimilar, starView, tvExpect, tvIntro, tvOtherInfo, tvTitle, tvVoteAverage,
          tvWatch, tvWatchNow, videoLineTabView);
    }
    // getResourceName turns the integer id left over from the failed lookup into a readable name
    // of the form package:id/name, for example ending in id/tv_title when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws instead of returning null, so its @NonNull result always carries a fully
    // populated binding; a layout missing any required id fails here, at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

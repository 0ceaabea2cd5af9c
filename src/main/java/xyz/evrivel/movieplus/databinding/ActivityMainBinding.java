/*
 * Holds typed references to the views that the activity_main layout must contain: a LinearLayout
 * root, a RadioGroup with three RadioButton tabs, and a ViewPager. inflate builds the view tree
 * and hands its root to bind. bind looks up each required view by id and either returns a binding
 * holding them all or throws with the name of the first id it could not find. The fields are final
 * and set only by the private constructor, so every instance comes from bind.
 */
package xyz.evrivel.movieplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import xyz.evrivel.movieplus.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton rbTabDiscover;

  @NonNull
  public final RadioButton rbTabRecord;

  @NonNull
  public final RadioButton rbTabSetting;

  @NonNull
  public final RadioGroup rgTab;

  @NonNull
  public final ViewPager viewPager;

  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull RadioButton rbTabDiscover,
      @NonNull RadioButton rbTabRecord, @NonNull RadioButton rbTabSetting,
      @NonNull RadioGroup rgTab, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.rbTabDiscover = rbTabDiscover;
    this.rbTabRecord = rbTabRecord;
    this.rbTabSetting = rbTabSetting;
    this.rgTab = rgTab;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always passed false and the view is added by hand, so the parent can supply
    // layout params without being attached during inflation; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Labeled block: a failed lookup breaks out with id still holding the missing view's id, which
    // skips the return. Lookups run in field order, so if several views are absent only the first
    // one is reported.
    missingId: {
      id = R.id.rb_tab_discover;
      RadioButton rbTabDiscover = ViewBindings.findChildViewById(rootView, id);
      if (rbTabDiscover == null) {
        break missingId;
      }

      id = R.id.rb_tab_record;
      RadioButton rbTabRecord = ViewBindings.findChildViewById(rootView, id);
      if (rbTabRecord == null) {
        break missingId;
      }

      id = R.id.rb_tab_setting;
      RadioButton rbTabSetting = ViewBindings.findChildViewById(rootView, id);
      if (rbTabSetting == null) {
        break missingId;
      }

      id = R.id.rg_tab;
      RadioGroup rgTab = ViewBindings.findChildViewById(rootView, id);
      if (rgTab == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the root of activity_main to be a LinearLayout; any other root type
      // throws ClassCastException here.
      return new ActivityMainBinding((LinearLayout) rootView, rbTabDiscover, rbTabRecord,
          rbTabSetting, rgTab, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

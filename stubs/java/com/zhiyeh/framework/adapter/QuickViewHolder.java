// Stand-in for the private com.zhiyeh.framework view holder (not served): BaseViewHolder plus image loading (served Glide)
// and visibility.
package com.zhiyeh.framework.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class QuickViewHolder extends BaseViewHolder {

    public QuickViewHolder(@NonNull View view) {
        super(view);
    }

    /** Loads url into the ImageView, showing placeholderRes meanwhile and when url is null or fails. */
    public QuickViewHolder loadImage(@IdRes int viewId, String url, @DrawableRes int placeholderRes) {
        ImageView view = getView(viewId);
        Glide.with(view).load(url).placeholder(placeholderRes).error(placeholderRes).into(view);
        return this;
    }

    public QuickViewHolder setViewVisibility(@IdRes int viewId, int visibility) {
        View view = getView(viewId);
        view.setVisibility(visibility);
        return this;
    }
}

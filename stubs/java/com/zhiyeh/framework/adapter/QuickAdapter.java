// Stand-in for the private com.zhiyeh.framework list adapter (not served): a single-layout BaseQuickAdapter whose holder
// is QuickViewHolder.
package com.zhiyeh.framework.adapter;

import androidx.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;

public abstract class QuickAdapter<T> extends BaseQuickAdapter<T, QuickViewHolder> {

    public QuickAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }
}

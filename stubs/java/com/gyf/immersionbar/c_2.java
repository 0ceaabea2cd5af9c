// Stand-in for an obfuscated name of ImmersionBar (com.gyf.immersionbar.ImmersionBar); hands on to the served 3.2.2.
// r0 = with, k0 = statusBarColor, Q = navigationBarColor, c = autoDarkModeEnable, l = fitsSystemWindows,
// O = keyboardEnable, G = init.
package com.gyf.immersionbar;

import android.app.Activity;

public final class c_2 {

    private final ImmersionBar bar;

    private c_2(ImmersionBar bar) {
        this.bar = bar;
    }

    public static c_2 r0(Activity activity) {
        return new c_2(ImmersionBar.with(activity));
    }

    public c_2 k0(int statusBarColorRes) {
        bar.statusBarColor(statusBarColorRes);
        return this;
    }

    public c_2 Q(int navigationBarColorRes) {
        bar.navigationBarColor(navigationBarColorRes);
        return this;
    }

    public c_2 c(boolean enable) {
        bar.autoDarkModeEnable(enable);
        return this;
    }

    public c_2 l(boolean fits) {
        bar.fitsSystemWindows(fits);
        return this;
    }

    public c_2 O(boolean enable) {
        bar.keyboardEnable(enable);
        return this;
    }

    public void G() {
        bar.init();
    }
}

package app.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import v3.e_2;

import w3.f_2;

import logging.Logger2;

import y2.c_2;

public class ImageManager {
    public static x3.a_2 displayOptions = new x3.a_2.a_3(100)
            .b(true)
            .a();


    public static void loadImage(String url, ImageView target) {
        // A null target ends the call with no load started.
        if (target == null) return;
        // Any exception from the load chain is logged and dropped, so callers never see a failure.
        try {
            c_2.u(target).o(url).k(target);
        } catch (Exception e) {
            Logger2.d("ImageManager", e);
        }
    }

    public static void loadImageWithPlaceholder(String url, ImageView target, @DrawableRes int drawableId) {
        if (target == null) return;
        try {
            c_2.u(target).o(url).a(e_2.S(drawableId)).k(target);
        } catch (Exception e) {
            Logger2.d("ImageManager", e);
        }
    }

    /**
     * Delivers to simpleTarget instead of a view, and has no early return: any failure, whatever
     * the argument, ends in the log.
     */
    public static void loadDrawable(Context context, String url, f_2<Drawable> simpleTarget) {
        try {
            c_2.t(context).o(url).q(o3.c_2.e(displayOptions)).h(simpleTarget);
        } catch (Exception e) {
            Logger2.d("ImageManager", e);
        }
    }


}

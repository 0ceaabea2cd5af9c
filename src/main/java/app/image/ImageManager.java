/*
 * Static helpers that start Glide image loads, either straight into an ImageView or into a
 * caller-supplied CustomTarget. Each call builds a fresh request and wraps its setup in a catch
 * that passes any exception to Logger.d under the "ImageManager" tag instead of rethrowing. The
 * two ImageView loaders return early on a null view, while loadDrawable adds the shared cross-fade
 * transition.
 */
package app.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

import logging.Logger;

public class ImageManager {
    /**
     * Shared 100 ms cross-fade, used here only by loadDrawable; the field is public, static and
     * non-final, so reassigning it changes every later loadDrawable transition.
     */
    public static DrawableCrossFadeFactory displayOptions = new DrawableCrossFadeFactory.Builder(100)
            .setCrossFadeEnabled(true)
            .build();


    public static void loadImage(String url, ImageView target) {
        if (target == null) return;
        try {
            // Glide.with(target) scopes the request to the view it is loading into, so the load
            // follows that view's lifecycle.
            Glide.with(target).load(url).into(target);
        } catch (Exception e) {
            Logger.d("ImageManager", e);
        }
    }

    public static void loadImageWithPlaceholder(String url, ImageView target, @DrawableRes int drawableId) {
        if (target == null) return;
        try {
            Glide.with(target).load(url).apply(RequestOptions.placeholderOf(drawableId)).into(target);
        } catch (Exception e) {
            Logger.d("ImageManager", e);
        }
    }

    public static void loadDrawable(Context context, String url, CustomTarget<Drawable> simpleTarget) {
        try {
            Glide.with(context).load(url).transition(DrawableTransitionOptions.with(displayOptions)).into(simpleTarget);
        } catch (Exception e) {
            Logger.d("ImageManager", e);
        }
    }


}

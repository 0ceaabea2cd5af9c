// Stand-in for an obfuscated name of Glide's DrawableTransitionOptions; e(factory) = DrawableTransitionOptions.with(factory).
package o3;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.TransitionFactory;

public final class c_2 {
    private c_2() {
    }

    public static DrawableTransitionOptions e(TransitionFactory<Drawable> factory) {
        return DrawableTransitionOptions.with(factory);
    }
}

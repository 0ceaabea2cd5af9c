// Stand-in for an obfuscated name of Glide's CustomTarget; h = onResourceReady, i = onLoadFailed. Hands on to the served Glide.
package w3;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import x3.d_2;

public abstract class f_2<T> extends CustomTarget<T> {

    public abstract void h(@NonNull T resource, @Nullable d_2<? super T> transition);

    public void i(@Nullable Drawable errorDrawable) {
    }

    @Override
    public void onResourceReady(@NonNull T resource, @Nullable Transition<? super T> transition) {
        h(resource, transition == null ? null : transition::transition);
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        i(errorDrawable);
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }
}

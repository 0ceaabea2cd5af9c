// Stand-in for an obfuscated name of Glide's entry point (com.bumptech.glide.Glide): hands on to the served Glide 4.16.0.
// u(View)/t(Context) = Glide.with; o = load(String); a = apply; q = transition; k = into(ImageView); h = into(Target).
package y2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.target.Target;

public final class c_2 {

    private final RequestManager manager;

    private c_2(RequestManager manager) {
        this.manager = manager;
    }

    public static c_2 u(View view) {
        return new c_2(Glide.with(view));
    }

    public static c_2 t(Context context) {
        return new c_2(Glide.with(context));
    }

    public Request o(String url) {
        return new Request(manager.load(url));
    }

    public static final class Request {
        private RequestBuilder<Drawable> builder;

        Request(RequestBuilder<Drawable> builder) {
            this.builder = builder;
        }

        public Request a(BaseRequestOptions<?> options) {
            builder = builder.apply(options);
            return this;
        }

        public Request q(TransitionOptions<?, ? super Drawable> options) {
            builder = builder.transition(options);
            return this;
        }

        public void k(ImageView view) {
            builder.into(view);
        }

        public <Y extends Target<Drawable>> Y h(Y target) {
            return builder.into(target);
        }
    }
}

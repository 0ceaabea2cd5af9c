// Stand-in for an obfuscated name of Glide's RequestOptions; S(resId) = RequestOptions.placeholderOf(resId).
package v3;

import com.bumptech.glide.request.RequestOptions;

public final class e_2 {
    private e_2() {
    }

    public static RequestOptions S(int placeholderResId) {
        return RequestOptions.placeholderOf(placeholderResId);
    }
}

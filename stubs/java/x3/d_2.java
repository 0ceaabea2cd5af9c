// Stand-in for an obfuscated name of Glide's Transition (com.bumptech.glide.request.transition.Transition).
package x3;

import com.bumptech.glide.request.transition.Transition;

public interface d_2<R> extends Transition<R> {
}

// Stand-in for an obfuscated name of Glide's DrawableCrossFadeFactory and its Builder; hands on to the served Glide.
// a_3(duration).b(crossFadeEnabled).a() = Builder(duration).setCrossFadeEnabled(..).build().
package x3;

import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

public class a_2 extends DrawableCrossFadeFactory {

    protected a_2(int duration, boolean crossFadeEnabled) {
        super(duration, crossFadeEnabled);
    }

    public static class a_3 {
        private final int duration;
        private boolean crossFadeEnabled;

        public a_3(int duration) {
            this.duration = duration;
        }

        public a_3 b(boolean crossFadeEnabled) {
            this.crossFadeEnabled = crossFadeEnabled;
            return this;
        }

        public a_2 a() {
            return new a_2(duration, crossFadeEnabled);
        }
    }
}

// Stand-in for an obfuscated name of GSYVideoPlayer's GSYSampleCallBack (not served): player events, each with the url
// and (title, player). i = prepared, e = start without a source, u = entered fullscreen, f = quit fullscreen,
// c = playback completed, v = resumed by the start button, w = paused by the start button.
package ne;

public abstract class b_2 {
    public void i(String url, Object... objects) {
    }

    public void e(String url, Object... objects) {
    }

    public void u(String url, Object... objects) {
    }

    public void f(String url, Object... objects) {
    }

    public void c(String url, Object... objects) {
    }

    public void v(String url, Object... objects) {
    }

    public void w(String url, Object... objects) {
    }
}

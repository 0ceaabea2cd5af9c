// Stand-in for GSYVideoPlayer's GSYSampleCallBack (not served): player events, each with the url and (title, player).
package com.shuyu.gsyvideoplayer.listener;

public abstract class GSYSampleCallBack {
    public void onPrepared(String url, Object... objects) {
    }

    public void onClickStartError(String url, Object... objects) {
    }

    public void onEnterFullscreen(String url, Object... objects) {
    }

    public void onQuitFullscreen(String url, Object... objects) {
    }

    public void onAutoComplete(String url, Object... objects) {
    }

    public void onClickResume(String url, Object... objects) {
    }

    public void onClickStop(String url, Object... objects) {
    }
}

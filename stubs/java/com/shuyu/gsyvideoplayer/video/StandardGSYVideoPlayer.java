// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (not served; plays no media): the base player with its controls:
// title, back button, a start/pause button, a fullscreen button and, in fullscreen, a lock button. Fullscreen moves this
// view over the activity's content; the fullscreen button or GSYVideoManager.backFromWindowFull(activity) brings
// it back.
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

public class StandardGSYVideoPlayer extends GSYVideoPlayer {

    private static StandardGSYVideoPlayer fullscreenPlayer;

    private final TextView titleTextView;
    private final ImageView backButton;
    private final ImageView startButton;
    private final ImageView fullscreenButton;
    private final ImageView lockButton;
    private int enlargeImageRes;
    private int shrinkImageRes;
    private boolean needLockFull;
    private boolean locked;
    private LockClickListener lockClickListener;
    private boolean fullscreen;
    private ViewGroup normalParent;
    private int normalIndex;
    private ViewGroup.LayoutParams normalParams;

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        int size = pad * 5;
        backButton = control(android.R.drawable.ic_menu_revert, size, Gravity.TOP | Gravity.START);
        titleTextView = new TextView(context);
        titleTextView.setTextColor(Color.WHITE);
        titleTextView.setPadding(size, pad, pad, pad);
        addView(titleTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        startButton = control(android.R.drawable.ic_media_play, size, Gravity.CENTER);
        fullscreenButton = control(0, size, Gravity.BOTTOM | Gravity.END);
        lockButton = control(android.R.drawable.ic_lock_lock, size, Gravity.CENTER_VERTICAL | Gravity.START);
        lockButton.setVisibility(GONE);
        startButton.setOnClickListener(v -> onStartClick());
        lockButton.setOnClickListener(v -> {
            locked = !locked;
            lockButton.setAlpha(locked ? 1f : 0.5f);
            onStateChanged();
            if (lockClickListener != null) lockClickListener.onClick(v, locked);
        });
    }

    private ImageView control(int imageRes, int size, int gravity) {
        ImageView view = new ImageView(getContext());
        if (imageRes != 0) view.setImageResource(imageRes);
        view.setPadding(size / 5, size / 5, size / 5, size / 5);
        addView(view, new LayoutParams(size, size, gravity));
        return view;
    }

    private void onStartClick() {
        if (currentState == CURRENT_STATE_NORMAL) {
            startPlayLogic();
        } else if (currentState == CURRENT_STATE_PLAYING) {
            onVideoPause();
            if (videoAllCallBack != null) videoAllCallBack.onClickStop(url, title, this);
        } else if (currentState == CURRENT_STATE_PAUSE) {
            onVideoResume();
            if (videoAllCallBack != null) videoAllCallBack.onClickResume(url, title, this);
        }
    }

    @Override
    public boolean setUp(String url, boolean cacheWithPlay, java.io.File cachePath, java.util.Map<String, String> headers, String title) {
        boolean set = super.setUp(url, cacheWithPlay, cachePath, headers, title);
        if (set) titleTextView.setText(title);
        return set;
    }

    @Override
    protected void onStateChanged() {
        if (startButton == null) return;
        startButton.setImageResource(currentState == CURRENT_STATE_PLAYING
                ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        startButton.setVisibility(locked ? GONE : VISIBLE);
        fullscreenButton.setVisibility(locked ? GONE : VISIBLE);
        lockButton.setVisibility(fullscreen && needLockFull ? VISIBLE : GONE);
        int image = fullscreen ? shrinkImageRes : enlargeImageRes;
        if (image != 0) fullscreenButton.setImageResource(image);
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    public void setEnlargeImageRes(int res) {
        enlargeImageRes = res;
        onStateChanged();
    }

    public void setShrinkImageRes(int res) {
        shrinkImageRes = res;
        onStateChanged();
    }

    public void setNeedLockFull(boolean needLockFull) {
        this.needLockFull = needLockFull;
    }

    public void setLockClickListener(LockClickListener listener) {
        lockClickListener = listener;
    }

    /** The player while it is fullscreen, else null. */
    public GSYVideoPlayer getFullWindowPlayer() {
        // In GSYVideoPlayer this is the separate fullscreen player found in the activity's window,
        // not this view. In this stub it is this view, because fullscreen moves the view instead
        // of copying it.
        return fullscreen ? this : null;
    }

    /** Shows this player over the activity's content (hiding the status bar if asked); called in fullscreen, leaves it. */
    public GSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // This stub moves this same view into android.R.id.content and returns it. GSYVideoPlayer
        // instead builds a new player of this view's class for fullscreen and returns that new
        // instance. This stub ignores the actionBar argument, while the library hides the support
        // action bar when it is true.
        Activity activity = activityOf(context);
        if (fullscreen) {
            quitFullscreen(activity);
            return this;
        }
        if (activity == null || !(getParent() instanceof ViewGroup)) return null;
        normalParent = (ViewGroup) getParent();
        normalIndex = normalParent.indexOfChild(this);
        normalParams = getLayoutParams();
        normalParent.removeView(this);
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (statusBar) activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        fullscreen = true;
        fullscreenPlayer = this;
        onStateChanged();
        if (videoAllCallBack != null) videoAllCallBack.onEnterFullscreen(url, title, this);
        return this;
    }

    private void quitFullscreen(Activity activity) {
        ((ViewGroup) getParent()).removeView(this);
        normalParent.addView(this, normalIndex, normalParams);
        if (activity != null) activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        fullscreen = false;
        locked = false;
        fullscreenPlayer = null;
        onStateChanged();
        if (videoAllCallBack != null) videoAllCallBack.onQuitFullscreen(url, title, this);
    }

    /** Leaves fullscreen if this activity's player is in it; true when it did. */
    public static boolean backFromFull(Context context) {
        StandardGSYVideoPlayer player = fullscreenPlayer;
        Activity activity = activityOf(context);
        if (player == null || activity == null || activityOf(player.getContext()) != activity) return false;
        player.quitFullscreen(activity);
        return true;
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    @Override
    public void release() {
        if (fullscreen) quitFullscreen(activityOf(getContext()));
        super.release();
    }
}

/*
 * Builds a full-screen ad dialog. The secondary constructor packs the image link, both target
 * links and the close delay into the arguments. onCreateView reads them back through the getters,
 * loads the image and wires the two click handlers. A main-thread Handler then reveals the close
 * button later, and onDestroyView drops that pending reveal.
 */
package app.ads2

import android.app.Dialog
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.fragment.app.DialogFragment
import app.analytics.EventTracker
import app.image.ImageManager
import xyz.evrivel.movieplus.R
import app.util.AppLinkRouter
import app.util.ImageHelper

/**
 * Full-screen dialog showing one image over a bitmap from ImageHelper. A tap on the root opens the
 * link, and the close button appears after a delay. The values live in the arguments, so the system
 * can recreate the dialog through the no-argument constructor.
 */
class AdDialogFragment() : DialogFragment() {

    constructor(
        mainImageUrl: String, // 主要图片链接
        jumpUrl: String, // 跳转链接
        marketUrl: String, // market 链接
        closeDelaySeconds: Int, // 显示关闭按钮的延时时间（秒）
    ) : this() {
        arguments = Bundle().apply {
            putString("mainImageUrl", mainImageUrl)
            putString("jumpUrl", jumpUrl)
            putString("marketUrl", marketUrl)
            // The delay is stored here in seconds, and closeDelayMillis turns it into milliseconds
            // each time it is read.
            putInt("differedShowAcloseTime", closeDelaySeconds)
        }
    }

    /**
     * Each getter reads the arguments on every access, so it throws IllegalStateException if the
     * fragment was made through the empty constructor alone and never given arguments.
     */
    private val mainImageUrl get() = requireArguments().getString("mainImageUrl", "")
    private val jumpUrl get() = requireArguments().getString("jumpUrl", "")
    private val marketUrl get() = requireArguments().getString("marketUrl", "")

    private lateinit var layRoot: RelativeLayout
    private lateinit var closeButton: ImageButton
    private lateinit var closeButtonContainer: FrameLayout
    private lateinit var centerImage: ImageView
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Seconds become milliseconds, so 5 becomes 5000. If the key is absent, getInt yields 0 and
     * the button is revealed on the next main-loop pass.
     */
    private val closeDelayMillis get() = requireArguments().getInt("differedShowAcloseTime") * 1000L

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val d = super.onCreateDialog(savedInstanceState)
        // The window is stretched to the whole screen and its default background made transparent,
        // so only the layout's own background shows.
        d.window?.let { w ->
            w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            w.setBackgroundDrawableResource(android.R.color.transparent)
        }
        return d
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val v = inflater.inflate(2131558476, container, false)
        val backgroundBitmap = ImageHelper.getBitmap(requireActivity())

        // The !! makes a missing view fail here with a NullPointerException rather than later, on
        // first use.
        layRoot = v.findViewById(2131362288)!!
        // The bitmap from ImageHelper fills the root, behind the centered image.
        layRoot.background = BitmapDrawable(resources, backgroundBitmap)

        closeButton = v.findViewById(2131361996)!!
        closeButtonContainer = v.findViewById(R.id.close_button_container)!!

        centerImage = v.findViewById(2131362005)!!

        closeButton.setOnClickListener { onCloseClicked(it) }
        // Taps that no child handles reach the root and open the link, so the close button's own
        // listener is the only way out that avoids the jump.
        layRoot.setOnClickListener { onJumpClicked(it) }

        ImageManager.loadImage(mainImageUrl, centerImage)

        showCloseButtonDelayed()

        return v
    }

    /** 跳转其他页面 */
    private fun onJumpClicked(view: View?) {
        // This runs only while the fragment is attached; a detached fragment neither logs the
        // event nor opens a link.
        context?.let {
            EventTracker.logEvent("Our_Ad_Dialog_Jump")
            AppLinkRouter.openLink(it, marketUrl, jumpUrl)
        }
    }

    /** 点击关闭按钮 */
    private fun onCloseClicked(view: View?) {
        EventTracker.logEvent("Our_Ad_Dialog_Close")
        dismiss()
    }

    /** 延迟展示关闭按钮 */
    private fun showCloseButtonDelayed() {
        // The container shows at once, while the button inside it waits for the delay.
        closeButtonContainer.visibility = View.VISIBLE
        handler.postDelayed({
            closeButton.visibility = View.VISIBLE
        }, closeDelayMillis)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the pending reveal, which would otherwise run against a view that has already been
        // torn down.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onStart() {
        super.onStart()
        // The size is applied again each time the dialog starts, so the window keeps the
        // full-screen size that onCreateDialog set.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }
}

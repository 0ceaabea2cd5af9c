/*
 * Builds the settings screen. initView wires the share and privacy rows to intents and fills the
 * version label. Both intents launch through startActivityFromFragment, which logs the call first.
 * Any exception from starting an activity is swallowed, for instance when no app handles the
 * intent, so a tap may do nothing.
 */
package app.settings

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.safedk.android.utils.Logger
import util.AppInfo
import base.BaseFragment
import xyz.evrivel.movieplus.databinding.FragmentSettingBinding

class SettingsFragment : BaseFragment<FragmentSettingBinding>() {

    companion object {

        /**
         * An empty arguments Bundle is set, so the new fragment's arguments are a Bundle rather
         * than null.
         */
        fun newInstance(): SettingsFragment {
            val args = Bundle()
            val fragment = SettingsFragment()
            fragment.arguments = args
            return fragment
        }

        // Logs the call and starts the activity unless the intent is null
        @JvmStatic
        fun startActivityFromFragment(fragment: Fragment, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V")
            // A null intent returns only after the log line, so the call is logged even when
            // nothing starts.
            if (intent == null) {
                return
            }
            fragment.startActivity(intent)
        }
    }

    private fun shareApp(v: View) {
        val sharingIntent = Intent()
        sharingIntent.action = Intent.ACTION_SEND
        sharingIntent.putExtra(
            Intent.EXTRA_TEXT,
            "My Stub  https://play.google.com/store/apps/details?id=com.example.player"
        )
        sharingIntent.type = "text/plain"
        try {
            startActivityFromFragment(this, sharingIntent)
        } catch (_: Exception) {
        }
    }

    private fun openPrivacyPolicy(v: View) {
        val uri = Uri.parse("https://www.privacypolicies.com/live/00000000-0000-0000-0000-000000000000")
        val privacyIntent = Intent()
        privacyIntent.action = Intent.ACTION_VIEW
        privacyIntent.data = uri
        try {
            startActivityFromFragment(this, privacyIntent)
        } catch (_: Exception) {
        }
    }


    @SuppressLint("SetTextI18n")
    override fun initView() {
        binding.layShare.setOnClickListener {
            shareApp(it)
        }
        binding.layPrivacy.setOnClickListener {
            openPrivacyPolicy(it)
        }
        // The label shows V, then the version name, then the version code in parentheses; for
        // example, name 1.2 and code 12 give V1.2(12).
        binding.tvVersion.text = "V" + AppInfo.getVersionName(context) + "(" + AppInfo.getVersionCode(context) + ")"

    }

}

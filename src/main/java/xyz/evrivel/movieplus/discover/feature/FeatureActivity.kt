/*
 * Shows a paged grid of media for one FeatureBean. start() puts the bean into an intent under
 * KEY_FEATURE_BEAN, and initView() reads it back, shows its title and hands the binding to
 * ListBinder, whose callback asks loadMovies for a page. Each page comes back through
 * LoadCallback, which replaces the adapter's data on a refresh and otherwise appends it.
 */
package xyz.evrivel.movieplus.discover.feature

import android.content.Context
import android.content.Intent
import com.safedk.android.utils.Logger
import app.feature.FeatureCardLoader
import listing.ListBinder
import callback.ResultCallback
import base.BaseActivity
import xyz.evrivel.movieplus.bean.FeatureBean
import xyz.evrivel.movieplus.databinding.ActivityMovieGridBinding
import xyz.evrivel.tmdb.beans.TmdbMediaBean

class FeatureActivity : BaseActivity<ActivityMovieGridBinding>() {

    private var featureBean: FeatureBean? = null

    private val listBinder = ListBinder()

    companion object Launcher {

        fun start(context: Context, featureBean: FeatureBean){
            val intent = Intent(context, FeatureActivity::class.java)
                .putExtra("KEY_FEATURE_BEAN", featureBean)
            startActivityWithLog(context, intent)
        }

        // Logs the call for SafeDK, then starts the activity unless the intent is null
        fun startActivityWithLog(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }

    override fun initView() {
        // The key must match the one start() writes, and a missing extra leaves featureBean null.
        featureBean = intent.getSerializableExtra("KEY_FEATURE_BEAN") as FeatureBean?
        if (featureBean == null) {
            finish()
        }

        binding.tvTitle.text = featureBean?.title

        // The refresh flag and page number from the binder are passed straight through, and the
        // third argument is ignored.
        listBinder.bind(binding, this){ isRefresh, currentPage, _ ->
            loadMovies(isRefresh, currentPage)
        }
    }


    private fun loadMovies(isRefresh: Boolean, currentPage: Int){
        FeatureCardLoader.loadCardData(featureBean!!, currentPage, LoadCallback(isRefresh, this))
    }

    /**
     * This is a nested class, not an inner one, so it holds the activity explicitly and reaches
     * the activity's private listBinder and featureBean through it.
     */
    private class LoadCallback(private val replace: Boolean, private val activity: FeatureActivity) : ResultCallback<List<TmdbMediaBean>>{

        override fun onResult(result: List<TmdbMediaBean>) {
            activity.apply {
                if (replace){
                    listBinder.getAdapter().replaceData(result)
                }else{
                    // A non-refresh page is appended only when isList is false, so with isList
                    // true only refreshed results are ever shown.
                    if (!featureBean!!.isList)
                        listBinder.getAdapter().addData(result)
                }
            }
        }

        override fun onError(code: Int, msg: String) {

        }
    }

}

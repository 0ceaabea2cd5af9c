/*
 * Shows the TYPE_EXPECT records from MovieDatabase in a list with refresh and load-more turned
 * off. Tapping a record opens MovieDetailActivity for its movie. The list is filled in initView
 * and again whenever a RefreshEvent is posted on EventBus. Registration happens in initView and is
 * undone in onDestroyView, so each view lifetime registers exactly once.
 */
package records

import android.os.Bundle
import android.view.View
import base.BaseFragment
import callback.ResultCallback
import com.chad.library.adapter.base.BaseQuickAdapter
import event.RefreshEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import xyz.evrivel.movieplus.bean.RecordBean
import xyz.evrivel.movieplus.databinding.FragmentWatchedBinding
import xyz.evrivel.movieplus.db.MovieDatabase
import xyz.evrivel.movieplus.detail.MovieDetailActivity
import xyz.evrivel.movieplus.record.ExpectRecordAdapter

class ExpectFragment : BaseFragment<FragmentWatchedBinding>() {

    private val adapter = ExpectRecordAdapter()

    companion object Factory {
        fun newInstance(): ExpectFragment {
            val args = Bundle()
            val fragment = ExpectFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun initView() {
        // Paired with unregister in onDestroyView. EventBus rejects a second registration, and a
        // recreated view runs initView again.
        EventBus.getDefault().register(this)

        binding.refreshLayout.setup(adapter, 1)
        adapter.setEmptyView(2131558534, binding.refreshLayout.recyclerView)

        binding.refreshLayout.setRefreshEnabled(false)
        binding.refreshLayout.setLoadMoreEnabled(false)

        adapter.setOnItemClickListener { adapter, view, position -> onItemClick(adapter, view, position) }

        loadRecords()
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val record = this.adapter.getItem(position)
        // A position with no item, or a record without a tmdbBean, makes the tap do nothing.
        val movie = record?.tmdbBean ?: return
        MovieDetailActivity.LAUNCHER.start(requireContext(), movie)
    }

    fun loadRecords() {
        // status 3: expected titles
        MovieDatabase.getDatabase(requireContext()).getRecords(RecordBean.TYPE_EXPECT, object : ResultCallback<List<RecordBean>> {
            override fun onResult(data: List<RecordBean>) {
                // replaceData swaps the whole list, so repeated loads never stack duplicates. On
                // error the current list is left as it is.
                adapter.replaceData(data)
            }

            override fun onError(code: Int, message: String) {

            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RefreshEvent) {
        loadRecords()
    }
}

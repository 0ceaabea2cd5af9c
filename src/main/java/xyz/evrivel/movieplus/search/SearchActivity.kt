/*
 * Lets the user search movies and shows by keyword, switching one screen between the saved search
 * history and a three-column grid of results. The search button, the keyboard's search action and
 * a tap on a history row all lead to search. search hides the keyboard, stores the keyword on a
 * background thread and requests the first page of results. Emptying the text field returns to the
 * history, which is reloaded from the database each time it is shown.
 */
package xyz.evrivel.movieplus.search

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.tmdb.TmdbService
import app.util.MainThread
import base.BaseActivity
import callback.ResultCallback
import xyz.evrivel.movieplus.bean.SearchHistoryBean
import xyz.evrivel.movieplus.databinding.ActivitySearchBinding
import xyz.evrivel.movieplus.db.MovieDatabase
import xyz.evrivel.movieplus.discover.MovieGridAdapter
import xyz.evrivel.tmdb.beans.TmdbMediaBean

/**
 * Searches movies and shows by keyword (a tap on a result opens its detail). Each search is saved
 * as history, which is listed while no results are shown.
 */
class SearchActivity : BaseActivity<ActivitySearchBinding>() {

    private val historyAdapter = HistoryAdapter()
    private val resultAdapter = MovieGridAdapter()

    companion object {
        fun launch(context: Context) {
            context.startActivity(Intent(context, SearchActivity::class.java))
        }
    }

    override fun initView() {
        binding.ivBack.setOnClickListener { finish() }
        binding.rvHistory.layoutManager = LinearLayoutManager(this)
        binding.rvHistory.adapter = historyAdapter
        // The keyword goes into the field first. The text is then not blank, so the text watcher
        // does not switch back to the history.
        historyAdapter.setOnItemClickListener { _, _, position ->
            historyAdapter.getItem(position)?.let {
                binding.etSearch.setText(it.keyword)
                search(it.keyword)
            }
        }
        // A click on a child view of a row removes that entry from the database and from the shown
        // list at once, without waiting for the delete to finish.
        historyAdapter.setOnItemChildClickListener { _, _, position ->
            historyAdapter.getItem(position)?.let {
                MovieDatabase.getDatabase(this).deleteSearchHistory(it)
                historyAdapter.data.remove(it)
                historyAdapter.notifyDataSetChanged()
            }
        }
        binding.tvClear.setOnClickListener {
            // The list is emptied only after the database reports that the clear is done.
            MovieDatabase.getDatabase(this).clearSearchHistory(object : ResultCallback<Boolean> {
                override fun onResult(result: Boolean) {
                    historyAdapter.replaceData(ArrayList())
                }

                override fun onError(code: Int, msg: String) {}
            })
        }
        binding.rvResult.layoutManager = GridLayoutManager(this, 3)
        binding.rvResult.adapter = resultAdapter
        binding.tvSearch.setOnClickListener { submit() }
        // Only the search action is consumed. Returning false for other actions leaves them to the
        // default handling.
        binding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                submit()
                true
            } else {
                false
            }
        }
        // Emptying the keyword goes back to the history.
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                if (s.isNullOrBlank()) showHistory()
            }
        })
        showHistory()
    }

    private fun showHistory() {
        // Results are cleared as well as hidden, so an old search does not reappear when the grid
        // is shown again.
        resultAdapter.replaceData(ArrayList())
        binding.rvResult.visibility = View.GONE
        binding.rvHistory.visibility = View.VISIBLE
        binding.tvClear.visibility = View.VISIBLE
        MovieDatabase.getDatabase(this).getSearchHistory(object : ResultCallback<List<SearchHistoryBean>> {
            override fun onResult(result: List<SearchHistoryBean>) {
                historyAdapter.replaceData(result)
            }

            override fun onError(code: Int, msg: String) {}
        })
    }

    private fun submit() {
        // Surrounding spaces are trimmed, so "  dune " searches "dune". A keyword made only of
        // spaces does nothing.
        val keyword = binding.etSearch.text.toString().trim()
        if (keyword.isNotEmpty()) search(keyword)
    }

    private fun search(keyword: String) {
        (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(binding.etSearch.windowToken, 0)
        // A keyword searched again moves to the top of the history instead of repeating: its
        // stored rows go before the new one is saved.
        MainThread.runOnBackground {
            val history = MovieDatabase.getDatabase(this).getHistoryDao()
            // Matching is exact and case-sensitive, so "Dune" and "dune" stay as separate rows.
            history.queryAll().filter { it.keyword == keyword }.forEach { history.deleteOne(it) }
            // The row is stamped with the save time in milliseconds.
            SearchHistoryBean(0, keyword, System.currentTimeMillis()).save(this)
        }
        // The request is not ordered after the history write; the two run independently.
        TmdbService.search(keyword, 1, object : ResultCallback<List<TmdbMediaBean>> {
            override fun onResult(result: List<TmdbMediaBean>) {
                // A result that arrives after the activity started finishing is dropped. On error
                // the screen stays as it was.
                if (isFinishing) return
                binding.rvHistory.visibility = View.GONE
                binding.tvClear.visibility = View.GONE
                binding.rvResult.visibility = View.VISIBLE
                resultAdapter.replaceData(result)
            }

            override fun onError(code: Int, msg: String) {}
        })
    }
}

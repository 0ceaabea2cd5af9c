package app.remote

import android.content.Context
import android.text.TextUtils
import org.jsoup.Jsoup
import ca.da.finder.HttpClient
import ca.da.finder.Link
import ca.da.finder.SourceFinder
import j0.MediaBean
import org.json.JSONObject
import java.util.Locale
import logging.Logger

class BmoviesSource : SourceFinder() {

    override val sourceName: String
        get() = "BMOVIES"

    override fun startFetch(context: Context, mediaBean: MediaBean) {

        val headers = mutableMapOf<String, String>().apply {
            set("referer", "https://bmovies.vip")
            set(
                "user-agent",
                "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_7) AppleWebKit/537.36 " +
                        "(KHTML, like Gecko) Chrome/103.0.0.0 Safari/537.35"
            )
        }

        val searchKey =
            mediaBean.title.replace(" ", "+")
                .replace("'", "")

        val searchUrl = "https://bmovies.vip/movie/search/$searchKey"

        HttpClient.fetchAsync(
            searchUrl,
            headers,
            object : HttpClient.ResponseCallback<String> {

                override fun onSuccess(result: String) {}

                override fun onError(statusCode: Int, errorMessage: String) {
                    Logger.log("Bmovies", "onError: $statusCode $errorMessage")
                }

                override fun parse(text: String): String {
                    try {
                        //1. 匹配名字
                        findMatchingMovie(mediaBean.title, text)
                    } catch (e: Exception) {
                    }
                    return ""
                }

            })
    }

    fun findMatchingMovie(
        search: String,
        text: String
    ) {
        val searchLower = search.lowercase(Locale.getDefault())

        val doc = Jsoup.parse(text)
        val items = doc.select(".ml-item")

        for (element in items) {

            val anchor = element.selectFirst("a") ?: continue
            val href = anchor.attr("data-url")
            val title = anchor.attr("title")

            val detailFullLink = "https://bmovies.vip$href"

            if (title.lowercase(Locale.getDefault()) != searchLower) {
                continue
            }

            //2. 匹配成功,获取剧集
            val headers = mutableMapOf<String, String>().apply {
                set(
                    "user-agent",
                    "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_7) " +
                            "AppleWebKit/537.36 (KHTML, like Gecko) " +
                            "Chrome/103.0.0.0 Safari/537.35"
                )
            }

            val episodesUrl = detailFullLink.replace(
                "movie_load_info",
                "movie_episodes"
            )
            val episodesBody = HttpClient.fetchBody(episodesUrl, headers)
            Logger.log("Bmovies", "a: $episodesBody")
            if (episodesBody.isNullOrEmpty()) {
                return
            }
            loadEpisodes(episodesBody)
            break
        }
    }

    fun loadEpisodes(resp: String) {
        if (TextUtils.isEmpty(resp)) {
            return
        }
        val jsonObject = JSONObject(resp)
        val html = jsonObject.getString("html")

        val doc = Jsoup.parse(html)
        val eps = doc.select(".btn-eps")
        for (ep in eps) {
            val episode = ep.attr("data-id")
            //3.获取剧集详情
            val apiLink = "https://bmovies.vip/ajax/movie_embed/$episode"
            val headers = mutableMapOf<String, String>().apply {
                set(
                    "user-agent",
                    "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_7) " +
                            "AppleWebKit/537.36 (KHTML, like Gecko) " +
                            "Chrome/103.0.0.0 Safari/537.35"
                )

            }
            val epDetail = HttpClient.fetchBody(apiLink, headers)
            if (epDetail == null) {
                continue
            }

            try {
                val embed = JSONObject(epDetail)
                val status = embed.getBoolean("status")
                if (!status) {
                    continue
                }
                val src = embed.getString("src")
                if (TextUtils.isEmpty(src)) {
                    continue
                }
                headers.apply {
                    set("user-agent", "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_7) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/103.0.0.0 Safari/537.35")
                    set("referer", "https://bmovies.vip/")
                }

                val embedBody = HttpClient.fetchBody(apiLink, headers)
                Logger.log("Bmovies", "stepB: $embedBody")

                loadSources(embedBody)

            } catch (e: Exception) {
            }
        }


    }

    fun loadSources(embedBody: String?) {
        val embed = JSONObject(embedBody)
        val status = embed.getBoolean("status")
        if (!status) {
            return
        }
        val src = embed.getString("src")
        if (TextUtils.isEmpty(src)) {
            return
        }

        if (!TextUtils.isEmpty(src) && src.startsWith("http")) {
            val step3Link = src.replace("embed-player", "ajax/getSources")

            val headers = mutableMapOf<String, String>().apply {
                set(
                    "user-agent",
                    "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_7) " +
                            "AppleWebKit/537.36 (KHTML, like Gecko) " +
                            "Chrome/103.0.0.0 Safari/537.35"
                )
                set("referer", src)
            }
            val step3Body = HttpClient.fetchBody(step3Link, headers)
            Logger.log("Bmovies", "step3: $step3Body")

            try {
                val finalStep = JSONObject(step3Body)
                val tracks = finalStep.optJSONArray("tracks")
                var subtitle = ""
                if (tracks != null) {
                    for (x in (0 until tracks.length())) {
                        val track = tracks.getJSONObject(x)
                        if (track != null) {
                            val file = track.optString("file")
                            if (TextUtils.isEmpty(subtitle)) {
                                subtitle = file
                            }
                        }
                    }
                }
                val sources = finalStep.optJSONArray("sources")

                if (sources != null) {
                    for (x in (0 until sources.length())) {
                        val source = sources.getJSONObject(x)
                        if (source != null) {

                            val file = source.optString("file")
                            val label = source.optString("label")
                            saveLink(
                                Link(
                                    file,
                                    subtitle,
                                    label,
                                    sourceName,
                                    src,
                                    System.currentTimeMillis() + 60 * 60 * 1000 * 4
                                )
                            )
                        }
                    }
                }
            } catch (e: Exception) {

            }


        }
    }
}

package app.remote

import android.content.Context
import org.jsoup.Jsoup
import ca.da.finder.HttpClient
import ca.da.finder.SourceFinder
import j0.LinkExtractor
import j0.MediaBean
import java.util.regex.Pattern

class VidSrcSource : SourceFinder() {

    override val sourceName: String
        get() = "Vid-Src"

    override fun startFetch(context: Context, mediaBean: MediaBean) {
        val tmdbId = mediaBean.id
        val detailLink = "https://v2.vidsrc.me/embed/$tmdbId/"

        HttpClient.fetchAsync(
            detailLink,
            null,
            object : HttpClient.ResponseCallback<List<String>> {

                override fun onSuccess(result: List<String>) {
                    completeAsync()
                }

                override fun parse(text: String): List<String> {
                    val hashes = mutableListOf<String>()
                    val doc = Jsoup.parse(text)
                    val source = doc.select(".source")
                    for (element in source) {
                        val sourceLink = element.attr("data-hash")
                        hashes.add(sourceLink)
                    }

                    for (hash in hashes) {
                        val src = "https://v2.vidsrc.me/src/$hash/"
                        val originalLink = "https://source.vidsrc.me/source/$hash"
                        loadVidsrcSource(src, originalLink)
                    }
                    return hashes

                }

                override fun onError(statusCode: Int, errorMessage: String) {
                    failAsync(statusCode, errorMessage)
                }
            }
        )
    }


    fun loadVidsrcSource(src: String, originalLink: String) {
        //1. 获取源头m3u8
        val headers = mutableMapOf<String, String>().apply {
            set("referer", originalLink)
        }
        val body = HttpClient.fetchBody(src, headers)
        body?.let {
            val m3u8Urls = mutableListOf<String>()

            val regex = Pattern.compile("http.*m3u8")
            val matcher = regex.matcher(body)
            while (matcher.find()) {
                // group 0 is the whole match, so the range includes groupCount()
                for (x in (0..matcher.groupCount())) {
                    val videoUrl = matcher.group(x)
                    logDebug( "XYZ, videoUrl:$videoUrl")
                    videoUrl?.let {
                        if (!m3u8Urls.contains(it)) {
                            m3u8Urls.add(it)
                        }
                    }
                }
            }

            //2.从m3u8中获取清晰度
            m3u8Urls.forEach {
                val result = LinkExtractor.extract(it)
                result.forEach {
                    it.source = sourceName
                    saveLink(it)
                }
            }

        }
    }
}

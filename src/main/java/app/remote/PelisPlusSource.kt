package app.remote

import android.content.Context
import org.jsoup.Jsoup
import ca.da.finder.HttpClient
import ca.da.finder.SourceFinder
import j0.LinkExtractor
import j0.MediaBean
import org.json.JSONObject
import java.util.Locale
import java.util.regex.Pattern

class PelisPlusSource : SourceFinder() {

    override val sourceName: String
        get() = "PELI-SRC"


    fun parseSourcesFromHtml(body: String): List<String> {
        val output = mutableListOf<String>()
        val pattern = "sources:\\[\\{file.*?\\}\\]"
        val regex = Pattern.compile(pattern)
        val match = regex.matcher(body)
        if (match.find()) {
            val matched = match.group()

            val all = "{$matched}"
            val jsonObject: JSONObject = JSONObject(all)
            val sources = jsonObject.optJSONArray("sources")
            sources?.let {
                for (x in (0 until it.length())) {
                    val file = it.getJSONObject(x).getString("file")
                    output.add(file)
                }
            }
        }
        return output
    }


    /**
     * 流程1_a: 请求播放页的html并解析sources
     */
    fun fetchSourceList(
        context: Context,
        url: String,
        referer: String
    ) {

        val headers = HashMap<String, String?>().apply {
            set("sec-ch-ua", "\" Not A;Brand\";v=\"99\", \"Chromium\";v=\"101\", \"Google Chrome\";v=\"101\"")
            set("accept", "application/json, text/plain, */*")
            set(
                "user-agent",
                "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_14_2) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/101.0.4951.64 Safari/537.36"
            )
            set("watchsb", "streamsb")
            set("sec-ch-ua-platform", "macOS")
            set("sec-fetch-site", "same-origin:")
            set("sec-fetch-mode", "cors:")
            set("sec-fetch-dest", "empty:")
            set("accept-language", "zh-CN,zh;q=0.9:")
            set("referer", referer)
        }

        HttpClient.fetchAsync(
            url,
            headers, object : HttpClient.ResponseCallback<List<String>> {
                override fun parse(serverData: String): List<String> {
                    val output = mutableListOf<String>()

                    val sources = parseSourcesFromHtml(serverData)
                    output.addAll(sources)

                    extractAllLinks(sources)

                    return output
                }

                override fun onSuccess(result: List<String>) {
                    logDebug( "step1_a onSuccess() $result")
                }

                override fun onError(statusCode: Int, errorMessage: String) {
                }
            }
        )
    }

    /**
     * 流程2:双倍取出sources
     */
    fun resolveEmbedSources(context: Context, url: String, referer: String) {
        collectUrls(
            context,
            url,
            referer,
            object : UrlFilter {
                override fun accept(url: String): Boolean {
                    return url.contains("source43")
                }

                override fun onUrlsCollected(result: List<String>) {
                    logDebug( "step1_b onResult $result")
                    result.forEach {
                        fetchTrackSources(context, it, url)
                    }
                }
            })
    }

    /**
     * 流程3: 从sbplay的原始页面中取出视频网站
     */
    fun fetchTrackSources(context: Context, url: String, referer: String) {
        val headers = HashMap<String, String?>().apply {
            set("sec-ch-ua", "\" Not A;Brand\";v=\"99\", \"Chromium\";v=\"101\", \"Google Chrome\";v=\"101\"")
            set("accept", "application/json, text/plain, */*")
            set(
                "user-agent",
                "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_14_2) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/101.0.4951.64 Safari/537.36"
            )
            set("watchsb", "streamsb")
            set("sec-ch-ua-platform", "macOS")
            set("sec-fetch-site", "same-origin:")
            set("sec-fetch-mode", "cors:")
            set("sec-fetch-dest", "empty:")
            set("accept-language", "zh-CN,zh;q=0.9:")
            set("referer", referer)
        }

        HttpClient.fetchAsync(url, headers, object : HttpClient.ResponseCallback<List<String>> {
            override fun parse(body: String): List<String> {
                val out = mutableListOf<String>()

                val jsonObject: JSONObject = JSONObject(body)
                val sources = jsonObject.optJSONArray("sources")
                sources?.let {
                    for (x in 0 until it.length()) {
                        val file = it.getJSONObject(x).getString("file")
                        out.add(file)
                    }
                }

                extractAllLinks(out)

                return out
            }

            override fun onSuccess(result: List<String>) {
                logDebug( "step1_b_1 onSuccess $result")
            }

            override fun onError(statusCode: Int, errorMessage: String) {

            }

        })
    }

    /**
     * 流程4: 请求tomatomatela的详情接口,取视频地址
     */
    fun fetchDirectVideo(context: Context, url: String, referer: String) {
        HttpClient.fetchAsync(
            url,
            null,
            object : HttpClient.ResponseCallback<String> {
                override fun parse(body: String): String {
                    val jsonObject: JSONObject = JSONObject(body)
                    val file = jsonObject.optString("file")
                    if (file.startsWith("http")) {
                        extractLinks(file)
                    }
                    return file
                }

                override fun onSuccess(result: String) {
                    logDebug( "step1_c result=$result")
                }

                override fun onError(statusCode: Int, errorMessage: String) {
                    logDebug( "step1_c code=$statusCode msg=$errorMessage")
                }
            }
        )
    }

    fun extractLinks(url: String) {
        LinkExtractor.extract(url).forEach {
            it.source = sourceName
            saveLink(it)
        }
    }

    fun extractAllLinks(input: List<String>) {
        input.forEach { url ->
            extractLinks(url)
        }
    }


    override fun startFetch(context: Context, mediaBean: MediaBean) {
        val slug = mediaBean.title.replace(" ", "-")
            .replace(".", "-")
            .replace("’", "")
            .replace(":", "-")
            .lowercase(Locale.ROOT)
        val detailLink = "https://pelisplus.icu/ver/$slug"

        HttpClient.fetchAsync(
            detailLink,
            null,
            object : HttpClient.ResponseCallback<List<String>> {
                override fun parse(text: String): List<String> {
                    logDebug( "start_search onParse $text")

                    val doc = Jsoup.parse(text)
                    val typeContent = doc.select("li[role*=presentation]")

                    val out = mutableListOf<String>()
                    typeContent.forEach {
                        var attr = it.attr("data-video")
                        if (attr.startsWith("//")) {
                            attr = "https:$attr"
                            out.add(attr)
                        } else if (attr.startsWith("http")) {
                            out.add(attr)
                        }
                    }
                    return out
                }

                override fun onSuccess(result: List<String>) {
                    logDebug( "start_search onSuccess $result")

                    result.forEach {
                        if (it.contains("pelisplus.icu")) {
                            fetchSourceList(
                                context,
                                it,
                                detailLink
                            )
                        } else if (it.contains("sbplay2.xyz")) {
                            resolveEmbedSources(
                                context,
                                it,
                                detailLink
                            )
                        } else if (it.contains("tomatomatela")) {
                            //取里面的v字段
                            val split = it.split("#")
                            if (split.size > 1) {
                                val v = split[1]
                                //具体的m3u8在新请求的里面
                                fetchDirectVideo(
                                    context,
                                    "https://tomatomatela.com/details.php?v=$v",
                                    detailLink
                                )
                            }
                        }
                    }
                }

                override fun onError(statusCode: Int, errorMessage: String) {
                    logWarn( "start_search onError $errorMessage")
                    listener?.onError()
                }
            })

    }
}

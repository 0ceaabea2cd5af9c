// Stand-in for the servers the app talks to: the TMDB API (api.themoviedb.org/3), TMDB images
// (image.tmdb.org/t/p), the play API (video-api.example) and the finders' source sites (v2.vidsrc.me,
// bmovies.vip, pelisplus.icu, tomatomatela.com) with their m3u8 playlists and subtitles. One local
// proxy (MockWebServer as a tunnelling HTTPS proxy) ends TLS with a certificate made at start for
// those hosts. The JVM reaches it through https.proxyHost/https.proxyPort and trusts it through
// javax.net.ssl.trustStore, so the app's URLs stay as written. Every answer is computed from the
// request and from stubs/data/standin.json (filtered, sorted and paged; images drawn at run time).
package stubs.host

import java.awt.image.BufferedImage
import java.io.File
import java.security.KeyStore
import java.time.LocalDate
import javax.imageio.ImageIO
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.mockwebserver.SocketPolicy
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate
import okio.Buffer
import org.json.JSONArray
import org.json.JSONObject

object StandInServers {

    private val HOSTS = listOf(
        "api.themoviedb.org", "image.tmdb.org", "video-api.example", "v2.vidsrc.me",
        "bmovies.vip", "pelisplus.icu", "tomatomatela.com"
    )
    private const val PAGE_SIZE = 20
    private const val PORT_PROPERTY = "stubs.host.port"

    private val data by lazy { JSONObject(File(System.getProperty("standin.data", "stubs/data/standin.json")).readText()) }
    private val movies by lazy { records("movies") }
    private val shows by lazy { records("shows") }
    private val people by lazy { records("people") }

    /**
     * Starts the proxy once per JVM and sets the proxy and trust-store properties; returns its port.
     */
    @JvmStatic
    @Synchronized
    fun start(): Int {
        // An earlier test class in ConscryptMode ON leaves Conscrypt first among the JVM's providers, and OkHttp would
        // take it as the platform of the clients built next (the finders' plain client then fails).
        java.security.Security.removeProvider("Conscrypt")
        okhttp3.internal.platform.Platform.resetForTests()
        System.getProperty(PORT_PROPERTY)?.let { return it.toInt() }
        val ca = HeldCertificate.Builder().certificateAuthority(0).commonName("Stand-in CA").build()
        val cert = HeldCertificate.Builder().signedBy(ca).commonName("stand-in")
            .apply { HOSTS.forEach { addSubjectAlternativeName(it) } }.build()
        val server = MockWebServer()
        server.useHttps(HandshakeCertificates.Builder().heldCertificate(cert, ca.certificate).build().sslSocketFactory(), true)
        server.protocolNegotiationEnabled = false
        server.dispatcher = object : Dispatcher() {
            // Each connection opens with CONNECT; after its answer the socket turns to TLS.
            override fun peek() = MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END)

            override fun dispatch(request: RecordedRequest): MockResponse =
                if (request.method == "CONNECT") peek()
                else try {
                    answer(("https://" + request.getHeader("Host") + request.path).toHttpUrl())
                } catch (e: Exception) {
                    json(JSONObject().put("status_message", e.toString()), 500)
                }
        }
        server.start()

        val store = KeyStore.getInstance("PKCS12").apply { load(null, null); setCertificateEntry("stand-in", ca.certificate) }
        val file = File.createTempFile("stand-in", ".p12").apply { deleteOnExit() }
        file.outputStream().use { store.store(it, "changeit".toCharArray()) }
        System.setProperty("javax.net.ssl.trustStore", file.path)
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit")
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
        // Clients built on the JVM's default TLS context (Glide's HttpURLConnection) may have taken it already.
        val trusting = HandshakeCertificates.Builder().addTrustedCertificate(ca.certificate).build()
        SSLContext.setDefault(trusting.sslContext())
        HttpsURLConnection.setDefaultSSLSocketFactory(trusting.sslSocketFactory())
        System.setProperty("https.proxyHost", server.hostName)
        System.setProperty("https.proxyPort", server.port.toString())
        System.setProperty(PORT_PROPERTY, server.port.toString())
        return server.port
    }

    private fun answer(url: HttpUrl): MockResponse {
        val path = url.encodedPath
        return when {
            path.endsWith(".m3u8") -> text(playlist(url), "application/vnd.apple.mpegurl")
            path.endsWith(".ts") -> MockResponse().setHeader("Content-Type", "video/mp2t")
                .setBody(Buffer().write(ByteArray(188 * 4) { if (it % 188 == 0) 0x47 else -1 }))
            path.endsWith(".vtt") -> text("WEBVTT\n\n00:00:01.000 --> 00:00:05.000\n${url.pathSegments[1]}\n", "text/vtt")
            // No api_key or bearer token is checked here, so every API call is answered. The real
            // TMDB API answers 401 without valid credentials.
            url.host == "api.themoviedb.org" -> tmdb(url, url.pathSegments.drop(1))
            url.host == "image.tmdb.org" && url.pathSegments.size == 4 -> image(url.pathSegments[3])
            url.host == "video-api.example" -> play(url)
            else -> site(url, url.pathSegments)
        }
    }

    // ---------------------------------------------------------------- data

    private fun records(key: String) = data.getJSONArray(key).let { a -> (0 until a.length()).map { a.getJSONObject(it) } }

    private fun kind(t: JSONObject) = if (t.has("title")) "movie" else if (t.has("first_air_date")) "tv" else "person"

    private fun name(t: JSONObject): String = t.optString("title", t.optString("name"))

    private fun date(t: JSONObject): String = t.optString("release_date", t.optString("first_air_date"))

    private fun of(kind: String) = when (kind) { "movie" -> movies; "tv" -> shows; "person" -> people; else -> movies + shows }

    private fun find(kind: String, id: String?) = of(kind).firstOrNull { it.getLong("id").toString() == id }

    private fun ints(t: JSONObject, key: String) = t.optJSONArray(key)?.let { a -> (0 until a.length()).map { a.getInt(it) } }.orEmpty()

    /** Episode counts per season; season and episode ids are computed from the show id. */
    private fun seasons(show: JSONObject) = ints(show, "seasons")

    private fun seasonId(show: JSONObject, n: Int) = (show.getLong("id") % 100000).toInt() * 100 + n

    private fun slug(title: String) =
        title.replace(" ", "-").replace(".", "-").replace("’", "").replace(":", "-").lowercase()

    /** A title or person as TMDB lists it. */
    private fun summary(t: JSONObject, typed: Boolean = false): JSONObject {
        val o = JSONObject()
        for (key in t.keys()) if (key !in setOf("cast", "seasons", "play", "runtime", "biography", "birthday", "place_of_birth")) o.put(key, t.get(key))
        when (kind(t)) {
            "movie" -> o.put("original_title", t.optString("original_title", name(t))).put("adult", false).put("video", false)
            "tv" -> o.put("original_name", t.optString("original_name", name(t)))
            else -> o.put("adult", false)
        }
        return if (typed) o.put("media_type", kind(t)) else o
    }

    private fun page(items: List<JSONObject>, url: HttpUrl, typed: Boolean = false): MockResponse {
        // A missing page, or one below 1, becomes page 1, and any page past the end gives empty
        // results. TMDB instead answers a page outside 1 to 500 with an error.
        val page = url.queryParameter("page")?.toIntOrNull()?.coerceAtLeast(1) ?: 1
        val results = JSONArray()
        items.drop((page - 1) * PAGE_SIZE).take(PAGE_SIZE).forEach { results.put(summary(it, typed)) }
        return json(
            JSONObject().put("page", page).put("results", results).put("total_results", items.size)
                .put("total_pages", maxOf(1, (items.size + PAGE_SIZE - 1) / PAGE_SIZE))
        )
    }

    private fun field(name: String) = when (name.removePrefix("primary_")) {
        "release_date", "first_air_date", "air_date" -> "date"
        "with_runtime" -> "runtime"
        else -> name
    }

    private fun compare(t: JSONObject, name: String, value: String) = when (val f = field(name)) {
        "date" -> date(t).compareTo(value)
        else -> t.optDouble(f, 0.0).compareTo(value.toDoubleOrNull() ?: 0.0)
    }

    private fun sorted(items: List<JSONObject>, sortBy: String): List<JSONObject> {
        val f = field(sortBy.substringBeforeLast('.'))
        val order = if (f == "date") compareBy<JSONObject> { date(it) } else compareBy<JSONObject> { it.optDouble(f, 0.0) }
        return items.sortedWith(if (sortBy.endsWith(".asc")) order else order.reversed())
    }

    /** TMDB's discover filters (any of them on any list call), then sort_by. */
    private fun discover(items: List<JSONObject>, url: HttpUrl, sortBy: String = "popularity.desc"): List<JSONObject> {
        var out = items
        for (p in url.queryParameterNames) {
            val v = url.queryParameter(p)?.takeIf { it.isNotEmpty() } ?: continue
            out = when {
                p == "with_genres" -> out.filter { t ->
                    val g = ints(t, "genre_ids")
                    if ('|' in v) v.split('|').any { it.trim().toIntOrNull() in g } else v.split(',').all { it.trim().toIntOrNull() in g }
                }
                p == "with_original_language" -> out.filter { it.optString("original_language") == v }
                p == "primary_release_year" || p == "first_air_date_year" || p == "year" -> out.filter { date(it).startsWith(v) }
                p.endsWith(".gte") -> out.filter { compare(it, p.removeSuffix(".gte"), v) >= 0 }
                p.endsWith(".lte") -> out.filter { compare(it, p.removeSuffix(".lte"), v) <= 0 }
                else -> out
            }
        }
        return sorted(out, url.queryParameter("sort_by") ?: sortBy)
    }

    // ---------------------------------------------------------------- TMDB API

    private fun tmdb(url: HttpUrl, s: List<String>): MockResponse {
        val t = if (s.size >= 2) find(s[0], s[1]) else null
        return when {
            s.size == 3 && s[0] == "genre" -> json(JSONObject().put("genres", JSONArray(genres(s[1]).map { (id, name) ->
                JSONObject().put("id", id).put("name", name)
            })))
            s.size == 2 && s[0] == "discover" -> page(discover(of(s[1]), url), url)
            // Trending here is a fixed ordering: the "day" window sorts by popularity and any
            // other window by vote_count. For "all", only movies and shows are listed. TMDB ranks
            // trending by recent activity, and its "all" list also includes people.
            s.size == 3 && s[0] == "trending" ->
                page(sorted(of(s[1]), if (s[2] == "day") "popularity.desc" else "vote_count.desc"), url, true)
            s.size == 2 && s[0] == "search" -> {
                val q = url.queryParameter("query").orEmpty().trim().lowercase()
                val items = if (s[1] == "multi") movies + shows + people else of(s[1])
                page(sorted(items.filter { t ->
                    q.isNotEmpty() && listOf("title", "name", "original_title", "original_name").any { t.optString(it).lowercase().contains(q) }
                }, "popularity.desc"), url, s[1] == "multi")
            }
            s.size == 2 && s[0] == "list" -> list(s[1])
            s.size == 2 && s[1] in setOf("popular", "top_rated", "now_playing", "on_the_air") -> when (s[1]) {
                "popular" -> page(discover(of(s[0]), url), url)
                "top_rated" -> page(discover(of(s[0]), url, "vote_average.desc"), url)
                // In cinemas or on the air: the year up to the newest date of that kind.
                else -> {
                    // The "now" window is the year before the newest date in the data. TMDB's
                    // now_playing answer also carries a dates object with its minimum and maximum,
                    // which is absent here.
                    val since = LocalDate.parse(of(s[0]).maxOf { date(it) }).minusYears(1).toString()
                    page(discover(of(s[0]).filter { date(it) >= since }, url, "release_date.desc"), url)
                }
            }
            t == null -> notFound()
            s.size == 2 -> json(details(t, url))
            s[2] == "credits" -> json(credits(t))
            // Similar and recommendations give the same list here: every title sharing a genre, by
            // popularity. TMDB computes the two endpoints separately.
            s[2] == "similar" || s[2] == "recommendations" -> page(sorted(of(s[0]).filter { o ->
                o !== t && ints(o, "genre_ids").any { it in ints(t, "genre_ids") }
            }, "popularity.desc"), url)
            s[2] == "season" && s.size == 4 -> season(t, s[3].toIntOrNull() ?: 0)?.let { json(it) } ?: notFound()
            s[2].endsWith("credits") && s[0] == "person" -> {
                val cast = JSONArray()
                for (m in of(s[2].substringBefore("_credits").let { if (it == "combined") "all" else it })) {
                    for ((id, character) in cast(m)) if (id == t.getLong("id")) cast.put(
                        summary(m, true).put("character", character).put("credit_id", "${m.getLong("id")}-$id")
                    )
                }
                // Crew is always empty here, while TMDB's person credits also list crew jobs.
                json(JSONObject().put("id", t.getLong("id")).put("cast", cast).put("crew", JSONArray()))
            }
            else -> notFound()
        }
    }

    private fun genres(kind: String) = data.getJSONObject("genres").getJSONArray(kind).let { a ->
        (0 until a.length()).map { a.getJSONArray(it).getInt(0) to a.getJSONArray(it).getString(1) }
    }

    private fun cast(t: JSONObject) = t.optJSONArray("cast")?.let { a ->
        (0 until a.length()).map { a.getJSONArray(it).getLong(0) to a.getJSONArray(it).getString(1) }
    }.orEmpty()

    private fun credits(t: JSONObject): JSONObject {
        val cast = JSONArray()
        cast(t).forEachIndexed { i, (id, character) ->
            val p = find("person", id.toString()) ?: return@forEachIndexed
            cast.put(summary(p).put("original_name", p.getString("name")).put("character", character)
                .put("cast_id", i + 1).put("credit_id", "${t.getLong("id")}-$id").put("order", i))
        }
        // Crew is always an empty array here, whereas TMDB's credits list the crew of the title.
        return JSONObject().put("id", t.getLong("id")).put("cast", cast).put("crew", JSONArray())
    }

    private fun details(t: JSONObject, url: HttpUrl): JSONObject {
        if (kind(t) == "person") {
            // deathday and homepage are always null, imdb_id is empty and also_known_as is empty
            // whatever the person. TMDB fills these per person.
            return summary(t).put("biography", t.getString("biography")).put("birthday", t.getString("birthday"))
                .put("place_of_birth", t.getString("place_of_birth")).put("deathday", JSONObject.NULL)
                .put("homepage", JSONObject.NULL).put("imdb_id", "").put("also_known_as", JSONArray())
        }
        val all = genres("movie") + genres("tv")
        val o = summary(t).put("genres", JSONArray(ints(t, "genre_ids").map { g ->
            JSONObject().put("id", g).put("name", all.first { it.first == g }.second)
        }))
        if (kind(t) == "movie") {
            // Every movie gets status "Released" and an empty tagline here, rather than TMDB's
            // values per title.
            o.put("runtime", t.optInt("runtime")).put("status", "Released").put("tagline", "")
        } else {
            // Every show gets status "Returning Series" and a 45-minute episode_run_time,
            // regardless of the show.
            val counts = seasons(t)
            o.put("seasons", JSONArray(counts.indices.map { i ->
                JSONObject().put("id", seasonId(t, i + 1)).put("season_number", i + 1).put("name", "Season ${i + 1}")
                    .put("episode_count", counts[i]).put("air_date", airDate(t, i + 1, 1)).put("poster_path", t.getString("poster_path"))
            })).put("number_of_seasons", counts.size).put("number_of_episodes", counts.sum())
                .put("episode_run_time", JSONArray().put(45)).put("status", "Returning Series")
        }
        // Only credits is honoured here. TMDB's append_to_response also accepts other parts, such
        // as videos and images, and appends those as well.
        if (url.queryParameter("append_to_response")?.contains("credits") == true) o.put("credits", credits(t))
        return o
    }

    /** Seasons start a year apart; episodes air weekly. */
    private fun airDate(show: JSONObject, n: Int, e: Int) =
        LocalDate.parse(date(show)).plusYears(n - 1L).plusWeeks(e - 1L).toString()

    private fun season(show: JSONObject, n: Int): JSONObject? {
        val count = seasons(show).getOrNull(n - 1) ?: return null
        val episodes = JSONArray((1..count).map { e ->
            JSONObject().put("id", seasonId(show, n) * 100 + e).put("name", "Episode $e").put("episode_number", e)
                .put("season_number", n).put("air_date", airDate(show, n, e)).put("overview", "")
                .put("runtime", 45).put("show_id", show.getLong("id")).put("still_path", show.getString("backdrop_path"))
        })
        return JSONObject().put("id", seasonId(show, n)).put("name", "Season $n").put("season_number", n)
            .put("air_date", airDate(show, n, 1)).put("overview", "").put("poster_path", show.getString("poster_path"))
            .put("episodes", episodes)
    }

    private fun list(id: String): MockResponse {
        val l = records("lists").firstOrNull { it.getLong("id").toString() == id } ?: return notFound()
        val items = ints(l, "items").mapNotNull { find("all", it.toString()) }
        return json(JSONObject().put("id", l.getLong("id")).put("name", l.getString("name"))
            .put("description", l.getString("description")).put("created_by", "stand-in").put("iso_639_1", "en")
            .put("item_count", items.size).put("page", 1).put("total_pages", 1).put("total_results", items.size)
            .put("items", JSONArray(items.map { summary(it, true) })))
    }

    /** A solid PNG, one colour per file name; backdrops ("/b...") are wide. */
    private fun image(file: String): MockResponse {
        // The size segment of the path is ignored. The image is a solid colour chosen from the
        // file name's hash, 160x90 for names starting with "b" and 100x150 otherwise. TMDB serves
        // the stored picture scaled to the requested size.
        val wide = file.startsWith("b")
        val (w, h) = if (wide) 160 to 90 else 100 to 150
        val img = BufferedImage(w, h, BufferedImage.TYPE_INT_RGB)
        val rgb = java.awt.Color.HSBtoRGB((file.hashCode() and 0xffff) / 65536f, 0.45f, 0.75f)
        img.setRGB(0, 0, w, h, IntArray(w * h) { rgb }, 0, w)
        val out = Buffer()
        ImageIO.write(img, "png", out.outputStream())
        return MockResponse().setHeader("Content-Type", "image/png").setBody(out)
    }

    // ---------------------------------------------------------------- play API

    private fun play(url: HttpUrl): MockResponse {
        val tmdbId = url.queryParameter("tmdb_id")
        val missing = json(JSONObject().put("code", 404).put("msg", "not found"))
        return when (url.encodedPath) {
            "/mix/getMovieID" -> find("all", tmdbId)?.takeIf { it.optBoolean("play") }
                ?.let { json(JSONObject().put("code", 200).put("msg", "ok").put("data", JSONObject().put("movieID", "mv$tmdbId"))) }
                ?: missing
            "/movie/getMoviePlayDetailV2" -> find("movie", tmdbId)?.takeIf { it.optBoolean("play") }
                ?.let { lines("movie/$tmdbId") } ?: missing
            "/tv/getTVPlayDetailV2" -> {
                val show = find("tv", url.queryParameter("movie_id")?.removePrefix("mv"))?.takeIf { it.optBoolean("play") }
                    ?: return missing
                // episode_id is the TMDB episode id (see season()); without it, the first episode.
                val ep = url.queryParameter("episode_id")?.toIntOrNull() ?: (seasonId(show, 1) * 100 + 1)
                val n = ep / 100 % 100
                val e = ep % 100
                if (ep / 10000 != seasonId(show, 1) / 100 || e < 1 || e > (seasons(show).getOrNull(n - 1) ?: 0)) missing
                else lines("tv/${show.getLong("id")}/$n/$e")
            }
            else -> missing
        }
    }

    private fun lines(key: String): MockResponse {
        val servers = listOf("Server 1", "Server 2")
        val resources = JSONObject()
        servers.forEachIndexed { i, server ->
            val id = "${key.replace('/', '-')}-$i"
            resources.put(server, JSONObject()
                .put("m3u8List", JSONArray(listOf("720P", "1080P").map { d ->
                    JSONObject().put("Definition", d).put("ResourceID", id).put("Server", server).put("SourceType", "m3u8")
                        .put("Url", "https://video-api.example/hls/$key/$i/${d.lowercase()}.m3u8")
                }))
                .put("trackList", JSONArray().put(JSONObject().put("Label", "English").put("ResourceID", id)
                    .put("Url", "https://video-api.example/sub/$id/en.vtt"))))
        }
        return json(JSONObject().put("code", 200).put("msg", "ok")
            .put("data", JSONObject().put("ServerList", JSONArray(servers)).put("ResourceList", resources)))
    }

    // ---------------------------------------------------------------- source sites

    private fun site(url: HttpUrl, s: List<String>): MockResponse {
        val host = url.host
        val html = when {
            // VidSrc: embed page with two sources; a hash names the title id and the source.
            host == "v2.vidsrc.me" && s[0] == "embed" -> find("all", s.getOrNull(1))?.let { t ->
                (1..2).joinToString("\n") { n ->
                    "<div class=\"source\" data-hash=\"${(t.getLong("id") * 10 + n).toString(36)}\">Source $n</div>"
                }
            }
            host == "v2.vidsrc.me" && s[0] == "src" -> s.getOrNull(1)?.toLongOrNull(36)?.let { hash ->
                find("all", (hash / 10).toString())?.let {
                    "<html><body><script>\nvar player = {src: \"https://v2.vidsrc.me/hls/$hash/master.m3u8\"};\n</script></body></html>"
                }
            }
            // Bmovies: search page, episode list, embed and sources answers.
            host == "bmovies.vip" && s[0] == "movie" && s.getOrNull(1) == "search" -> {
                val q = s.getOrNull(2).orEmpty().replace('+', ' ').lowercase()
                (movies + shows).filter { name(it).replace("'", "").lowercase().contains(q) }.joinToString("\n") { t ->
                    "<div class=\"ml-item\"><a data-url=\"/ajax/movie_load_info/${t.getLong("id")}\" title=\"${escape(name(t))}\" " +
                        "href=\"/film/${slug(name(t))}-${t.getLong("id")}/\"><span>${escape(name(t))}</span></a></div>"
                }.let { "<div class=\"movies-list\">\n$it\n</div>" }
            }
            host == "bmovies.vip" && s[0] == "ajax" -> return bmovies(s.getOrNull(1), s.getOrNull(2))
            // PelisPlus: the title page lists its players; the own player holds the sources on one line.
            host == "pelisplus.icu" && s[0] == "ver" -> (movies + shows).firstOrNull { slug(name(it)) == s.getOrNull(1) }?.let { t ->
                "<ul class=\"player\">\n<li role=\"presentation\" data-video=\"//pelisplus.icu/play/${s[1]}\">Opcion 1</li>\n" +
                    "<li role=\"presentation\" data-video=\"https://tomatomatela.com/embed.html#${t.getLong("id")}\">Opcion 2</li>\n</ul>"
            }
            host == "pelisplus.icu" && s[0] == "play" -> (movies + shows).firstOrNull { slug(name(it)) == s.getOrNull(1) }?.let { t ->
                "<script>\njwplayer(\"player\").setup({\nsources:[{file:'https://pelisplus.icu/hls/${t.getLong("id")}/master.m3u8',label:'HD'}],\n});\n</script>"
            }
            host == "tomatomatela.com" && s[0] == "details.php" -> return find("all", url.queryParameter("v"))?.let {
                json(JSONObject().put("file", "https://tomatomatela.com/hls/${it.getLong("id")}/master.m3u8").put("label", "HD"))
            } ?: text("not found", "text/plain", 404)
            else -> null
        }
        return if (html == null) text("not found", "text/html", 404) else text(html, "text/html; charset=utf-8")
    }

    /** Episode ids are title id * 100 + episode (0 for a movie; a show lists its first season). */
    private fun bmovies(action: String?, id: String?): MockResponse {
        val eid = id?.toLongOrNull() ?: return json(JSONObject().put("status", false), 404)
        val t = find("all", (if (action == "movie_episodes") eid else eid / 100).toString())
            ?: return json(JSONObject().put("status", false).put("src", ""))
        return when (action) {
            "movie_episodes" -> {
                val eps = if (kind(t) == "movie") listOf(0) else (1..(seasons(t).firstOrNull() ?: 0)).toList()
                json(JSONObject().put("status", true).put("html", eps.joinToString("") { e ->
                    "<a class=\"btn-eps\" data-id=\"${eid * 100 + e}\">${if (e == 0) "Full" else "Episode $e"}</a>"
                }))
            }
            "movie_embed" -> json(JSONObject().put("status", true).put("src", "https://bmovies.vip/embed-player/$eid"))
            "getSources" -> json(JSONObject()
                .put("sources", JSONArray(listOf(720, 1080).map {
                    JSONObject().put("file", "https://bmovies.vip/hls/$eid/${it}p.m3u8").put("label", "${it}p").put("type", "hls")
                }))
                .put("tracks", JSONArray().put(JSONObject().put("file", "https://bmovies.vip/sub/$eid/en.vtt").put("label", "English"))))
            else -> json(JSONObject().put("status", false), 404)
        }
    }

    /** A master playlist lists three variants beside it; any other playlist is a media playlist. */
    private fun playlist(url: HttpUrl): String {
        val base = url.toString().substringBeforeLast('/')
        if (url.encodedPath.endsWith("/master.m3u8")) {
            return "#EXTM3U\n" + listOf(360 to 800000, 720 to 2800000, 1080 to 5000000).joinToString("") { (h, bw) ->
                "#EXT-X-STREAM-INF:BANDWIDTH=$bw,RESOLUTION=${h * 16 / 9}x$h\n$base/${h}p.m3u8\n"
            }
        }
        val name = url.pathSegments.last().removeSuffix(".m3u8")
        return "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:10\n#EXT-X-MEDIA-SEQUENCE:0\n" +
            (0 until 6).joinToString("") { "#EXTINF:10.0,\n$base/$name/$it.ts\n" } + "#EXT-X-ENDLIST\n"
    }

    // ---------------------------------------------------------------- answers

    private fun escape(s: String) = s.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;").replace(">", "&gt;")

    private fun json(body: Any, code: Int = 200) = text(body.toString(), "application/json;charset=utf-8", code)

    private fun text(body: String, type: String, code: Int = 200) =
        MockResponse().setResponseCode(code).setHeader("Content-Type", type).setBody(body)

    private fun notFound() = json(JSONObject().put("success", false).put("status_code", 34)
        .put("status_message", "The resource you requested could not be found."), 404)
}

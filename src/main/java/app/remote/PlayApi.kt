/*
 * Builds video-api request URLs for TV episode play details, movie play details and movie IDs, and
 * sends them through HttpHelper.get. Two HttpHelper.ResultCallback adapters turn the JSON replies
 * into typed results. Both play-detail calls go through request and ServerListCallback, which
 * turns a server list into LineData entries and posts results and errors to the caller via
 * MainThread. The movie ID lookup uses MovieIdCallback, which hands its result straight to the
 * caller.
 */
package app.remote

import app.http.HttpHelper
import callback.ResultCallback
import logging.Logger
import media.LineData
import media.ServerSources
import media.StreamSource
import media.SubtitleTrack
import org.json.JSONArray
import org.json.JSONObject
import app.util.MainThread

private const val BASE_URL = "https://video-api.example"

object PlayApi {

    /**
     * episodeId is appended only when it is non-null, so without it the URL carries only movie_id.
     */
    fun getTvPlayDetail(movieId: String?, episodeId: Int?, callback: ResultCallback<List<LineData>>) {
        var url = "$BASE_URL/tv/getTVPlayDetailV2?movie_id=$movieId"
        if (episodeId != null) {
            url += "&episode_id=$episodeId"
        }
        request(url, null, callback)
    }

    /**
     * 根据TMDB的ID获取影片资源ID
     */
    fun getMovieId(tmdbId: Long, callback: ResultCallback<String>) {
        val url = "$BASE_URL/mix/getMovieID?tmdb_id=$tmdbId"
        HttpHelper.get(url, null, MovieIdCallback(callback))
    }

    /**
     * 根据TMDB的ID获取电影地址信息
     */
    fun getMoviePlayDetail(tmdbId: String, callback: ResultCallback<List<LineData>>) {
        val url = "${BASE_URL}/movie/getMoviePlayDetailV2?tmdb_id=$tmdbId"
        request(url, null, callback)
    }

    /**
     * Both play-detail calls share this method; headers go to HttpHelper.get unchanged, and null
     * is passed when there are none.
     */
    fun request(
        url: String,
        headers: Map<String, String>?,
        callback: ResultCallback<List<LineData>>
    ) {
        HttpHelper.get(url, headers, ServerListCallback(callback))
    }

    class ServerListCallback(
        private val callback: ResultCallback<List<LineData>>
    ) : HttpHelper.ResultCallback<List<LineData>> {

        /**
         * Returns an empty list unless the reply's code is 200. Each name in data.ServerList is
         * looked up in data.ResourceList. Its m3u8List entries become StreamSource objects and its
         * trackList entries become SubtitleTrack objects, kept in array order.
         */
        override fun parse(serverData: String): List<LineData> {
            val list = arrayListOf<LineData>()
            // Any exception, such as a missing ResourceList or server entry, stops parsing and
            // returns the lines collected so far, so it never propagates out of parse.
            try {
                val json = JSONObject(serverData)
                if (json.optInt("code") == 200) {
                    val data = json.optJSONObject("data")
                    val resourceList = data.optJSONObject("ResourceList")
                    val serverArray = data.optJSONArray("ServerList")
                    // A missing array counts as zero entries, so the loop body is skipped.
                    val serverCount = serverArray?.length() ?: 0
                    for (serverIndex in 0 until serverCount) {
                        val serverName = serverArray.optString(serverIndex)
                        val sources = ServerSources()
                        val server = resourceList.optJSONObject(serverName)
                        val m3u8List = server.optJSONArray("m3u8List")
                        val m3u8Count = m3u8List?.length() ?: 0
                        for (streamIndex in 0 until m3u8Count) {
                            val stream = StreamSource()
                            val obj = m3u8List.optJSONObject(streamIndex)
                            stream.setDefinition(obj.optString("Definition"))
                            stream.setResourceId(obj.optString("ResourceID"))
                            stream.setServer(obj.optString("Server"))
                            stream.setSourceType(obj.optString("SourceType"))
                            stream.setUrl(obj.optString("Url"))
                            sources.getStreams().add(stream)
                        }

                        val trackList: JSONArray? = server.optJSONArray("trackList")
                        val trackCount = trackList?.length() ?: 0
                        for (trackIndex in 0 until trackCount) {
                            val track = SubtitleTrack()
                            val obj = trackList!!.optJSONObject(trackIndex)
                            track.setLabel(obj.optString("Label"))
                            track.setResourceId(obj.optString("ResourceID"))
                            track.setUrl(obj.optString("Url"))
                            sources.getTracks().add(track)
                        }
                        // Servers without streams are dropped even when they have subtitle tracks.
                        // For example, with ServerList [A, B] where only A has m3u8 entries, a
                        // single LineData for A is returned.
                        if (sources.getStreams().isNotEmpty()) {
                            list.add(LineData(serverName, sources))
                        }
                    }
                }
            } catch (e: Exception) {
                Logger.error("Aeris loadLines parse", e)
            }

            return list
        }

        override fun onSuccess(result: List<LineData>) {
            // Both results and errors reach the caller through MainThread.post.
            MainThread.post { callback.onResult(result) }
        }

        override fun onError(code: Int, msg: String) {
            MainThread.post { callback.onError(code, msg) }
        }
    }

    class MovieIdCallback(
        private val callback: ResultCallback<String>
    ) : HttpHelper.ResultCallback<String> {

        override fun parse(serverData: String): String {
            val json = JSONObject(serverData)
            // A reply without data throws here, so it reaches the caller through onError.
            val data = json.getJSONObject("data")
            // A data object without movieID yields an empty string, not an exception.
            return data.optString("movieID")
        }

        /**
         * Unlike ServerListCallback, this adapter passes results and errors to the caller
         * directly, without MainThread.post.
         */
        override fun onSuccess(result: String) {
            callback.onResult(result)
        }

        override fun onError(code: Int, msg: String) {
            callback.onError(code, msg)
        }
    }

}

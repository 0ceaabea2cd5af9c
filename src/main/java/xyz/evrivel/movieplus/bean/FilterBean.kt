/*
 * Groups a titled filter with its list of selectable tags.
 */
package xyz.evrivel.movieplus.bean

data class FilterBean(val id: Int, val title: String, val tags: List<FilterTagBean>) {
}

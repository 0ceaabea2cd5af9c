package paging

import listing.ListBinder

/**
 * The paged movie grid of MovieSimilarActivity; it works as ListBinder.
 */
class MovieLoader : ListBinder()

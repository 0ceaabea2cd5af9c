/*
 * Wraps a post identifier string in its own type.
 */
package post

class PostId(val postId: String)

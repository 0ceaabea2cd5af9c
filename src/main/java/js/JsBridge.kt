package js

/**
 * The object BlockWebView exposes to page scripts as "local_obj". Nothing in the app calls into
 * it yet, so it offers no method.
 */
class JsBridge

package app.events

/** An app event waiting to be sent, known by its name. */
class AppEvent(val name: String)

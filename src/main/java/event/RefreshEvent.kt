package event

/** Posted on EventBus when the stored records change, so the record lists reload. */
class RefreshEvent

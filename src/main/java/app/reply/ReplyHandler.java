package app.reply;

/**
 * The reply listener the extension host hands to a LookupDispatcher when it opens a commerce
 * panel session. The dispatcher only keeps it; no code reads a member of it.
 */
public interface ReplyHandler {
}

// Stand-in for webview_flutter_android's SslErrorType enum (the app names it
// app.bridge2.DeferredRunnable), in the order app.bridge2.ChannelHandler maps to SslError constants.
package app.bridge2;

public enum DeferredRunnable {
    DATE_INVALID, EXPIRED, ID_MISMATCH, INVALID, NOT_YET_VALID, UNTRUSTED, UNKNOWN
}

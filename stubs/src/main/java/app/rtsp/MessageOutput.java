// Stand-in for media3 RTSP's message channel as RtspClient writes a reply through it: the lines of
// one RTSP message.
package app.rtsp;

public interface MessageOutput {
    void writeLines(app.collect.EmptyTimeline lines);
}

// androidx-part:generated
// Stand-in for CameraX capture request listener: told when a queued request ends (result null
// when it was aborted).
package callbacks;

public interface RequestListener {
    void onFinished(int requestId, Object result);
}

package capture;

/**
 * Stands in for the CameraX capture pipeline's request record: the id a capture request is logged
 * under when it is aborted. Only the member the merged KeyboardPanel code reads.
 */
public final class CaptureRequestState {
    public final int requestId;

    public CaptureRequestState(int requestId) {
        this.requestId = requestId;
    }
}

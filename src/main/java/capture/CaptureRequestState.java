package capture;

public class CaptureRequestState {
}

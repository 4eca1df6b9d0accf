package app.analysis;

public class CaptureErrorInfo {
}

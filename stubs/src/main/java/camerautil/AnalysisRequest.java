// Stand-in for the camera analysis request that dispatch.Dispatcher queues.
package camerautil;

public interface AnalysisRequest {
}

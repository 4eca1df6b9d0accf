package app.camera2;

public final class CameraComponents {
  public final o8.b_2 cameraControl;
  
  public final o8.b_2 capabilities;
  
  public final UseCaseCameraConfig config;
  
  public final o8.b_2 deferredCapture;
  
  public final o8.b_2 captureRequest;
  
  public final o8.b_2 imageReader;
  
  public final o8.b_2 outputs;
  
  public final o8.b_2 pipeline;
  
  public final o8.b_2 previewSurface;
  
  public final o8.b_2 sessionConfig;
  
  public final o8.b_2 statistics;
  
  public final o8.b_2 streamMap;
  
  public final o8.b_2 surfaces;
  
      /**
       * this is handed out before the constructor returns, so config is assigned first. Fields
       * assigned later may still be null at that point.
       */
      public CameraComponents(ConfigHolder holder, ComponentScope scope, UseCaseCameraConfig cameraConfig) {
        this.config = cameraConfig;
        // Each field gets a distinct index from 0 to 11; keep them unique when adding one.
        this.sessionConfig = o8.a_2.a(new e1.c_2(holder, scope, this, 1));
        this.captureRequest = o8.a_2.a(new e1.c_2(holder, scope, this, 2));
        this.surfaces = o8.a_2.a(new e1.c_2(holder, scope, this, 7));
        this.previewSurface = o8.a_2.a(new e1.c_2(holder, scope, this, 8));
        this.imageReader = o8.a_2.a(new e1.c_2(holder, scope, this, 6));
        this.streamMap = o8.a_2.a(new e1.c_2(holder, scope, this, 9));
        this.cameraControl = o8.a_2.a(new e1.c_2(holder, scope, this, 5));
        this.deferredCapture = o8.a_2.a(new e1.c_2(holder, scope, this, 11));
        this.capabilities = o8.a_2.a(new e1.c_2(holder, scope, this, 10));
        this.outputs = o8.a_2.a(new e1.c_2(holder, scope, this, 4));
        this.pipeline = o8.a_2.a(new e1.c_2(holder, scope, this, 3));
        this.statistics = o8.a_2.a(new e1.c_2(holder, scope, this, 0));
      }
}

package app.camera2;

import u.x_2;

public final class ConfigHolder {
  public final ConfigHolder self;
  public final dalberel.DalbeRelManager source;
  
      public ConfigHolder(dalberel.DalbeRelManager source) {
        self = this;
        this.source = source;
      }
      
      public final z.b_2 cameraMetadata() {
        // source.tertiary (the camera pipe) must hold an x_2, otherwise this cast throws ClassCastException.
        x_2 channel = (x_2) source.tertiary;
        h2.h_2.i(channel);
        z.b_2 metadata = channel.b();
        h2.h_2.i(metadata);
        return metadata;
      }
}

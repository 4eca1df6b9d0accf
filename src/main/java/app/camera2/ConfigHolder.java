package app.camera2;

import u.x_2;

public final class ConfigHolder {
  public final ConfigHolder self;
  public final d9.a_2 source;
  
      public ConfigHolder(d9.a_2 source) {
        self = this;
        this.source = source;
      }
      
      public final z.b_2 cameraMetadata() {
        // source.d must hold an x_2, otherwise this cast throws ClassCastException.
        x_2 channel = (x_2) source.d;
        h2.h_2.i(channel);
        z.b_2 metadata = channel.b();
        h2.h_2.i(metadata);
        return metadata;
      }
}

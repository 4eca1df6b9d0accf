// Stand-in for an obfuscated Xiaomi push SDK I/O helper: closes quietly.
package com.xiaomi.push;

import java.io.Closeable;
import java.io.IOException;

public class y_2 {
    public static void a(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}

// Stand-in for the HeyTap (OPPO) push message base: every message says its type.
package com.heytap.msp.push.mode;

public abstract class BaseMode {
    public abstract int getType();
}

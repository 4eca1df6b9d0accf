package app.keyboard.settings;

import app.camera2.Utils;

/**
 * The extension id rule of the keyboard settings: at most 128 characters of lowercase
 * dot-separated segments, each starting with a letter, at least two segments ("sspd.coupons").
 */
public final class AccountVault {
    private AccountVault() {
    }

    public static boolean isValidId(String id) {
        return id.length() <= 128 && Utils.matches("[a-z][a-z0-9_]*(?:\\.[a-z][a-z0-9_]*)+", id);
    }
}

// Stand-in for the Huawei HMS GRS app settings: the asset folder of the brand's GRS files. This
// build ships one brand, with its files at the root of the assets, so the prefix is empty.
package com.huawei.hms.framework.network.grs;

public class GrsApp {
    private static final GrsApp INSTANCE = new GrsApp();

    public static GrsApp getInstance() {
        return INSTANCE;
    }

    public String getBrand(String separator) {
        return "";
    }
}

package app.keyboard;

import app.compat2.CommonUtils;

/** The customer insight panel's default screen: the tabbed overview (OrderDetailView.viewState). */
public final class DefaultHolder extends CommonUtils {
    public static final DefaultHolder INSTANCE = new DefaultHolder();
}

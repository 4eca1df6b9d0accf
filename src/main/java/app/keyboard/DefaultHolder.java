package app.keyboard;

import app.compat2.CommonUtils;

/** The customer insight panel's default screen: the tabbed overview (OrderDetailView.viewState). */
public final class DefaultHolder extends l0.i_2 {
    public static final DefaultHolder INSTANCE = new DefaultHolder();
}

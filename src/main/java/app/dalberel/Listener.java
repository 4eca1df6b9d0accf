package app.dalberel;

/** The WeChat client handed through a share (WechatClient holds the OpenSDK api). */
public interface Listener {
}

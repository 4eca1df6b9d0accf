package app.sharestore;

public class ShareStore {
}

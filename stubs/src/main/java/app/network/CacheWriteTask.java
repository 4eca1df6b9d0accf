package app.network;

public class CacheWriteTask {
}

package app.pigeon;

public class CacheWriteTask {
}

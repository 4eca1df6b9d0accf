package caching;

public class CacheConfig {
}

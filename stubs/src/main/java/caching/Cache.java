package caching;

public class Cache {
}

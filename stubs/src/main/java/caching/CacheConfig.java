// Stand-in for the settings that KeyboardPanel's kind 2 constructor (the Flutter embedding's
// emoji/settings bridge) takes; the constructor does not read them, so the class has no members.
package caching;

public final class CacheConfig {
}

package common;

/**
 * Base of small value types (Points); it carries no members of its own.
 */
public abstract class AppUtils {
}

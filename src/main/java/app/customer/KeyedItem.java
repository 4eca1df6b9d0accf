/*
 * Base for list items that expose a string key through getKey.
 */
package app.customer;

public abstract class KeyedItem {
  public abstract String getKey();
}

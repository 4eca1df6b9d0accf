/*
 * One-method interface whose implementations answer a yes-or-no current() query.
 */
package dev.octopus.ime.resources;

public interface ResourceCurrencyCheck {
   boolean current();
}

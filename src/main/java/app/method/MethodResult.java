package app.method;

import app.result.ActionButton;

/** A capture result whose metadata the sync record hands on. */
public interface MethodResult extends ActionButton {
}

/*
 * Ways a result can be delivered to the user.
 */
package app.octopus;

public enum ShareMode {
    DIRECT,
    COPY,
    PASTE,
    SHARE
}

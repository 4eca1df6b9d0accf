/* R8 outline helper: R8 outlined string concat. */
package app.messages;

public class MessageFormats {
}

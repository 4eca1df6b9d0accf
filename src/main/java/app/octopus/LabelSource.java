/*
 * Supplies a title and subtitle for display.
 */
package app.octopus;

public interface LabelSource {
    String getTitle();
    String getSubtitle();
}

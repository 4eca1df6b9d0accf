/* Stand-in: flow subscriber interface on merged class – low confidence (only the class so far: its members are not written yet). */
package app.flow;

public interface Subscriber {
}

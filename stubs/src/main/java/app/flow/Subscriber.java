/* Stand-in: flow subscriber interface on merged class – low confidence (adapter under the minified name). */
package app.flow;

public interface Subscriber {
}

/*
 * Abstract Contract base whose subclasses all share one static EventChannel constructed with 11.
 */
package app.defaults;

import app.channel.EventChannel;
import app.contract.Contract;

public abstract class Defaults implements Contract {
    public static final EventChannel CHANNEL = new EventChannel(11);
}

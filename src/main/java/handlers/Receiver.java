package handlers;

/** Receives a value and hands on the result of the step it stands for (null for a void step). */
public interface Receiver {
    Object applyVoid(Object value);
}

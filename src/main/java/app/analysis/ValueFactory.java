package app.analysis;

public class ValueFactory {
}

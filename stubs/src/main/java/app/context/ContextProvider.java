package app.context;

public class ContextProvider {
}

package app.lang;

public class TypeProvider {
}

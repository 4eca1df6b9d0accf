package app.support;

public class ReferenceKey {
}

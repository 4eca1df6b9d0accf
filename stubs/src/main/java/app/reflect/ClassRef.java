package app.reflect;

public class ClassRef {
}

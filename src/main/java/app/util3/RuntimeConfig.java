package app.util3;

public class RuntimeConfig {
}

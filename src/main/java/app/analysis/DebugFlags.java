package app.analysis;

public class DebugFlags {
}

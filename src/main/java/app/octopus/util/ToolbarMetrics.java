package app.octopus.util;

public class ToolbarMetrics {
}

package app.keyboard;

public class GridConfig {
}

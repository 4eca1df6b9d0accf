package app.camera;

public class SymbolStyle {
}

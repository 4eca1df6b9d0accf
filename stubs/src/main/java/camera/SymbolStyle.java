package camera;

public class SymbolStyle {
}

package app.keyboard;

public class SymbolItem {
}

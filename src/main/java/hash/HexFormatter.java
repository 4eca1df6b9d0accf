package hash;

public class HexFormatter {
}

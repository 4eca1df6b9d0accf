package bridge;

public class NameParser {
}

package camerax;

public class ResolutionStrategyHandler {
}

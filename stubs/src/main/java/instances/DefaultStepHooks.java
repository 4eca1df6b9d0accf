package instances;

public class DefaultStepHooks {
}

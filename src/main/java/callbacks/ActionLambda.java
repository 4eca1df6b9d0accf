package callbacks;

public class ActionLambda {
}

package actions;

public class ButtonLambda {
}

package action;

public class ActionButton {
}

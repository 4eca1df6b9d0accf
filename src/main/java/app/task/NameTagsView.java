package app.task;

/**
 * A keyboard panel view that answers whether it is still shown (as a Boolean). DispatchTask kinds
 * 16 and 17 ask it before they check the input method's session for the scope.
 */
public interface NameTagsView {
    Object isVisible();
}

package app.keyboard;

/** Whether a panel is still shown (a Function0 returning Boolean). */
public interface VisibilityProvider extends jb.a_2 {
}

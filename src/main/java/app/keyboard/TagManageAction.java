package app.keyboard;

public class TagManageAction {
}

package app.keyboard;

/**
 * The callbacks of the numeric keypad (KeyboardPanel kind 0): the fixed keys 返回, 符号, 删除,
 * 空格, 表情, 数字键盘 and the action key, plus input for every other label.
 */
public final class NumericActions {
    public final jb.a_2 back;
    public final jb.a_2 symbols;
    public final jb.a_2 delete;
    public final jb.a_2 space;
    public final jb.a_2 emoji;
    public final jb.a_2 numberPad;
    public final jb.a_2 enter;
    public final jb.l_2 input;
    /** The key registry's lock and entries (keys with an id), for the code that reads this class as a registry. */
    public final Object lock = new Object();
    public final java.util.HashMap entries = new java.util.HashMap();

    public NumericActions(jb.a_2 back, jb.a_2 symbols, jb.a_2 delete, jb.a_2 space, jb.a_2 emoji,
                          jb.a_2 numberPad, jb.a_2 enter, jb.l_2 input) {
        this.back = back;
        this.symbols = symbols;
        this.delete = delete;
        this.space = space;
        this.emoji = emoji;
        this.numberPad = numberPad;
        this.enter = enter;
        this.input = input;
    }
}

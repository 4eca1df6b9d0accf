package app.keyboard;

/**
 * The callbacks of the nine-key keypad (app.task.KeypadPanel): the digit keys (onKey gets 1..9),
 * 符号, 123, 空格, 中/英, 删除, the action key, and delegate for 重输 (clear the input).
 */
public final class DelegateHolder {
    public final jb.l_2 onKey;
    public final jb.a_2 onSymbols;
    public final jb.a_2 onNumbers;
    public final jb.a_2 onSpace;
    public final jb.a_2 onLanguageSwitch;
    public final jb.a_2 onDelete;
    public final jb.a_2 onAction;
    public final jb.a_2 delegate;

    public DelegateHolder(jb.l_2 onKey, jb.a_2 onSymbols, jb.a_2 onNumbers, jb.a_2 onSpace, jb.a_2 onLanguageSwitch,
                          jb.a_2 onDelete, jb.a_2 onAction, jb.a_2 delegate) {
        this.onKey = onKey;
        this.onSymbols = onSymbols;
        this.onNumbers = onNumbers;
        this.onSpace = onSpace;
        this.onLanguageSwitch = onLanguageSwitch;
        this.onDelete = onDelete;
        this.onAction = onAction;
        this.delegate = delegate;
    }
}

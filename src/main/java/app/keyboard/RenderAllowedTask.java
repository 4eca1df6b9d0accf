/*
 * Holds a message value, a current-check callback and a panel. b() passes these three to
 * CustomerSearchView.isCurrentRequest and returns its answer.
 */
package app.keyboard;

/**
 * CustomerPanel 中局部函数 render$allowed 的函数引用。
 */
public final class RenderAllowedTask extends kb.g_2 implements jb.a_2 {

    public final int kind;

    public final CustomerSearchView panel;

    public final jb.a_2 isCurrent;

    public final long message;

    public RenderAllowedTask(int kind, long message, jb.a_2 isCurrent, CustomerSearchView panel) {
        // The super call supplies the name and signature metadata that the function-reference base
        // type records.
        super(0, kb.h_2.class, "allowed", "render$allowed(JLdev/octopus/ime/ui/CustomerPanel;Lkotlin/jvm/functions/Function0;)Z", 0);
        this.kind = kind;
        this.message = message;
        this.panel = panel;
        this.isCurrent = isCurrent;
    }

    @Override
    public Object b() {
        return CustomerSearchView.isCurrentRequest(message, panel, isCurrent);
    }
}

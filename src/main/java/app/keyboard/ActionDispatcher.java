/*
 * Routes a four-argument callback by a fixed mode: mode 0 builds a keyboard key on a CandidateBar,
 * mode 1 runs a toolbar action against that CandidateBar's panels, and any other mode passes the
 * action to a ToolbarController. The target is cast to the class the mode expects on every call,
 * so the mode and target given to the constructor must agree. Arguments arrive untyped and are
 * cast by position, so a caller passing the wrong types gets a ClassCastException.
 */
package app.keyboard;

import android.view.View;

import java.util.List;

import app.toolbar.ToolbarController;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

/**
 * 四参数回调：mode 0 创建按键，mode 1 在 CandidateBar 上处理工具栏操作，
 * 其余模式把操作转交给 ToolbarController。
 */
public final class ActionDispatcher extends kb.j_2 implements jb.r_2 {
    /**
     * Set once at construction and never changed; every value other than 0 and 1 takes the
     * ToolbarController branch.
     */
    public final int mode;
    public final Object target;

    public ActionDispatcher(int mode, Object target) {
        super(4);
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o2, Object o3) {
        switch (mode) {
            case 0: {
                String label = (String) o;
                float size = ((Number) o1).floatValue();
                // Unboxing means a null third argument throws NullPointerException.
                boolean highlighted = (Boolean) o2;
                Function0 onClick = (Function0) o3;
                CandidateBar keyboard = (CandidateBar) this.target;
                // The color depends on highlighted: accentKeyColor when true, keyColor otherwise.
                // The created key is returned, after the extra styling below for one label.
                LegendButton key = CandidateBar.createKey(keyboard, label,
                        highlighted ? keyboard.accentKeyColor : keyboard.keyColor, size, highlighted, false, true,
                        onClick, 16);
                // 空格键单独着色
                if (label.equals("\u7a7a\u683c")) {
                    // The text color is set before styleSpaceKey runs, so if styleSpaceKey also
                    // sets a color, its value wins.
                    key.setTextColor(keyboard.spaceTextColor);
                    keyboard.styleSpaceKey(key);
                }
                return key;
            }
            case 1: {
                ActionType type = (ActionType) o;
                ExtensionEntry entry = (ExtensionEntry) o1;
                List list = (List) o2;
                View view = (View) o3;
                CandidateBar keyboard = (CandidateBar) this.target;
                InputEventListener listener = keyboard.colorScheme;
                // Dispatch is by the ordinal of ActionType, so reordering that enum's constants
                // changes which action runs.
                switch (type.ordinal()) {
                    case 0:
                        // All four conditions must hold, or the action is silently ignored. An
                        // open overflow panel is closed before the extension opens.
                        if (entry != null && keyboard.inputActive && keyboard.extensionsEnabled && entry.isEnabled()) {
                            if ("extensionOverflow".equals(keyboard.activePanel)) {
                                keyboard.closePanel();
                            }
                            listener.openExtension(entry.id, entry.businessEpoch);
                        }
                        break;
                    case 1:
                        if (keyboard.inputActive && keyboard.extensionsEnabled) {
                            // Counts as focused only when the view has focus outside touch mode,
                            // that is, under key navigation.
                            boolean focused = view.isFocused() && !view.isInTouchMode();
                            if ("extensionOverflow".equals(keyboard.activePanel)) {
                                // If the overflow panel is already showing, it is refreshed in
                                // place instead of opened again, and list is not passed on.
                                CandidateBar.refreshOverflow(keyboard, focused);
                                break;
                            }
                            keyboard.openOverflow(list, focused);
                        }
                        break;
                    case 2:
                        // Cases 2 to 4 toggle: a matching active panel is closed, otherwise that
                        // panel opens. Emoji and clipboard also require inputActive, while the
                        // layout panel opens regardless.
                        if ("emoji".equals(keyboard.activePanel)) {
                            keyboard.closePanel();
                            break;
                        }
                        if (keyboard.inputActive) {
                            keyboard.setLayoutType2("emoji");
                        }
                        break;
                    case 3:
                        if ("clipboard".equals(keyboard.activePanel)) {
                            keyboard.closePanel();
                            break;
                        }
                        if (keyboard.inputActive) {
                            listener.openClipboard();
                        }
                        break;
                    case 4:
                        if ("layout".equals(keyboard.activePanel)) {
                            keyboard.closePanel();
                            break;
                        }
                        keyboard.setLayoutType2("layout");
                        break;
                    case 5:
                        // Closes whatever panel is active, with no check.
                        keyboard.closePanel();
                        break;
                    case 6:
                        listener.performToolbarAction();
                        break;
                    default:
                        break;
                }
                return Unit.INSTANCE;
            }
            default: {
                // Only the type and the entry's id, or null when there is no entry, reach
                // ToolbarController.handle.
                ActionType type = (ActionType) o;
                ExtensionEntry entry = (ExtensionEntry) o1;
                List list = (List) o2;
                View view = (View) o3;
                ((ToolbarController) this.target).handle(type, entry != null ? entry.id : null);
                return Unit.INSTANCE;
            }
        }
    }
}

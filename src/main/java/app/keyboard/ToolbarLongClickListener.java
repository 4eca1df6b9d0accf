/*
 * Chooses a long-press action by mode. Mode 0 turns on caps lock and highlighting and rebuilds the
 * board, mode 1 shows a fixed short toast, and mode 2 opens a popup menu of seven punctuation
 * options. Any other mode calls onDetach on the keyboard's colorScheme. Every mode returns true,
 * so the long press is always consumed.
 */
package app.keyboard;

import android.view.View;
import android.widget.PopupMenu;
import android.widget.Toast;

import java.util.List;

/**
 * 键盘按键的长按监听器，按 mode 区分不同按键的长按行为。
 */
public final class ToolbarLongClickListener implements View.OnLongClickListener {

    public final int mode;
    public final CandidateBar keyboard;

    public ToolbarLongClickListener(final CandidateBar keyboard, final int mode) {
        this.mode = mode;
        this.keyboard = keyboard;
    }

    @Override
    public final boolean onLongClick(final View view) {
        switch (mode) {
            case 0:
                keyboard.capsLockOn = true;
                keyboard.highlighted = true;
                keyboard.rebuildBoard();
                return true;
            case 1:
                Toast.makeText(keyboard.getContext(),
                        "\u53ea\u5206\u9694\u62fc\u97f3\uff0c\u4e0d\u63d2\u5165\u6b63\u6587\uff1b\u8981\u8f93\u5165\u6487\u53f7\u8bf7\u5148\u7ed3\u675f\u5f53\u524d\u62fc\u97f3",
                        Toast.LENGTH_SHORT).show();
                return true;
            case 2:
                // 弹出标点菜单
                long candidateTag = keyboard.detachCount;
                // These values and detachCount are read now and passed to the click listener, so
                // it gets the state at the moment the menu opened rather than at the click.
                long readingAnchor = keyboard.getActiveCandidateId();
                long candidateCursor = keyboard.composeCursor;
                PopupMenu menu = new PopupMenu(keyboard.getContext(), view);
                // Stored on the keyboard before the menu is shown; the dismiss and click listeners
                // receive the same instance.
                keyboard.overflowMenu = menu;
                // chineseMode true selects the ASCII list, and false selects the other seven-entry
                // list.
                List<String> options = keyboard.chineseMode
                        ? xa.l_2.R(new String[]{".", ",", "/", "@", "-", "_", "+"})
                        : xa.l_2.R(new String[]{"\uff0c", "\u3002", "\uff1f", "\uff01", "\u3001", "\uff1a", "\uff1b"});
                for (String label : options) {
                    menu.getMenu().add(label);
                }
                menu.setOnDismissListener(new MenuDismissListener(keyboard, menu));
                menu.setOnMenuItemClickListener(new MenuClickListener(keyboard, menu, candidateTag, readingAnchor, candidateCursor, view));
                menu.show();
                return true;
            default:
                keyboard.colorScheme.onDetach();
                return true;
        }
    }
}

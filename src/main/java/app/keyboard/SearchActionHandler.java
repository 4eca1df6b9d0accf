/*
 * Acts as a one-argument callback for OrderDetailView whose behaviour is fixed by kind. Kind 0
 * handles a new tag name typed into the editor, and any other kind handles the result of saving
 * the tag draft. Both paths change the owner's fields directly and always return Unit.
 */
package app.keyboard;

import app.platform.PluginUtils;
import app.task.ActionDispatcher;
import jb.Function1;
import kb.Intrinsics;
import kb.Lambda;
import pb.StringsKt__StringsKt;
import wa.Unit;
import xa.CollectionsKt___CollectionsKt;

import java.util.Collection;

public final class SearchActionHandler extends Lambda implements Function1 {
    public final int kind;
    public final TagEditDraft query;
    public final OrderDetailView owner;

    public SearchActionHandler(final OrderDetailView owner, final TagEditDraft query, final int kind) {
        super(1);
        this.kind = kind;
        this.owner = owner;
        this.query = query;
    }

    @Override
    public final Object invoke(final Object argument) {
        switch (this.kind) {
            case 0: {
                final String raw = (String) argument;
                String name = StringsKt__StringsKt.trim((CharSequence) raw).toString();
                // A name that is empty after trimming is ignored, as is one the repository refuses
                // to add; in both cases nothing in the view changes.
                if (name.length() <= 0) {
                    return Unit.INSTANCE;
                }
                final OrderDetailView owner = this.owner;
                final String query = name;
                if (!owner.repository.add(query)) return Unit.INSTANCE;
                // The new draft is built from the current draft plus the name, so the draft held
                // in query itself stays unchanged.
                owner.viewState = new TagEditDraft(CollectionsKt___CollectionsKt.C0(CollectionsKt___CollectionsKt.F0(CollectionsKt___CollectionsKt.plus((Collection) this.query.draft, query))));
                owner.newTagName = null;
                final ActionDispatcher search = owner.tagRequest;
                if (search != null) {
                    search.invoke();
                }
                owner.callback.invoke();
                return Unit.INSTANCE;
            }
            default: {
                final Boolean success = (Boolean) argument;
                final OrderDetailView owner = this.owner;
                // Saving is cleared before the result is checked, so both failure and success end
                // the pending save. A null or false result sets saveFailed and leaves viewState
                // and viewMode as they were.
                owner.saving = false;
                if (!Intrinsics.areEqual(success, (Object) Boolean.TRUE)) {
                    owner.saveFailed = true;
                    return Unit.INSTANCE;
                }
                final PluginUtils current = owner.tagState;
                final ReadyState selected = current instanceof ReadyState ? (ReadyState) current : null;
                if (selected != null) {
                    owner.tagState = new ReadyState(TagState.withOwn((TagState) selected.value, this.query.draft));
                }
                owner.viewState = DefaultHolder.INSTANCE;
                owner.viewMode = ViewMode.ANA;
                return Unit.INSTANCE;
            }
        }
    }
}

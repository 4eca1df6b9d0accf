/*
 * Adapts an ImageDragSession to InsetsListener and gates it on CustomerData.isStillCurrent over
 * the session, pattern, descriptor, state and lookup controller. onApplyInsets wraps
 * initialPadding so that its result also requires a current session. shouldHandle refuses outright
 * when the session is stale.
 */
package app.task;

import app.keyboard.ImageDragSession;
import app.octopus.ActionOutcome;
import app.octopus.InsetsListener;
import app.octopus.UiAction;

/** Forwards image drags to the drag host only while the lookup session is still current. */
public final class ImageDragHandler implements InsetsListener {

    public final ImageDragSession dragHost;
    public final CustomerData session;
    public final kb.p_2 pattern;
    public final Candidate descriptor;
    public final ActionListener state;
    public final LookupDispatcher lookupController;

    public ImageDragHandler(
        ImageDragSession dragHost,
        CustomerData session,
        kb.p_2 pattern,
        Candidate descriptor,
        ActionListener state,
        LookupDispatcher lookupController
    ) {
        super();
        this.dragHost = dragHost;
        this.session = session;
        this.pattern = pattern;
        this.descriptor = descriptor;
        this.state = state;
        this.lookupController = lookupController;
    }

    @Override
    public jb.a_2 onApplyInsets(android.view.View view, jb.a_2 initialPadding, jb.l_2 tracker) {
        // initialPadding must be a ContinuationWrapper and tracker an ImportCallback, or the casts
        // throw ClassCastException.
        var loadIcon = new ContinuationWrapper((ContinuationWrapper) initialPadding, this.session, this.pattern, this.descriptor, this.state, this.lookupController, 0);
        var completeImport = new ImageLoadContinuation(this.session, (ImportCallback) tracker, this.pattern, this.descriptor, this.state, this.lookupController);
        return this.dragHost.onApplyInsets(view, loadIcon, completeImport);
    }

    @Override
    public boolean shouldHandle(android.view.View view) {
        var stateLocked = this.state;
        var hintCleanup = this.lookupController;
        var renderPolicy = this.session;
        // A stale session returns false before the drag host is asked and without any notifyAction
        // call.
        if (!CustomerData.isStillCurrent(renderPolicy, this.pattern, this.descriptor, stateLocked, hintCleanup)) return false;
        boolean accepted = this.dragHost.shouldHandle(view);

        // Each attempt the host is asked about is reported to the session as IMAGE_DRAG with
        // SUCCESS or FAILURE, matching the returned value.
        var status = accepted ? ActionOutcome.SUCCESS : ActionOutcome.FAILURE;
        renderPolicy.notifyAction(UiAction.IMAGE_DRAG, status);
        return accepted;
    }
}

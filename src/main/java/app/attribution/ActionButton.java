package app.attribution;

import app.analysis.CodecFactory;

/**
 * What an authorization attempt's future completes with: the attempt's scope, read as codec by
 * the flow steps and as state by the revoke step.
 */
public final class ActionButton {
    public final CodecFactory codec;
    public final CodecFactory state;

    public ActionButton(CodecFactory scope) {
        this.codec = scope;
        this.state = scope;
    }
}

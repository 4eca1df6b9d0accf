package app.update;

/** An update request as UpdateHandler.onError hands it back; its callers read no members of it. */
public final class UpdateRequest {
}

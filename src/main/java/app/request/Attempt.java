package app.request;

/** One api.do post: the environment it goes to and the form body. */
public final class Attempt {
    public final Object handoff;
    public final Object body;

    public Attempt(Object handoff, String body) {
        this.handoff = handoff;
        this.body = body;
    }
}

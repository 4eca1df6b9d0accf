package app.keyboard;

/**
 * Image loader for panels without a session: it loads nothing and answers at once with no image,
 * so the placeholder stays. The handle it returns cancels nothing.
 */
public final class NullImageLoader implements ImageLoader2 {
    public static final NullImageLoader INSTANCE = new NullImageLoader();

    private NullImageLoader() {
    }

    @Override
    public jb.a_2 load(String url, jb.l_2 onResult) {
        onResult.a(null);
        return Cancel.NONE;
    }

    static final class Cancel implements jb.a_2 {
        static final Cancel NONE = new Cancel();

        @Override
        public Object b() {
            return wa.k_2.a;
        }
    }
}

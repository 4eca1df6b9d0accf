// Stand-in for flutter_secure_storage's storage configuration under the minified name p5.a_2, made from
// the app's app.platform2.PlatformChannelHandler(context, name): b the preferences holding the
// configuration (backup status, migration markers), c the second preferences that are checked for
// markers too; a is the handler's type.
package p5;

public final class a_2 {
    public final int a;
    public final Object b;
    public final Object c;

    public a_2(app.platform2.PlatformChannelHandler configuration) {
        this.a = configuration.getHandlerType();
        this.b = configuration.primaryState;
        this.c = configuration.secondaryState;
    }
}

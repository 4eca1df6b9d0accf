// Stand-in for flutter_secure_storage's storage options under the minified name p5.a_2: b the
// preferences holding the configuration (backup status, migration markers), c the second preferences
// that are checked for markers too; a is the option set's mode.
package p5;

public final class a_2 {
    public final int a;
    public final Object b;
    public final Object c;

    public a_2(int mode, android.content.SharedPreferences configuration, android.content.SharedPreferences keys) {
        this.a = mode;
        this.b = configuration;
        this.c = keys;
    }
}

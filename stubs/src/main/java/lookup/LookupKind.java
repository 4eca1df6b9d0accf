// Stand-in for the Flutter image decoder's image metadata passed with the bytes.
package lookup;

public class LookupKind {
}

/* Stand-in: kotlin.jvm.internal.Ref.ObjectRef (field b = element; ctor(false)) merged with kotlin.text.Regex (ctor(String), b(s)=matches, a(re,s)=findAll) (adapter under the minified name). */
package kb;

public class p_2 {
}

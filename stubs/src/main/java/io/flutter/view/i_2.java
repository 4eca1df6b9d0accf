// Stand-in for the Flutter embedding's AccessibilityBridge under its minified name. There is no Flutter
// semantics tree here; the bridge only holds the view it serves.
package io.flutter.view;

public class i_2 {
    public Object a;
}

package io.flutter.view;

public class i_2 {
}

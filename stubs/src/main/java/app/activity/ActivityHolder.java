package app.activity;

public class ActivityHolder {
}

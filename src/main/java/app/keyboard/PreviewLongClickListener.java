package app.keyboard;

public class PreviewLongClickListener {
}

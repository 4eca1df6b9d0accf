package app.analysis;

public class CodecFactory {
}

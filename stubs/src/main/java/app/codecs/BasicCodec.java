package app.codecs;

public class BasicCodec {
}

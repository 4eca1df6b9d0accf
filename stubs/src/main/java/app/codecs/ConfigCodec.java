package app.codecs;

public class ConfigCodec {
}

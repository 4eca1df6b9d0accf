package app.analysis;

public class SessionDecoder {
}

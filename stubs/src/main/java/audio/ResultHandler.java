package audio;

public class ResultHandler {
}

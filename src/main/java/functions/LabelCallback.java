package functions;

public class LabelCallback {
}

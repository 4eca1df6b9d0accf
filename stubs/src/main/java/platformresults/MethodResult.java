package platformresults;

public class MethodResult {
}

package prediction;

public class ContinuationProvider {
}

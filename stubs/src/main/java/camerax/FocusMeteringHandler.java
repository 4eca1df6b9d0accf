package camerax;

public class FocusMeteringHandler {
}

package camerax;

public class Recording {
}

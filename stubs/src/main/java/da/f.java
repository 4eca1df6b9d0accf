package da;

public class f {
}

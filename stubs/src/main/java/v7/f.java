package v7;

public class f {
}

package camerax;

public class LiveDataApi {
}

package pigeon;

public class LiveDataApi {
}

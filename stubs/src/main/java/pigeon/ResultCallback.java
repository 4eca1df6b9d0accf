package pigeon;

public class ResultCallback {
}

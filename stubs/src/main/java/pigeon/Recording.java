package pigeon;

public class Recording {
}

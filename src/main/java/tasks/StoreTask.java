package tasks;

public class StoreTask {
}

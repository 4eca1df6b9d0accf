package app.analysis;

public class Producer {
}

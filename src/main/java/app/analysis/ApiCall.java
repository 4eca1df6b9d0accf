package app.analysis;

public class ApiCall {
}

package app.contracts;

public class DocumentContract {
}

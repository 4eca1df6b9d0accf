package app.contracts;

public class ImagesContract {
}

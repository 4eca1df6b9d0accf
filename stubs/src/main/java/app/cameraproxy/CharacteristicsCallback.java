package app.cameraproxy;

public class CharacteristicsCallback {
}

package cameracore;

public class ResponseSender {
}

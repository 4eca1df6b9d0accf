package camerautil;

public class ChannelClient {
}

// Stand-in for CameraX's provider main-thread task (kind 0: unbind every use case of the provider).
package tasks;

import camera.CameraProviderState;

public class ProviderTask implements Runnable {
    public final int kind;
    private final CameraProviderState provider;

    public ProviderTask(int kind, CameraProviderState provider) {
        this.kind = kind;
        this.provider = provider;
    }

    @Override
    public void run() {
        if (kind == 0) {
            provider.boundUseCases.clear();
        }
    }
}

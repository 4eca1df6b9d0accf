/*
 * Runnable that reports an audio import outcome to a ca.k_2 result: kind 0 calls result.a with the
 * code "audio_import" and a fixed message, and any other kind passes "saved" to result.d.
 */
package app.bridge3;

public final class AudioImportResultTask implements Runnable {

	// 0 reports an audio import failure, otherwise reports success
	public final int kind;

	public final ca.k_2 result;

	public AudioImportResultTask(ca.k_2 result, int kind) {
		this.kind = kind;
		this.result = result;
	}

	@Override
	public void run() {
		switch (kind) {
            case 0:
                String str;
                str = "audio_import";
                result.a(str, "无法读取或转换此音频", null);
                return;
        }
		result.d("saved");
	}
}

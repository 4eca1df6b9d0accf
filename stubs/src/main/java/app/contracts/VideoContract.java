// Stand-in for the picker plugins' contract for picking videos (the app names it app.contracts.VideoContract).
package app.contracts;

import android.content.Intent;
import android.provider.MediaStore;

public class VideoContract extends ActivityContract {
    @Override
    public Intent createIntent() {
        return new Intent(MediaStore.ACTION_PICK_IMAGES).setType("video/*");
    }
}

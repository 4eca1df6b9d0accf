// Stand-in for the picker plugins' contract for picking images (the app names it app.contracts.ImagesContract).
package app.contracts;

import android.content.Intent;
import android.provider.MediaStore;

public class ImagesContract extends ActivityContract {
    @Override
    public Intent createIntent() {
        return new Intent(MediaStore.ACTION_PICK_IMAGES).setType("image/*");
    }
}

// Stand-in for the picker plugins' contract for picking documents (the app names it app.contracts.DocumentContract).
package app.contracts;

import android.content.Intent;
import android.provider.MediaStore;

public class DocumentContract extends ActivityContract {
    @Override
    public Intent createIntent() {
        return new Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*");
    }
}

// Stand-in for share_plus's Share (the app names it app.share.ShareService): builds the ACTION_SEND
// intent from the Dart arguments (text, subject, title, files as paths with their MIME types) and
// starts the system chooser for a result (ShareState hears it), whose pick comes back through
// SharePlusPendingIntent. Files leave the app as content URIs of the app's FileProvider
// (<package>.provider), copied into the cache first.
package app.share;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;
import app.sharing.ShareState;
import dev.fluttercommunity.plus.share.SharePlusPendingIntent;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ShareService {
    private static ShareState current;

    public final Context context;
    public final ShareState state;
    public Activity activity;

    public ShareService(Context context, ShareState state) {
        this.context = context;
        this.state = state;
        current = state;
    }

    /** The chooser's pick, handed to the waiting Dart call. */
    public static void onChosen(String chosen) {
        if (current != null) {
            current.onShareResult(chosen);
        }
    }

    public void share(Map<String, Object> args) throws IOException {
        Intent send = new Intent();
        List<?> files = (List<?>) args.get("files");
        List<?> mimeTypes = (List<?>) args.get("mimeTypes");
        String text = (String) args.get("text");
        Object uri = args.get("uri");
        if (text == null && uri != null) {
            text = uri.toString();
        }
        String mime = "text/plain";
        if (files != null && !files.isEmpty()) {
            ArrayList<Uri> uris = new ArrayList<>();
            for (int i = 0; i < files.size(); i++) {
                File source = new File((String) files.get(i));
                File copy = new File(context.getCacheDir(), "share_plus/" + i + "/" + source.getName());
                copy.getParentFile().mkdirs();
                Files.copy(source.toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
                uris.add(FileProvider.d(context, context.getPackageName() + ".provider", copy));
            }
            mime = mimeTypes != null && mimeTypes.size() == 1 ? (String) mimeTypes.get(0) : "*/*";
            if (uris.size() == 1) {
                send.setAction(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, uris.get(0));
            } else {
                send.setAction(Intent.ACTION_SEND_MULTIPLE).putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
            }
            send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            send.setAction(Intent.ACTION_SEND);
        }
        send.setType(mime);
        if (text != null) {
            send.putExtra(Intent.EXTRA_TEXT, text);
        }
        Object subject = args.get("subject");
        if (subject != null) {
            send.putExtra(Intent.EXTRA_SUBJECT, (String) subject);
        }
        Object title = args.get("title");
        if (title != null) {
            send.putExtra(Intent.EXTRA_TITLE, (String) title);
        }
        PendingIntent callback = PendingIntent.getBroadcast(context, 0,
                new Intent(context, SharePlusPendingIntent.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        Intent chooser = Intent.createChooser(send, null, callback.getIntentSender());
        if (activity != null) {
            activity.startActivityForResult(chooser, ShareState.ACTIVITY_CODE);
        } else {
            context.startActivity(chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}

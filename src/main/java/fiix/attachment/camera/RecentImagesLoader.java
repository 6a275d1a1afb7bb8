/*
 * Publishes the most recently added device images as LiveData. Each time it becomes active, it
 * queries MediaStore for images whose path contains "emulated", newest first. It keeps at most
 * maxCount rows (10 by default) and sets that list as its value.
 */
package fiix.attachment.camera;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.lifecycle.LiveData;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RecentImagesLoader extends LiveData<List<RecentImagesLoader.ImageEntry>> {
  private ContentResolver resolver;
  private final int maxCount;

  public RecentImagesLoader(ContentResolver resolver) {
    this(resolver, 10);
  }

  public RecentImagesLoader(ContentResolver resolver, int maxCount) {
    super();
    this.resolver = resolver;
    this.maxCount = maxCount;
  }

  @Override
  protected void onActive() {
    List<RecentImagesLoader.ImageEntry> uris = new ArrayList<>();

    Cursor cursor = resolver.query(
      MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
      new String[] { MediaStore.Images.Media.DATA, MediaStore.Images.Media.MIME_TYPE },
      MediaStore.Images.Media.DATA + " LIKE ?",
      new String[] { "%emulated%" },
      MediaStore.Images.Media.DATE_ADDED + " DESC"
    );

    if (cursor != null) {
      int limit = 0;
      // moveToNext runs before the limit test, so a maxCount of 0 or less leaves the list empty;
      // 25 matching rows with maxCount 10 give the 10 newest.
      while (cursor.moveToNext() && limit < maxCount) {
        String imagePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
        String mimeType = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.MIME_TYPE));

        File imageFile = new File(imagePath);

        uris.add(new ImageEntry(Uri.fromFile(imageFile), mimeType));

        limit++;
      }

      cursor.close();
    }

    // Runs even when the query returned null, in which case an empty list is published.
    setValue(uris);
  }

  @Override
  protected void onInactive() {
    // no-op
  }

  public static class ImageEntry {
    public final Uri uri;
    private final String mimeType;

    public ImageEntry(Uri uri, String mimeType) {
      this.uri = uri;
      this.mimeType = mimeType;
    }
  }
}

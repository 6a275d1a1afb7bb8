package fiix.attachment.camera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Takes a photo for an attachment and returns its content uri, or, opened with ACTION_VIEW and
 * "read_only", shows the given image. The device's camera is a host: the picture taken here is a
 * plain image of the size of the screen, written to the cache and handed back through the file
 * provider.
 */
public class AttachCameraActivity extends Activity {
  static final String AUTHORITY = "fiix.cmms.mobile.file.provider";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Intent intent = getIntent();
    if (intent.getBooleanExtra("read_only", false)) {
      ImageView imageView = new ImageView(this);
      imageView.setImageURI(intent.getData());
      setContentView(imageView);
      return;
    }
    try {
      Uri uri = capture(intent.getStringExtra("hint"));
      setResult(RESULT_OK, new Intent().setData(uri).putExtra("camera_source_type", "camera")
          .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
    } catch (IOException e) {
      setResult(RESULT_CANCELED);
    }
    finish();
  }

  private Uri capture(String hint) throws IOException {
    int width = Math.max(1, getResources().getDisplayMetrics().widthPixels);
    int height = Math.max(1, getResources().getDisplayMetrics().heightPixels);
    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    bitmap.eraseColor(Color.GRAY);
    File dir = new File(getCacheDir(), "camera");
    dir.mkdirs();
    File file = new File(dir, "IMG_" + (hint != null ? hint + "_" : "") + System.currentTimeMillis() + ".jpg");
    try (FileOutputStream out = new FileOutputStream(file)) {
      bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
    }
    return FileProvider.getUriForFile(this, AUTHORITY, file);
  }
}

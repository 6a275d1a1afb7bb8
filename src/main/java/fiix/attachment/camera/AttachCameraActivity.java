package fiix.attachment.camera;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import app.ui.binding.CameraScreenBinding;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Adds a file to a record: a photo taken with the capture button, a recent photo tapped in the
 * strip, or a file picked from storage with the gallery button; its content uri goes back with the
 * source in "camera_source_type". Opened with ACTION_VIEW and "read_only", it shows the given
 * image. The device's camera is a host: the picture taken here is a plain image of the size of the
 * screen, written to the cache and handed back through the file provider.
 */
public class AttachCameraActivity extends AppCompatActivity {
  static final String AUTHORITY = "fiix.cmms.mobile.file.provider";

  private final ActivityResultLauncher<Intent> picker = registerForActivityResult(
      new ActivityResultContracts.StartActivityForResult(), result -> {
        Intent data = result.getData();
        if (result.getResultCode() == RESULT_OK && data != null && data.getData() != null) {
          finishWith(data.getData(), "gallery");
        }
      });

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    CameraScreenBinding binding = CameraScreenBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    Intent intent = getIntent();
    if (intent.getBooleanExtra("read_only", false)) {
      binding.zoomImage.setImageURI(intent.getData());
      binding.controls.setVisibility(View.GONE);
      binding.bottomPanel.setVisibility(View.GONE);
      binding.captureButton.setVisibility(View.GONE);
      binding.galleryButton.setVisibility(View.GONE);
      binding.switchButton.setVisibility(View.GONE);
      binding.photoList.setVisibility(View.GONE);
      return;
    }
    String hint = intent.getStringExtra("hint");
    binding.captureButton.setOnClickListener(view -> {
      try {
        finishWith(capture(hint), "camera");
      } catch (IOException e) {
        setResult(RESULT_CANCELED);
        finish();
      }
    });
    binding.galleryButton.setOnClickListener(view -> picker.launch(
        new Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE)));
    AttachmentAdapter recent = new AttachmentAdapter(this, (view, uri, rotation) -> finishWith(uri, "recent"));
    binding.photoList.setAdapter(recent);
    new RecentImagesLoader(getContentResolver()).observe(this, recent::submitList);
  }

  private void finishWith(Uri uri, String source) {
    setResult(RESULT_OK, new Intent().setData(uri).putExtra("camera_source_type", source)
        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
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

/*
 * Caller-supplied hooks: one builds a crop object from a rect and score, the other maps a single
 * point.
 */
package app.crop;

import android.graphics.PointF;
import android.graphics.RectF;

public interface CropMapper {
  Object createCrop(RectF rect, int score);
  PointF mapPoint(PointF pt);
}

package app.crop;

import android.graphics.PointF;
import android.graphics.RectF;

import app.sizing.ImageSize;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Scored candidate crop rects generated from a single input crop.
 */
public class CropCandidates {
  /**
   * List of ScoredRect. topCrops sorts it in place, which changes this object's order.
   */
  final List candidates;

  private CropCandidates(List candidates) {
    this.candidates = candidates;
  }

  // Generate a new rect centered around a point.
  private static RectF centeredRect(PointF center, float width, float height) {
    return new RectF(
        center.x - width / 2,
        center.y - height / 2,
        center.x + width / 2,
        center.y + height / 2);
  }

  // Builds candidates from a rect, optionally adding a larger rect around its center,
  // and clips them to the image.
  public static CropCandidates build(
      ImageSize imageSize, RectF rect, int score, boolean some) {

    // Candidates before clipping, with the original rect always first.
    List decodedCandidates = new ArrayList();
    // Center of current crop.
    PointF center = new PointF(rect.centerX(), rect.centerY());
    float width = rect.width();
    float height = rect.height();

    // Original rect.
    decodedCandidates.add(new ScoredRect(rect, score));

    if (some) {
      // Larger rect around the same center with a reduced score.
      RectF someRect = centeredRect(center, width * 1.5F, height * 1.5F);
      float decayScore = 0.1f;
      decodedCandidates.add(new ScoredRect(someRect, Math.round(score * decayScore)));
    }

    // Clipping can shrink rects near the image edge. The larger rect may then match the original
    // while keeping its lower score.
    List clippedCandidates = new ArrayList();
    for (ScoredRect decoded : (List<ScoredRect>) decodedCandidates) {
      clippedCandidates.add(decoded.clipToImage(imageSize));
    }
    return new CropCandidates(clippedCandidates);
  }

  // Builds candidates around a point with the default score.
  public static CropCandidates fromTap(ImageSize imageSize, PointF point) {
    return fromTapLimited(imageSize, point, 1000);
  }

  // Builds candidates from a rect of 5% of the image size centered on the point.
  public static CropCandidates fromTapLimited(ImageSize imageSize, PointF point, int score) {
    // Example: on a 4000x3000 image the rect is 200x150 around the tap. Near an edge, clipping
    // makes it smaller.
    RectF rect = centeredRect(
        point,
        imageSize.getWidth() * 0.05F,
        imageSize.getHeight() * 0.05F);

    return build(imageSize, rect, score, true);
  }

  // Returns a sublist of scored crops with the best scores.
  public List topCrops(int numTopCrops, CropMapper mapper) {
    List topCrops = new ArrayList();

    // Sort candidates by descending score.
    Collections.sort(candidates);

    for (ScoredRect candidate : (List<ScoredRect>) candidates) {
      // A crop is created for every candidate, including those beyond numTopCrops.
      Object topCrop = mapper.createCrop(candidate.rect, candidate.score);
      topCrops.add(topCrop);
    }
    // A request larger than the list returns everything, and a negative count throws. The result
    // is a view backed by topCrops.
    return topCrops.subList(0, Math.min(numTopCrops, topCrops.size()));
  }

  // Maps all crop candidates through the mapper.
  public CropCandidates transform(CropMapper mapper) {
    List transformed = new ArrayList();
    // Each result is the bounding box of the mapped corners, with the score unchanged.
    for (ScoredRect candidate : (List<ScoredRect>) this.candidates) {
      transformed.add(candidate.transform(mapper));
    }
    return new CropCandidates(transformed);
  }
}

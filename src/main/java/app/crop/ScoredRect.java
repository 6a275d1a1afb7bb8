/*
 * Pairs a rect with an integer score and derives new scored rects from it. Clipping intersects the
 * rect with the image bounds, and transform maps the four corners through a CropMapper and takes
 * their bounding box. Both keep the score unchanged, and the ordering puts higher scores first, so
 * a sort brings the best candidates to the front.
 */
package app.crop;

import android.graphics.PointF;
import android.graphics.RectF;

import app.sizing.ImageSize;

class ScoredRect implements Comparable {

  final RectF rect;
  final int score;

  ScoredRect(RectF rect, int score) {
    this.rect = rect;
    this.score = score;
  }

  // Grows the bounds so that they contain the point.
  private void expandBounds(RectF bounds, PointF point) {
    bounds.left = Math.min(bounds.left, point.x);
    bounds.top = Math.min(bounds.top, point.y);
    bounds.right = Math.max(bounds.right, point.x);
    bounds.bottom = Math.max(bounds.bottom, point.y);
  }

  // Clips the rect to the image bounds.
  ScoredRect clipToImage(ImageSize imageSize) {
    return clipTo(new RectF(0, 0, imageSize.getWidth(), imageSize.getHeight()));
  }

  // Return new rect with original score that is clipped to another.
  ScoredRect clipTo(RectF other) {
    RectF bounds = new RectF();
    // With no overlap the result is inverted: a rect (120,0,150,10) clipped to (0,0,100,100) gives
    // left 120 and right 100.
    bounds.set(
        Math.max(other.left, rect.left),
        Math.max(other.top, rect.top),
        Math.min(other.right, rect.right),
        Math.min(other.bottom, rect.bottom));
    return new ScoredRect(bounds, score);
  }

  @Override
  public int compareTo(Object another) {
    return compareScore((ScoredRect) another);
  }

  // Sort by descending score.
  public int compareScore(ScoredRect another) {
    // Negating flips the natural order: scores 1000 and 100 compare as 1, which becomes -1, so
    // 1000 sorts first.
    return -Integer.valueOf(score).compareTo(another.score);
  }

  // Returns the bounds of the mapped corners with the original score.
  ScoredRect transform(CropMapper mapper) {
    // Starts inverted at the float extremes so the first expanded point sets all four edges.
    RectF bounds = new RectF(
        Float.MAX_VALUE,  Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE);

    PointF topleftPt = new PointF();
    topleftPt.set(rect.left, rect.top);
    PointF topleftNew = mapper.mapPoint(topleftPt);
    expandBounds(bounds, topleftNew);

    PointF toprightNew = topleftNew;
    toprightNew.set(rect.right, rect.top);
    toprightNew = mapper.mapPoint(toprightNew);
    expandBounds(bounds, toprightNew);

    PointF bottomrightNew = toprightNew;
    bottomrightNew.set(rect.right, rect.bottom);
    bottomrightNew = mapper.mapPoint(bottomrightNew);
    expandBounds(bounds, bottomrightNew);

    PointF bottomleftNew = bottomrightNew;
    bottomleftNew.set(rect.left, rect.bottom);
    bottomleftNew = mapper.mapPoint(bottomleftNew);
    expandBounds(bounds, bottomleftNew);

    return new ScoredRect(bounds, score);
  }
}

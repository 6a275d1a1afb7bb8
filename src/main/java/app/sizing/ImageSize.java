package app.sizing;

/**
 * Class to represent a display area in 2 dimensional space in UI unit pixels.
 */
public class ImageSize implements Comparable {
    /** the width */
    private final int width;
    /** the height */
    private final int height;

    /** constructor with both fields */
    public ImageSize(final int width, final int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Calculates the area difference
     * @param lhs the image to compare
     * @return the difference
     */
    public int areaDifference(ImageSize lhs) {
        // 1920x1080 against 1280x720 gives 2073600 - 921600 = 1152000. Sizes of equal area give 0
        // whatever their shape.
        return (width * height - lhs.width * lhs.height);
    }

    /**
     * @return a new ImageSize that has the same area as this one but with swapped width and height
     */
    public ImageSize transpose() {
        return new ImageSize(height, width);
    }

    @Override
    public int compareTo(Object another) {
        // Orders by area only, so sorting is by area and 2x8 ties with 4x4.
        return areaDifference((ImageSize) another);
    }


    public int getHeight() {
        return height;
    }

    @Override
    public boolean equals(Object lhs) {
        if (lhs == null) return false;
        if (this == lhs) return true;
        if (lhs instanceof ImageSize) {
            ImageSize rhs = (ImageSize) lhs;
            return (this.width == rhs.width && this.height == rhs.height);
        }
        return false;
    }

    public int getWidth() {
        return width;
    }

    @Override
    public int hashCode() {
        // Width is rotated 16 bits before the XOR, so transposed sizes differ: 3x4 hashes to
        // 196612 and 4x3 to 262147.
        return height ^ ((width << 16) | (width >>> 16));
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}

/*
 * Grows a caller-owned four-slot bounds array to include each given point after transforming it by
 * the held matrix.
 */
package support;

/** Widens bounds (minX, maxX, minY, maxY) by points mapped through a column-major 4x4 matrix. */
public class BoundsAccumulator {
    private final boolean affine;
    private final double[] matrix;
    private final double[] bounds;

    public BoundsAccumulator(boolean affine, double[] matrix, double[] bounds) {
        this.affine = affine;
        this.matrix = matrix;
        this.bounds = bounds;
    }

    /**
     * Bounds are only widened, never reset, so the caller's starting values count as if they were
     * already added points. With affine set, the divide by w is skipped. With the identity matrix,
     * point (2, 3) widens the bounds to cover x 2 and y 3.
     */
    public void addPoint(double x, double y) {
        double[] m = matrix;
        double w = affine ? 1.0 : m[3] * x + m[7] * y + m[15];
        double px = (m[0] * x + m[4] * y + m[12]) / w;
        double py = (m[1] * x + m[5] * y + m[13]) / w;
        bounds[0] = Math.min(bounds[0], px);
        bounds[1] = Math.max(bounds[1], px);
        bounds[2] = Math.min(bounds[2], py);
        bounds[3] = Math.max(bounds[3], py);
    }
}

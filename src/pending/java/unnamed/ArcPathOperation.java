/*
 * Appends an elliptical arc, given in untransformed coordinates, to a path that has already been
 * mapped through a matrix.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

public final class ArcPathOperation extends ShapePathStep {

    public final float left;
    public final float top;
    public final float right;
    public final float bottom;
    public float startAngle;
    public float sweepAngle;
    public static final RectF tempBounds = new RectF();

    public ArcPathOperation(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /**
     * Maps the path back through the inverse of matrix, adds the arc, then maps it forward again,
     * so the arc takes the same transform as the rest of the path; forceMoveTo false joins it to
     * the current point with a line.
     */
    @Override
    public final void apply(Matrix matrix, Path path) {
        Matrix inverse = this.matrix;
        matrix.invert(inverse);
        path.transform(inverse);
        float right = this.right;
        float bottom = this.bottom;
        RectF oval = tempBounds;
        oval.set(left, top, right, bottom);
        path.arcTo(oval, startAngle, sweepAngle, false);
        path.transform(matrix);
    }
}

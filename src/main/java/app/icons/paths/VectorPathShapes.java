/*
 * Helpers that append fixed runs of Compose PathBuilder commands, so an icon's path data can be
 * written as a chain of short calls. Methods returning PathBuilder start a new builder with moveTo
 * and hand it to the caller; void methods append to a builder that must already have a current
 * point; methods returning a List close the subpath and return the builder's accumulated nodes,
 * ending that builder's use. Names list the commands, with H and V for horizontal and vertical
 * lines, r for relative and Line for lineTo. Several methods only delegate to others with the same
 * steps.
 */
package app.icons.paths;

import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.graphics.vector.PathNode;

import java.util.List;

/** Shared sequences of path commands used when building vector icons. */
public final class VectorPathShapes {

    /**
     * Relative steps offset from the current point while verticalLineTo sets an absolute y; from
     * (2, 2) with dx1 4, dy1 3, dx2 -4 and y 2 the points are (6, 2), (6, 5), (2, 5) and (2, 2),
     * left open for the caller to close.
     */
    public static void traceHrVrHrV(PathBuilder pathBuilder, float dx1, float dy1, float dx2, float y) {
        pathBuilder.horizontalLineToRelative(dx1);
        pathBuilder.verticalLineToRelative(dy1);
        pathBuilder.horizontalLineToRelative(dx2);
        pathBuilder.verticalLineTo(y);
    }

    /**
     * The horizontal line runs before close, so it still belongs to the old subpath; moveTo then
     * opens a new subpath at (moveX, moveY) and the vertical line starts there, keeping x at
     * moveX.
     */
    public static void closeMoveHV(PathBuilder pathBuilder, float x, float moveX, float moveY, float y) {
        pathBuilder.horizontalLineTo(x);
        pathBuilder.close();
        pathBuilder.moveTo(moveX, moveY);
        pathBuilder.verticalLineTo(y);
    }

    /**
     * Mixes offsets with one absolute x: from (1, 1) with dx 3, dy1 2, x 1 and dy2 -2 the path
     * goes to (4, 1), (4, 3), (1, 3) and (1, 1).
     */
    public static void traceHrVrHVr(PathBuilder pathBuilder, float dx, float dy1, float x, float dy2) {
        pathBuilder.horizontalLineToRelative(dx);
        pathBuilder.verticalLineToRelative(dy1);
        pathBuilder.horizontalLineTo(x);
        pathBuilder.verticalLineToRelative(dy2);
    }

    /**
     * Only the vertical step is absolute, so y is given in the icon's coordinates while both
     * horizontal offsets depend on where the builder currently stands.
     */
    public static void traceHrVHr(PathBuilder pathBuilder, float dx1, float y, float dx2) {
        pathBuilder.horizontalLineToRelative(dx1);
        pathBuilder.verticalLineTo(y);
        pathBuilder.horizontalLineToRelative(dx2);
    }

    public static void traceHrVrH(PathBuilder pathBuilder, float dx, float dy, float x) {
        pathBuilder.horizontalLineToRelative(dx);
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.horizontalLineTo(x);
    }

    /**
     * Emits the same commands as closedHrVrHrVr but returns nothing, so the caller can keep adding
     * subpaths to the builder.
     */
    public static void closeHrVrHrVr(PathBuilder pathBuilder, float dx1, float dy1, float dx2, float dy2) {
        pathBuilder.horizontalLineToRelative(dx1);
        pathBuilder.verticalLineToRelative(dy1);
        pathBuilder.horizontalLineToRelative(dx2);
        pathBuilder.verticalLineToRelative(dy2);
        pathBuilder.close();
    }

    public static void traceHVHrVr(PathBuilder pathBuilder, float x, float y, float dx, float dy) {
        pathBuilder.horizontalLineTo(x);
        pathBuilder.verticalLineTo(y);
        pathBuilder.horizontalLineToRelative(dx);
        pathBuilder.verticalLineToRelative(dy);
    }

    public static void traceHVrHrV(PathBuilder pathBuilder, float x, float dy, float dx, float y) {
        pathBuilder.horizontalLineTo(x);
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.horizontalLineToRelative(dx);
        pathBuilder.verticalLineTo(y);
    }

    public static void traceHrVHrV(PathBuilder pathBuilder, float dx1, float y1, float dx2, float y2) {
        pathBuilder.horizontalLineToRelative(dx1);
        pathBuilder.verticalLineTo(y1);
        pathBuilder.horizontalLineToRelative(dx2);
        pathBuilder.verticalLineTo(y2);
    }

    /**
     * Vertical first, then horizontal; with dy1 2, dx1 3, dy2 -2 and dx2 -3 the offsets sum to
     * zero, so the trace is back at its start before close.
     */
    public static void closeVrHrVrHr(PathBuilder pathBuilder, float dy1, float dx1, float dy2, float dx2) {
        pathBuilder.verticalLineToRelative(dy1);
        pathBuilder.horizontalLineToRelative(dx1);
        pathBuilder.verticalLineToRelative(dy2);
        pathBuilder.horizontalLineToRelative(dx2);
        pathBuilder.close();
    }

    /**
     * close draws the last edge from the point at x back to the subpath start, so callers give
     * only three sides of the shape.
     */
    public static void closeHrVrH(PathBuilder pathBuilder, float dx, float dy, float x) {
        pathBuilder.horizontalLineToRelative(dx);
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.horizontalLineTo(x);
        pathBuilder.close();
    }

    public static void traceVrHVrHr(PathBuilder pathBuilder, float dy1, float x, float dy2, float dx) {
        pathBuilder.verticalLineToRelative(dy1);
        pathBuilder.horizontalLineTo(x);
        pathBuilder.verticalLineToRelative(dy2);
        pathBuilder.horizontalLineToRelative(dx);
    }

    /**
     * Four absolute steps, each changing one axis: with x1 2, y1 6, x2 8 and y2 1 the path visits
     * (2, y), (2, 6), (8, 6) and (8, 1), where y is the height it started at.
     */
    public static void traceHVHV(PathBuilder pathBuilder, float x1, float y1, float x2, float y2) {
        pathBuilder.horizontalLineTo(x1);
        pathBuilder.verticalLineTo(y1);
        pathBuilder.horizontalLineTo(x2);
        pathBuilder.verticalLineTo(y2);
    }

    /**
     * Each call allocates a new PathBuilder, so icons never share commands; the caller owns the
     * returned builder and extends it with the append methods.
     */
    public static PathBuilder newPathMoveHV(float startX, float startY, float x, float y) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(startX, startY);
        pathBuilder.horizontalLineTo(x);
        pathBuilder.verticalLineTo(y);
        return pathBuilder;
    }

    /**
     * lineTo is the only diagonal step; the horizontal line keeps startY, so the diagonal begins
     * at (x, startY).
     */
    public static PathBuilder newPathMoveHLineTo(float startX, float startY, float x, float lineX, float lineY) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(startX, startY);
        pathBuilder.horizontalLineTo(x);
        pathBuilder.lineTo(lineX, lineY);
        return pathBuilder;
    }

    public static PathBuilder newPathMoveVHrVr(float startX, float startY, float y, float dx, float dy) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(startX, startY);
        pathBuilder.verticalLineTo(y);
        pathBuilder.horizontalLineToRelative(dx);
        pathBuilder.verticalLineToRelative(dy);
        return pathBuilder;
    }

    public static PathBuilder newPathMoveHrVH(float startX, float startY, float dx, float y, float x) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(startX, startY);
        pathBuilder.horizontalLineToRelative(dx);
        pathBuilder.verticalLineTo(y);
        pathBuilder.horizontalLineTo(x);
        return pathBuilder;
    }

    /**
     * From (5, 0) with dy1 4, dx 2 and dy2 -4 the points are (5, 4), (7, 4) and (7, 0).
     */
    public static PathBuilder newPathMoveVrHrVr(float startX, float startY, float dy1, float dx, float dy2) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(startX, startY);
        pathBuilder.verticalLineToRelative(dy1);
        pathBuilder.horizontalLineToRelative(dx);
        pathBuilder.verticalLineToRelative(dy2);
        return pathBuilder;
    }

    public static PathBuilder newPathMoveVLine(float startX, float startY, float y, float lineX, float lineY) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(startX, startY);
        pathBuilder.verticalLineTo(y);
        pathBuilder.lineTo(lineX, lineY);
        return pathBuilder;
    }

    /**
     * lineToRelative moves both coordinates at once, so one call gives a slanted edge instead of a
     * vertical and horizontal pair.
     */
    public static void closeLineRelHr(PathBuilder pathBuilder, float dx1, float dy, float dx2) {
        pathBuilder.lineToRelative(dx1, dy);
        pathBuilder.horizontalLineToRelative(dx2);
        pathBuilder.close();
    }

    /**
     * close runs first and ends the current subpath; the relative vertical step is then measured
     * from (moveX, moveY), so moveTo(3, 4) with dy 5 reaches (3, 9) before the line to x.
     */
    public static void closeMoveVrH(PathBuilder pathBuilder, float moveX, float moveY, float dy, float x) {
        pathBuilder.close();
        pathBuilder.moveTo(moveX, moveY);
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.horizontalLineTo(x);
    }

    public static void closeVrLine(PathBuilder pathBuilder, float dy, float x, float y) {
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.lineTo(x, y);
        pathBuilder.close();
    }

    /**
     * The final diagonal is relative, so dx and dy2 are measured from (x, current y plus dy1).
     */
    public static void traceHVrLineRel(PathBuilder pathBuilder, float x, float dy1, float dx, float dy2) {
        pathBuilder.horizontalLineTo(x);
        pathBuilder.verticalLineToRelative(dy1);
        pathBuilder.lineToRelative(dx, dy2);
    }

    public static void traceHrVLineRel(PathBuilder pathBuilder, float dx1, float y, float dx2, float dy) {
        pathBuilder.horizontalLineToRelative(dx1);
        pathBuilder.verticalLineTo(y);
        pathBuilder.lineToRelative(dx2, dy);
    }

    /**
     * getNodes returns the nodes of every subpath recorded in this builder so far, not only the
     * one just closed.
     */
    public static List closePathVrH(PathBuilder pathBuilder, float dy, float x) {
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.horizontalLineTo(x);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    public static List closePathLineVH(PathBuilder pathBuilder, float lineX, float lineY, float y, float x) {
        pathBuilder.lineTo(lineX, lineY);
        pathBuilder.verticalLineTo(y);
        pathBuilder.horizontalLineTo(x);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    public static List closePathHrLineRel(PathBuilder pathBuilder, float dx1, float dx2, float dy) {
        pathBuilder.horizontalLineToRelative(dx1);
        pathBuilder.lineToRelative(dx2, dy);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    public static List closePathVrHrLine(PathBuilder pathBuilder, float dy, float dx, float x, float y) {
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.horizontalLineToRelative(dx);
        pathBuilder.lineTo(x, y);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    public static List closedPathMoveHrVrH(float startX, float startY, float dx, float dy, float x) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(startX, startY);
        pathBuilder.horizontalLineToRelative(dx);
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.horizontalLineTo(x);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    /**
     * Same steps as closeHrVrHrVr; returning the nodes makes it the last call on that builder.
     */
    public static List<PathNode> closedHrVrHrVr(PathBuilder pathBuilder, float dx1, float dy1, float dx2, float dy2) {
        pathBuilder.horizontalLineToRelative(dx1);
        pathBuilder.verticalLineToRelative(dy1);
        pathBuilder.horizontalLineToRelative(dx2);
        pathBuilder.verticalLineToRelative(dy2);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    /**
     * An absolute line, then V and H back to the subpath start, then close.
     */
    public static List<PathNode> finishVectorNodes(PathBuilder pathBuilder, float lineX, float lineY, float y, float x) {
        // Same command order as closePathLineVH: an absolute diagonal, an absolute vertical, an
        // absolute horizontal, then close.
        pathBuilder.lineTo(lineX, lineY);
        pathBuilder.verticalLineTo(y);
        pathBuilder.horizontalLineTo(x);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    public static PathBuilder beginOutline(float startX, float startY, float x, float y) {
        return newPathMoveHV(startX, startY, x, y);
    }

    /**
     * The four relative steps of closeHrVrHrVr without its close, so the subpath stays open for
     * more commands.
     */
    public static void addRelativeSegments(PathBuilder pathBuilder, float dx1, float dy1, float dx2, float dy2) {
        pathBuilder.horizontalLineToRelative(dx1);
        pathBuilder.verticalLineToRelative(dy1);
        pathBuilder.horizontalLineToRelative(dx2);
        pathBuilder.verticalLineToRelative(dy2);
    }

    /** moveTo(x, y), horizontalLineTo(toX), lineTo(lineX, lineY). */
    public static PathBuilder startShape(float x, float y, float toX, float lineX, float lineY) {
        return newPathMoveHLineTo(x, y, toX, lineX, lineY);
    }

    public static void appendCorner(PathBuilder pathBuilder, float x1, float y1, float x2, float y2) {
        // Delegates unchanged to traceHVHV, as appendLines does, so the two give identical output.
        traceHVHV(pathBuilder, x1, y1, x2, y2);
    }

    /** A new builder at moveTo(x, y), then horizontalLineTo(toX), verticalLineTo(toY). */
    public static PathBuilder startWithLines(float x, float y, float toX, float toY) {
        return newPathMoveHV(x, y, toX, toY);
    }

    /** A new builder at moveTo(x, y), then verticalLineTo(toY), lineTo(lineX, lineY). */
    public static PathBuilder startWithPoints(float x, float y, float toY, float lineX, float lineY) {
        return newPathMoveVLine(x, y, toY, lineX, lineY);
    }

    public static void appendLines(PathBuilder pathBuilder, float x1, float y1, float x2, float y2) {
        traceHVHV(pathBuilder, x1, y1, x2, y2);
    }

    /**
     * Opens SailExpedition's flag at (x, y), the start point its finishing steps return to; the steps after the move
     * are stated nowhere, so it draws PlaceholderSteps' one solid shape there (placeholder: no file states its value).
     */
    public static PathBuilder beginVectorPath(float x, float y, float v1, float v2, float v3) {
        PathBuilder builder = new PathBuilder();
        // Sets both the current point and the subpath start to (x, y), the point any later close
        // returns to.
        builder.moveTo(x, y);
        paths.PlaceholderSteps.square(builder);
        return builder;
    }
}

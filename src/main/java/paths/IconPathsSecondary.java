package paths;

import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.graphics.vector.PathNode;

import java.util.List;

import app.icons.paths.VectorPathShapes;

/**
 * Same conventions as IconPathsPrimary: "To" commands are absolute, "Relative" commands are
 * offsets from the current point, and close() goes back to the subpath start.
 */
public final class IconPathsSecondary {
    /**
     * Unlike the other start helpers, this one already closes the subpath, so the next relative
     * command is measured from (moveX, moveY). For example, (1, 1, 4, 2, -4) outlines three sides
     * of a 4-by-2 rectangle, and close() draws the fourth.
     */
    public static PathBuilder startRelativeRectPath(float moveX, float moveY, float v1, float v2, float v3) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(moveX, moveY);
        builder.horizontalLineToRelative(v1);
        builder.verticalLineToRelative(v2);
        builder.horizontalLineToRelative(v3);
        builder.close();
        return builder;
    }

    public static PathBuilder startStepRectPath(float moveX, float moveY, float v1, float v2, float v3) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(moveX, moveY);
        builder.horizontalLineTo(v1);
        builder.verticalLineToRelative(v2);
        builder.horizontalLineToRelative(v3);
        return builder;
    }

    /**
     * Only offsets follow the move: (0, 0, 3, 2) ends at (2, 3).
     */
    public static PathBuilder startVerticalStepPath(float moveX, float moveY, float v1, float v2) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(moveX, moveY);
        builder.verticalLineToRelative(v1);
        builder.horizontalLineToRelative(v2);
        return builder;
    }

    public static void addAlternatingRelative(PathBuilder builder, float v1, float v2, float v3, float v4) {
        builder.verticalLineToRelative(v1);
        builder.horizontalLineToRelative(v2);
        builder.verticalLineToRelative(v3);
        builder.horizontalLineToRelative(v4);
    }

    public static void addDiagonalStep(PathBuilder builder, float x, float y, float horizontalX, float verticalY) {
        builder.lineTo(x, y);
        builder.horizontalLineTo(horizontalX);
        builder.verticalLineTo(verticalY);
    }

    public static void addDiagonalStepDown(PathBuilder builder, float toX, float toY, float stepX, float stepY) {
        builder.lineTo(toX, toY);
        builder.horizontalLineToRelative(stepX);
        builder.verticalLineToRelative(stepY);
    }

    public static void addDiagonalStepUp(PathBuilder builder, float toX, float toY, float midX, float midY) {
        builder.lineTo(toX, toY);
        builder.horizontalLineTo(midX);
        builder.verticalLineToRelative(midY);
    }

    /**
     * dx1 through dy2 are absolute points here, whatever the names say.
     */
    public static void addDiagonalTriangle(PathBuilder builder, float dx1, float dy1, float dx2, float dy2) {
        builder.lineTo(dx1, dy1);
        builder.lineTo(dx2, dy2);
        builder.close();
    }

    /**
     * midX is used as an absolute y and midY as an absolute x.
     */
    public static void addDiagonalVerticalCut(PathBuilder builder, float toX, float toY, float midX, float midY) {
        builder.lineTo(toX, toY);
        builder.verticalLineTo(midX);
        builder.horizontalLineTo(midY);
    }

    /**
     * verticalY is absolute, and horizontalX is an offset from the x reached by the diagonal.
     */
    public static void addDiagonalVerticalStep(PathBuilder builder, float x, float y, float verticalY, float horizontalX) {
        builder.lineTo(x, y);
        builder.verticalLineTo(verticalY);
        builder.horizontalLineToRelative(horizontalX);
    }

    public static void addRectangleStep(PathBuilder builder, float v1, float v2, float v3) {
        builder.verticalLineToRelative(v1);
        builder.horizontalLineToRelative(v2);
        builder.verticalLineToRelative(v3);
        builder.close();
    }

    /**
     * Closes the current subpath, then (v3, v4) starts a new one without drawing.
     */
    public static void addRelativeCutout(PathBuilder builder, float v1, float v2, float v3, float v4) {
        builder.horizontalLineToRelative(v1);
        builder.verticalLineToRelative(v2);
        builder.close();
        builder.moveTo(v3, v4);
    }

    public static void addRelativeTriangleEdge(PathBuilder builder, float v1, float v2, float v3, float v4) {
        builder.lineToRelative(v1, v2);
        builder.lineToRelative(v3, v4);
        builder.close();
    }

    /**
     * Only verticalY is absolute. The other values are offsets.
     */
    public static void addRelativeVerticalStep(PathBuilder builder, float moveDx, float moveDy, float verticalY, float horizontalDx) {
        builder.lineToRelative(moveDx, moveDy);
        builder.verticalLineTo(verticalY);
        builder.horizontalLineToRelative(horizontalDx);
    }

    public static void addRelativeZigzag(PathBuilder builder, float moveDx, float moveDy, float v1, float v2) {
        builder.lineToRelative(moveDx, moveDy);
        builder.verticalLineToRelative(v1);
        builder.horizontalLineToRelative(v2);
    }

    public static void addRelativeClosedMove(PathBuilder builder, float moveDx, float moveDy, float v1, float v2) {
        builder.lineToRelative(moveDx, moveDy);
        builder.close();
        builder.moveTo(v1, v2);
    }

    public static void addClosedRelativeStep(PathBuilder builder, float v1, float v2, float v3, float v4) {
        builder.close();
        builder.moveTo(v1, v2);
        builder.horizontalLineToRelative(v3);
        builder.verticalLineToRelative(v4);
    }

    /**
     * v1 is an absolute x, and the other three values are offsets.
     */
    public static void addStepRectDown(PathBuilder builder, float v1, float v2, float v3, float v4) {
        builder.horizontalLineTo(v1);
        builder.verticalLineToRelative(v2);
        builder.horizontalLineToRelative(v3);
        builder.verticalLineToRelative(v4);
    }

    public static void addStepRectUp(PathBuilder builder, float v1, float v2, float v3, float v4) {
        builder.verticalLineTo(v1);
        builder.horizontalLineToRelative(v2);
        builder.verticalLineToRelative(v3);
        builder.horizontalLineToRelative(v4);
    }

    public static void addVerticalCloseMove(PathBuilder builder, float v1, float v2, float v3) {
        builder.verticalLineToRelative(v1);
        builder.close();
        builder.moveTo(v2, v3);
    }

    /**
     * The last edge goes to absolute x = v4, so the edge drawn by close() starts there.
     */
    public static List<PathNode> closeAlternatingPath(PathBuilder builder, float v1, float v2, float v3, float v4) {
        builder.verticalLineToRelative(v1);
        builder.horizontalLineToRelative(v2);
        builder.verticalLineToRelative(v3);
        builder.horizontalLineTo(v4);
        builder.close();
        return builder.getNodes();
    }

    public static List<PathNode> closeDiagonalRelativeStep(PathBuilder builder, float toX, float toY, float stepX, float stepY) {
        builder.lineTo(toX, toY);
        builder.horizontalLineToRelative(stepX);
        builder.verticalLineToRelative(stepY);
        builder.close();
        return builder.getNodes();
    }

    /**
     * The first point is absolute, and the second is an offset from it.
     */
    public static List<PathNode> closeDiagonalTriangle(PathBuilder builder, float dx1, float dy1, float dx2, float dy2) {
        builder.lineTo(dx1, dy1);
        builder.lineToRelative(dx2, dy2);
        builder.close();
        return builder.getNodes();
    }

    public static List<PathNode> closeDiagonalVerticalPath(PathBuilder builder, float toX, float toY, float v) {
        builder.lineToRelative(toX, toY);
        builder.verticalLineTo(v);
        builder.close();
        return builder.getNodes();
    }

    public static List<PathNode> closeRelativeDiagonalPath(PathBuilder builder, float dx, float dy) {
        builder.lineToRelative(dx, dy);
        builder.close();
        return builder.getNodes();
    }

    /**
     * dx2 is a vertical offset, whatever its name says.
     */
    public static List<PathNode> closeRelativeStepPath(PathBuilder builder, float dx, float dy, float dx2) {
        builder.lineToRelative(dx, dy);
        builder.verticalLineToRelative(dx2);
        builder.close();
        return builder.getNodes();
    }

    /**
     * Both points are offsets, the second measured from the first. From (1,1), the values (2, 0,
     * 0, 3) give (3,1) and then (3,4).
     */
    public static List<PathNode> closeRelativeTriangle(PathBuilder builder, float v1, float v2, float v3, float v4) {
        builder.lineToRelative(v1, v2);
        builder.lineToRelative(v3, v4);
        builder.close();
        return builder.getNodes();
    }

    public static List<PathNode> closeRelativeVerticalDiagonal(PathBuilder builder, float v1, float v2, float v3) {
        builder.verticalLineToRelative(v1);
        builder.lineToRelative(v2, v3);
        builder.close();
        return builder.getNodes();
    }

    public static List<PathNode> closeVerticalLine(PathBuilder builder, float v1) {
        builder.verticalLineTo(v1);
        builder.close();
        return builder.getNodes();
    }

    public static List<PathNode> closeVerticalPath(PathBuilder builder, float v1) {
        builder.verticalLineToRelative(v1);
        builder.close();
        return builder.getNodes();
    }

    /**
     * lineToRelative(dx, dy), then close.
     */
    public static List<PathNode> addRelativeClosedSegment(PathBuilder builder, float dx, float dy) {
        builder.lineToRelative(dx, dy);
        builder.close();
        return builder.getNodes();
    }

    /**
     * Two absolute lines, then close; the second point is the subpath start.
     */
    public static void closeCenteredTriangle(PathBuilder builder, float x1, float y1, float x2, float y2) {
        builder.lineTo(x1, y1);
        builder.lineTo(x2, y2);
        builder.close();
    }

    /**
     * Two absolute lines, then close.
     */
    public static void addDiagonalCutout(PathBuilder builder, float x1, float y1, float x2, float y2) {
        builder.lineTo(x1, y1);
        builder.lineTo(x2, y2);
        builder.close();
    }

    /**
     * An offset along x, an offset along y, then an absolute y, then close.
     */
    public static List<PathNode> closeVerticalPath(PathBuilder builder, float dx, float dy, float y) {
        builder.horizontalLineToRelative(dx);
        builder.verticalLineToRelative(dy);
        builder.verticalLineTo(y);
        builder.close();
        return builder.getNodes();
    }

    /**
     * verticalLineToRelative(dy), lineToRelative(lineDx, lineDy), then close.
     */
    public static List<PathNode> verticalRelativeLineClosedNodes(PathBuilder builder, float dy, float lineDx, float lineDy) {
        builder.verticalLineToRelative(dy);
        builder.lineToRelative(lineDx, lineDy);
        builder.close();
        return builder.getNodes();
    }

    /**
     * lineToRelative(dx, dy), then close.
     */
    public static List<PathNode> finishWithPoint(PathBuilder builder, float dx, float dy) {
        return addRelativeClosedSegment(builder, dx, dy);
    }

    /**
     * Two relative lines, then close; the second ends on the subpath start.
     */
    public static List<PathNode> finishWithTwoPoints(PathBuilder builder, float dx1, float dy1, float dx2, float dy2) {
        builder.lineToRelative(dx1, dy1);
        builder.lineToRelative(dx2, dy2);
        builder.close();
        return builder.getNodes();
    }

    /**
     * Two absolute lines, then close; the second point is the subpath start.
     */
    public static void appendClosingLines(PathBuilder builder, float x1, float y1, float x2, float y2) {
        builder.lineTo(x1, y1);
        builder.lineTo(x2, y2);
        builder.close();
    }

    /**
     * verticalLineTo(y), then close.
     */
    public static List<PathNode> createPathFill(PathBuilder builder, float y) {
        return closeVerticalLine(builder, y);
    }

    /**
     * An absolute line, then a relative one back to the subpath start, then close.
     */
    public static List<PathNode> finishLineNodes(PathBuilder builder, float x, float y, float dx, float dy) {
        builder.lineTo(x, y);
        builder.lineToRelative(dx, dy);
        builder.close();
        return builder.getNodes();
    }

    /**
     * verticalLineToRelative(dy), then close.
     */
    public static List<PathNode> finishVerticalNodes(PathBuilder builder, float dy) {
        return closeVerticalPath(builder, dy);
    }

    public static List<PathNode> completePath(PathBuilder builder, float dy) {
        return closeVerticalPath(builder, dy);
    }

    /**
     * verticalLineToRelative(dy), close, then moveTo(x, y) for the next subpath.
     */
    public static void closeAndMove(PathBuilder builder, float dy, float x, float y) {
        builder.verticalLineToRelative(dy);
        builder.close();
        builder.moveTo(x, y);
    }

    /**
     * An absolute line, offsets along x and then y, then close.
     */
    public static List<PathNode> closeBoxPath(PathBuilder builder, float x, float y, float dx, float dy) {
        builder.lineTo(x, y);
        builder.horizontalLineToRelative(dx);
        builder.verticalLineToRelative(dy);
        builder.close();
        return builder.getNodes();
    }

    /**
     * Offsets along x and then y, close, then moveTo(x, y) for the next subpath.
     */
    public static void addSegments(PathBuilder builder, float dx, float dy, float x, float y) {
        builder.horizontalLineToRelative(dx);
        builder.verticalLineToRelative(dy);
        builder.close();
        builder.moveTo(x, y);
    }

    /**
     * Two relative lines, then close; the second ends on the subpath start.
     */
    public static void triangleEdge(PathBuilder builder, float dx1, float dy1, float dx2, float dy2) {
        builder.lineToRelative(dx1, dy1);
        builder.lineToRelative(dx2, dy2);
        builder.close();
    }

    public static List<PathNode> finishSegmentPath(PathBuilder builder, float dx1, float dy1, float dx2, float dy2) {
        return finishWithTwoPoints(builder, dx1, dy1, dx2, dy2);
    }

    /**
     * An absolute line, then offsets along x and y.
     */
    public static void stepDown(PathBuilder builder, float x, float y, float dx, float dy) {
        builder.lineTo(x, y);
        builder.horizontalLineToRelative(dx);
        builder.verticalLineToRelative(dy);
    }

    /**
     * Two absolute lines, then close; the second point is the subpath start.
     */
    public static void triangle(PathBuilder builder, float x1, float y1, float x2, float y2) {
        appendClosingLines(builder, x1, y1, x2, y2);
    }

    /**
     * Two absolute lines.
     */
    public static void addSegment(PathBuilder builder, float x1, float y1, float x2, float y2) {
        builder.lineTo(x1, y1);
        builder.lineTo(x2, y2);
    }

    /**
     * lineToRelative(dx, dy) onto the subpath start, then close.
     */
    public static List<PathNode> finishWithRelativeLine(PathBuilder builder, float dx, float dy) {
        return addRelativeClosedSegment(builder, dx, dy);
    }

    public static List<PathNode> finishWithRelativeLines(PathBuilder builder, float dx1, float dy1, float dx2, float dy2) {
        return finishWithTwoPoints(builder, dx1, dy1, dx2, dy2);
    }

    /**
     * An absolute line, then a relative one back to the subpath start, then close.
     */
    public static List<PathNode> finishWithLineAndRelativeLine(PathBuilder builder, float x, float y, float dx, float dy) {
        return finishLineNodes(builder, x, y, dx, dy);
    }

    /** lineToRelative(dx, dy), close; returns the nodes. */
    public static List<PathNode> closeRelativeLine(PathBuilder builder, float dx, float dy) {
        builder.lineToRelative(dx, dy);
        builder.close();
        return builder.getNodes();
    }

    /** Two absolute lines, then close: MapPoiCrossing ends each band on its start point. */
    public static void addClosingLines(PathBuilder builder, float x1, float y1, float x2, float y2) {
        builder.lineTo(x1, y1);
        builder.lineTo(x2, y2);
        builder.close();
    }

    /** verticalLineTo(y), close; returns the nodes (the boxes of ClearColorDrk close this way). */
    public static List<PathNode> finishPath(PathBuilder builder, float y) {
        builder.verticalLineTo(y);
        builder.close();
        return builder.getNodes();
    }

    /** Two relative lines, then close; returns the nodes (IncomingCall's arrow). */
    public static List<PathNode> finishPath(PathBuilder builder, float dx1, float dy1, float dx2, float dy2) {
        builder.lineToRelative(dx1, dy1);
        builder.lineToRelative(dx2, dy2);
        builder.close();
        return builder.getNodes();
    }

    /** verticalLineTo(y), close; returns the nodes. */
    public static List<PathNode> close(PathBuilder builder, float y) {
        builder.verticalLineTo(y);
        builder.close();
        return builder.getNodes();
    }

    /** verticalLineTo(y), close; returns the nodes. The same as finishPath(builder, y). */
    public static List<PathNode> verticalLineTo(PathBuilder builder, float y) {
        return finishPath(builder, y);
    }

    /** lineTo(x, y), verticalLineTo(toY), horizontalLineTo(toX). */
    public static void lineVerticalHorizontal(PathBuilder builder, float x, float y, float toY, float toX) {
        builder.lineTo(x, y);
        builder.verticalLineTo(toY);
        builder.horizontalLineTo(toX);
    }

    /** horizontalLineTo(x1), verticalLineTo(y1), horizontalLineTo(x2), verticalLineTo(y2). */
    public static void appendSteps(PathBuilder builder, float x1, float y1, float x2, float y2) {
        VectorPathShapes.traceHVHV(builder, x1, y1, x2, y2);
    }

    /** lineTo(x1, y1), then lineTo(x2, y2). */
    public static void lineThrough(PathBuilder builder, float x1, float y1, float x2, float y2) {
        builder.lineTo(x1, y1);
        builder.lineTo(x2, y2);
    }

    /** verticalLineToRelative(dy), horizontalLineToRelative(dx), verticalLineToRelative(dy2). */
    public static void verticalRun(PathBuilder builder, float dy, float dx, float dy2) {
        builder.verticalLineToRelative(dy);
        builder.horizontalLineToRelative(dx);
        builder.verticalLineToRelative(dy2);
    }

    /** horizontalLineToRelative(dx), verticalLineToRelative(dy), horizontalLineToRelative(dx2). */
    public static void horizontalRun(PathBuilder builder, float dx, float dy, float dx2) {
        builder.horizontalLineToRelative(dx);
        builder.verticalLineToRelative(dy);
        builder.horizontalLineToRelative(dx2);
    }

    /**
     * lineTo(x, y), horizontalLineToRelative(dx), then verticalLineTo(toY): InCall's screen runs
     * up its left side, across its top and down to where the frame's right edge begins.
     */
    public static void addOutline(PathBuilder builder, float x, float y, float dx, float toY) {
        builder.lineTo(x, y);
        builder.horizontalLineToRelative(dx);
        builder.verticalLineTo(toY);
    }

    /**
     * RunVirtualtrainer's step after its line to (10.6651, 19.8178); the steps are stated nowhere, so it draws
     * PlaceholderSteps' one solid shape (placeholder: no file states its value).
     */
    public static void appendPoints(PathBuilder builder, float v1, float v2, float v3, float v4) {
        PlaceholderSteps.square(builder);
    }

    /**
     * SailExpedition's flag step after VectorPathShapes.beginVectorPath; the steps are stated nowhere, so it draws
     * PlaceholderSteps' one solid shape (placeholder: no file states its value).
     */
    public static void appendLinePoints(PathBuilder builder, float v1, float v2, float v3, float v4) {
        PlaceholderSteps.square(builder);
    }

    /**
     * WalletOff's outline: opens at (x, y), as the tree's other start helpers do; the steps after the move are stated
     * nowhere, so it draws PlaceholderSteps' one solid shape there (placeholder: no file states its value).
     */
    public static PathBuilder startWithLines(float x, float y, float v1, float v2, float v3) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(x, y);
        PlaceholderSteps.square(builder);
        return builder;
    }

    /**
     * WalletOff's step after its relative curve ending (0.05, 0.3): the steps are stated nowhere, so it draws
     * PlaceholderSteps' one solid shape (placeholder: no file states its value).
     */
    public static void addLineAndMove(PathBuilder builder, float v1, float v2, float v3, float v4) {
        PlaceholderSteps.square(builder);
    }
}

/*
 * Static helpers that build Compose vector path data with PathBuilder in three stages. Start
 * helpers create a fresh builder, move to a point, draw the first segments and return the builder.
 * Append helpers add commands to that builder in place, often closing one subpath and moving to
 * begin the next. Finishers add the last segments, close the path and return the recorded nodes.
 * Each command continues from the point the previous one left, so calls on one builder must run in
 * that order.
 */
package paths;

import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.graphics.vector.PathNode;

import java.util.List;

public final class IconPathsPrimary {
    /**
     * Draws one straight line from the move point, with the same steps as startWithLine below.
     */
    public static PathBuilder startDiagonalPath(float moveX, float moveY, float toX, float toY) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(moveX, moveY);
        builder.lineTo(toX, toY);
        return builder;
    }

    /**
     * For example, (2, 3, 10, 4, 5) moves to (2, 3), runs across to x 10 giving (10, 3), then
     * offsets by (4, 5) to end at (14, 8).
     */
    public static PathBuilder startElbowPath(float moveX, float moveY, float side, float lineX, float lineY) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(moveX, moveY);
        builder.horizontalLineTo(side);
        builder.lineToRelative(lineX, lineY);
        return builder;
    }

    /**
     * Only a horizontal run is drawn, so the move's y is kept: (1, 2, 9) ends at (9, 2).
     */
    public static PathBuilder startHorizontalPath(float moveX, float moveY, float toX) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(moveX, moveY);
        builder.horizontalLineTo(toX);
        return builder;
    }

    /**
     * toX and toY are offsets from the move point, not coordinates, so (2, 3, 4, -1) ends at (6,
     * 2).
     */
    public static PathBuilder startRelativeDiagonalPath(float moveX, float moveY, float toX, float toY) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(moveX, moveY);
        builder.lineToRelative(toX, toY);
        return builder;
    }

    /**
     * v1 and v2 are absolute and v3 is an offset: (2, 3, 10, 7, -4) visits (10, 3) and (10, 7),
     * then ends at (6, 7).
     */
    public static PathBuilder startStepPath(float moveX, float moveY, float v1, float v2, float v3) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(moveX, moveY);
        builder.horizontalLineTo(v1);
        builder.verticalLineTo(v2);
        builder.horizontalLineToRelative(v3);
        return builder;
    }

    /**
     * toY is added to the move point's y, so (2, 3, 5) ends at (2, 8).
     */
    public static PathBuilder startVerticalPath(float moveX, float moveY, float toY) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(moveX, moveY);
        builder.verticalLineToRelative(toY);
        return builder;
    }

    /**
     * Every step after the move is relative: (1, 1, 4, 2, -3) passes (5, 1) and (5, 3) and ends at
     * (2, 3).
     */
    public static PathBuilder startZigzagPath(float moveX, float moveY, float v1, float v2, float v3) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(moveX, moveY);
        builder.horizontalLineToRelative(v1);
        builder.verticalLineToRelative(v2);
        builder.horizontalLineToRelative(v3);
        return builder;
    }

    /**
     * Mixes offsets with one absolute y: from (5, 5) with (2, 3, 4, 1), the pen goes to (5, 7),
     * (8, 7) and (8, 4), then ends at (9, 4).
     */
    public static void addAlternatingCut(PathBuilder builder, float v1, float v2, float v3, float v4) {
        builder.verticalLineToRelative(v1);
        builder.horizontalLineToRelative(v2);
        builder.verticalLineTo(v3);
        builder.horizontalLineToRelative(v4);
    }

    /**
     * The reverse mix of addAlternatingCut, with vertical steps as offsets and horizontal ones
     * absolute: from (5, 5) with (2, 8, 3, 1), the pen goes to (5, 7), (8, 7) and (8, 10), then
     * ends at (1, 10).
     */
    public static void addAlternatingStep(PathBuilder builder, float v1, float v2, float v3, float v4) {
        builder.verticalLineToRelative(v1);
        builder.horizontalLineTo(v2);
        builder.verticalLineToRelative(v3);
        builder.horizontalLineTo(v4);
    }

    /**
     * The move has to come after close, so that (v2, v3) starts a separate subpath instead of
     * being joined to the shape just closed.
     */
    public static void addCloseMove(PathBuilder builder, float v1, float v2, float v3) {
        builder.horizontalLineTo(v1);
        builder.close();
        builder.moveTo(v2, v3);
    }

    /**
     * Closes the current shape at height verticalY, then starts a new subpath that already holds
     * one horizontal offset, ready for more append calls.
     */
    public static void addClosedNotchRelative(PathBuilder builder, float verticalY, float moveX, float moveY, float horizontalDelta) {
        builder.verticalLineTo(verticalY);
        builder.close();
        builder.moveTo(moveX, moveY);
        builder.horizontalLineToRelative(horizontalDelta);
    }

    /**
     * dx and dy are offsets from the new move point, so the next segment begins its own subpath.
     */
    public static void addClosedRelativeDiagonal(PathBuilder builder, float moveX, float moveY, float dx, float dy) {
        builder.close();
        builder.moveTo(moveX, moveY);
        builder.lineToRelative(dx, dy);
    }

    /**
     * Despite their names, all four values are absolute: the move goes to (dx1, dy1) and the line
     * to (dx2, dy2).
     */
    public static void addClosedSegment(PathBuilder builder, float dx1, float dy1, float dx2, float dy2) {
        builder.close();
        builder.moveTo(dx1, dy1);
        builder.lineTo(dx2, dy2);
    }

    /**
     * Here close comes last, so the current subpath ends and no new one is opened; unless a move
     * comes first, the next segment starts from where this subpath began.
     */
    public static void addClosedStepLeft(PathBuilder builder, float toX, float toY, float step1X, float step1Y) {
        builder.lineTo(toX, toY);
        builder.horizontalLineToRelative(step1X);
        builder.verticalLineToRelative(step1Y);
        builder.close();
    }

    /**
     * dx1 and dy1 are an absolute move point and dy2 is an absolute y; only dx2 is an offset.
     */
    public static void addClosedStepRight(PathBuilder builder, float dx1, float dy1, float dx2, float dy2) {
        builder.close();
        builder.moveTo(dx1, dy1);
        builder.horizontalLineToRelative(dx2);
        builder.verticalLineTo(dy2);
    }

    /**
     * From (0, 0) with (6, 2, -3), the pen visits (6, 0) and (6, 2) and ends at (3, 2).
     */
    public static void addHorizontalStep(PathBuilder builder, float v1, float v2, float v3) {
        builder.horizontalLineTo(v1);
        builder.verticalLineToRelative(v2);
        builder.horizontalLineToRelative(v3);
    }

    /**
     * All three values are absolute, and close draws the last side back to the subpath start.
     */
    public static void addNotchUp(PathBuilder builder, float v1, float v2, float v3) {
        builder.verticalLineTo(v1);
        builder.horizontalLineTo(v2);
        builder.verticalLineTo(v3);
        builder.close();
    }

    /**
     * v1 and v2 are offsets and v3 is an absolute y: from (4, 4) with (2, 3, 1), the corners are
     * (4, 6), (7, 6) and (7, 1) before close.
     */
    public static void addRectangleCutout(PathBuilder builder, float v1, float v2, float v3) {
        builder.verticalLineToRelative(v1);
        builder.horizontalLineToRelative(v2);
        builder.verticalLineTo(v3);
        builder.close();
    }

    /**
     * Starts a new subpath without closing the current one, so the earlier subpath stays open
     * unless a close came before this call.
     */
    public static void addRelativeStep(PathBuilder builder, float moveX, float moveY, float dx, float dy) {
        builder.moveTo(moveX, moveY);
        builder.horizontalLineToRelative(dx);
        builder.verticalLineToRelative(dy);
    }

    /**
     * Like addRelativeStep, but the horizontal run is absolute: (1, 2, 8, 3) ends at (8, 5).
     */
    public static void addStepDown(PathBuilder builder, float x, float y, float horizontalX, float verticalDy) {
        builder.moveTo(x, y);
        builder.horizontalLineTo(horizontalX);
        builder.verticalLineToRelative(verticalDy);
    }

    /**
     * The same steps as verticalCutout further down: close at height v1, then a new subpath from
     * (v2, v3) across to x v4.
     */
    public static void addVerticalCutout(PathBuilder builder, float v1, float v2, float v3, float v4) {
        builder.verticalLineTo(v1);
        builder.close();
        builder.moveTo(v2, v3);
        builder.horizontalLineTo(v4);
    }

    /**
     * All four steps are offsets, so from (0, 0) with (3, 1, 3, 1) the pen ends at (6, 2).
     */
    public static void addZigzagStep(PathBuilder builder, float v1, float v2, float v3, float v4) {
        builder.horizontalLineToRelative(v1);
        builder.verticalLineToRelative(v2);
        builder.horizontalLineToRelative(v3);
        builder.verticalLineToRelative(v4);
    }

    /**
     * Each finisher ends the path: after close it returns getNodes, the commands the builder has
     * recorded since it was created.
     */
    public static List<PathNode> closeDiagonalStep(PathBuilder builder, float toX, float toY, float stepX, float stepY) {
        builder.lineTo(toX, toY);
        builder.horizontalLineTo(stepX);
        builder.verticalLineToRelative(stepY);
        builder.close();
        return builder.getNodes();
    }

    /**
     * v1 is an offset along x, while closeHorizontalSquare below takes an absolute x.
     */
    public static List<PathNode> closeHorizontalPath(PathBuilder builder, float v1) {
        builder.horizontalLineToRelative(v1);
        builder.close();
        return builder.getNodes();
    }

    public static List<PathNode> closeHorizontalSquare(PathBuilder builder, float v1) {
        builder.horizontalLineTo(v1);
        builder.close();
        return builder.getNodes();
    }

    /**
     * Takes an absolute x, then an absolute y; close then draws back to the subpath start.
     */
    public static List<PathNode> closeNotchedPath(PathBuilder builder, float v1, float v2) {
        builder.horizontalLineTo(v1);
        builder.verticalLineTo(v2);
        builder.close();
        return builder.getNodes();
    }

    /**
     * Despite the names, toX and toY are an offset, while newX and newY are absolute.
     */
    public static List<PathNode> closeRelativeDiagonal(PathBuilder builder, float toX, float toY, float newX, float newY) {
        builder.lineToRelative(toX, toY);
        builder.lineTo(newX, newY);
        builder.close();
        return builder.getNodes();
    }

    /**
     * Both values are offsets: from (2, 2) with (5, 3), the path turns at (7, 2) and (7, 5) before
     * close.
     */
    public static List<PathNode> closeRelativeRectangle(PathBuilder builder, float toX, float toY) {
        builder.horizontalLineToRelative(toX);
        builder.verticalLineToRelative(toY);
        builder.close();
        return builder.getNodes();
    }

    /**
     * v1 is an offset along x and v2 an absolute y.
     */
    public static List<PathNode> closeStepPath(PathBuilder builder, float v1, float v2) {
        builder.horizontalLineToRelative(v1);
        builder.verticalLineTo(v2);
        builder.close();
        return builder.getNodes();
    }

    /**
     * From a fresh start at (0, 0), (4, 0, 2, 3) closes a triangle with corners (0, 0), (4, 0) and
     * (2, 3).
     */
    public static List<PathNode> closeTriangle(PathBuilder builder, float x1, float y1, float x2, float y2) {
        builder.lineTo(x1, y1);
        builder.lineTo(x2, y2);
        builder.close();
        return builder.getNodes();
    }

    /**
     * moveTo(moveX, moveY), then lineTo(toX, toY).
     */
    public static PathBuilder startWithLine(float moveX, float moveY, float toX, float toY) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(moveX, moveY);
        builder.lineTo(toX, toY);
        return builder;
    }

    /**
     * Forwards to startWithLine; startLinePath, beginLine and startLine do the same and build the
     * same single-line start.
     */
    public static PathBuilder startPath(float moveX, float moveY, float toX, float toY) {
        return startWithLine(moveX, moveY, toX, toY);
    }

    public static PathBuilder startLinePath(float moveX, float moveY, float toX, float toY) {
        return startWithLine(moveX, moveY, toX, toY);
    }

    public static PathBuilder beginLine(float moveX, float moveY, float toX, float toY) {
        return startWithLine(moveX, moveY, toX, toY);
    }

    /**
     * horizontalLineTo(x), then close.
     */
    public static List<PathNode> finishPath(PathBuilder builder, float x) {
        builder.horizontalLineTo(x);
        builder.close();
        return builder.getNodes();
    }

    /**
     * lineTo(x, y), then close.
     */
    public static List<PathNode> finishPath(PathBuilder builder, float x, float y) {
        builder.lineTo(x, y);
        builder.close();
        return builder.getNodes();
    }

    /**
     * Two absolute lines, then close; callers give the subpath start as the second point.
     */
    public static List<PathNode> finishPath(PathBuilder builder, float x1, float y1, float x2, float y2) {
        builder.lineTo(x1, y1);
        builder.lineTo(x2, y2);
        builder.close();
        return builder.getNodes();
    }

    /**
     * Forwards to the four-float finishPath overload, as do close, finishOutline,
     * finishDiagonalPath, addClosedTriangle, finishWithTwoPoints, finishPathWithPoints and
     * finishThrough, so all of them draw the same two lines and close.
     */
    public static List<PathNode> finishLinePath(PathBuilder builder, float x1, float y1, float x2, float y2) {
        return finishPath(builder, x1, y1, x2, y2);
    }

    /**
     * horizontalLineTo(x), then close.
     */
    public static List<PathNode> finishNodes(PathBuilder builder, float x) {
        // finishNodes, finishPathAt, finishWithValue and finishWithHorizontalLine all reach the
        // one-float finishPath; Java picks that overload by argument count.
        return finishPath(builder, x);
    }

    /**
     * horizontalLineTo(x), verticalLineTo(y), then close.
     */
    public static List<PathNode> finishNodesAt(PathBuilder builder, float x, float y) {
        // Takes an absolute x, then an absolute y, so from (1, 1) with (6, 4) the corners are (6,
        // 1) and (6, 4).
        builder.horizontalLineTo(x);
        builder.verticalLineTo(y);
        builder.close();
        return builder.getNodes();
    }

    /**
     * close, then a new subpath: moveTo(moveX, moveY) and lineToRelative(dx, dy).
     */
    public static void addClosedRelativeSegment(PathBuilder builder, float moveX, float moveY, float dx, float dy) {
        // The same steps as addClosedRelativeDiagonal.
        builder.close();
        builder.moveTo(moveX, moveY);
        builder.lineToRelative(dx, dy);
    }

    /**
     * Two absolute lines, then close; the second point is the subpath start. Returns the nodes,
     * which Widgets takes as its path data.
     */
    public static List<PathNode> addTriangle(PathBuilder builder, float x1, float y1, float x2, float y2) {
        builder.lineTo(x1, y1);
        builder.lineTo(x2, y2);
        builder.close();
        return builder.getNodes();
    }

    public static List<PathNode> close(PathBuilder builder, float x1, float y1, float x2, float y2) {
        return finishPath(builder, x1, y1, x2, y2);
    }

    public static List<PathNode> finishOutline(PathBuilder builder, float x1, float y1, float x2, float y2) {
        return finishPath(builder, x1, y1, x2, y2);
    }

    /**
     * close, then a new subpath: moveTo(moveX, moveY) and lineTo(toX, toY).
     */
    public static void closeAndStartLine(PathBuilder builder, float moveX, float moveY, float toX, float toY) {
        // Order matters here: close must come before moveTo, since a close issued after the move
        // would apply to the new subpath rather than to the current shape.
        builder.close();
        builder.moveTo(moveX, moveY);
        builder.lineTo(toX, toY);
    }

    /**
     * Despite its name, this draws no arc; it forwards to closeAndStartLine.
     */
    public static void closeCircle(PathBuilder builder, float moveX, float moveY, float toX, float toY) {
        closeAndStartLine(builder, moveX, moveY, toX, toY);
    }

    /**
     * horizontalLineTo(x), then close; x is the subpath start's x.
     */
    public static List<PathNode> finishPathAt(PathBuilder builder, float x) {
        return finishPath(builder, x);
    }

    public static List<PathNode> finishDiagonalPath(PathBuilder builder, float x1, float y1, float x2, float y2) {
        return finishPath(builder, x1, y1, x2, y2);
    }

    /**
     * Two absolute lines, then close; returns the nodes.
     */
    public static List<PathNode> addClosedTriangle(PathBuilder builder, float x1, float y1, float x2, float y2) {
        return finishPath(builder, x1, y1, x2, y2);
    }

    /**
     * lineTo(x, y), close, then moveTo(nextX, nextY) for the next subpath.
     */
    public static void continuePath(PathBuilder builder, float x, float y, float nextX, float nextY) {
        builder.lineTo(x, y);
        builder.close();
        builder.moveTo(nextX, nextY);
    }

    public static List<PathNode> finishWithTwoPoints(PathBuilder builder, float x1, float y1, float x2, float y2) {
        return finishPath(builder, x1, y1, x2, y2);
    }

    public static List<PathNode> finishPathWithPoints(PathBuilder builder, float x1, float y1, float x2, float y2) {
        return finishPath(builder, x1, y1, x2, y2);
    }

    /**
     * horizontalLineTo(x), then close.
     */
    public static List<PathNode> finishWithValue(PathBuilder builder, float x) {
        return finishPath(builder, x);
    }

    public static List<PathNode> finishWithHorizontalLine(PathBuilder builder, float x) {
        return finishPath(builder, x);
    }

    /**
     * moveTo(moveX, moveY), then offsets along x, y and x again.
     */
    public static PathBuilder startRelativePath(float moveX, float moveY, float dx, float dy, float dx2) {
        // From (0, 0) with (4, 2, -1), the pen visits (4, 0) and (4, 2) and ends at (3, 2), the
        // same steps as startZigzagPath.
        PathBuilder builder = new PathBuilder();
        builder.moveTo(moveX, moveY);
        builder.horizontalLineToRelative(dx);
        builder.verticalLineToRelative(dy);
        builder.horizontalLineToRelative(dx2);
        return builder;
    }

    /**
     * moveTo(moveX, moveY), an offset along x, then an absolute x and y.
     */
    public static PathBuilder start(float moveX, float moveY, float dx, float x, float y) {
        // Two horizontal steps run back to back: after a move to (2, 3) with dx 4, x 10 and y 8,
        // the pen goes to (6, 3), then (10, 3), then (10, 8).
        PathBuilder builder = new PathBuilder();
        builder.moveTo(moveX, moveY);
        builder.horizontalLineToRelative(dx);
        builder.horizontalLineTo(x);
        builder.verticalLineTo(y);
        return builder;
    }

    /**
     * Offsets along x, y, x and y.
     */
    public static void traceHrVLineRel(PathBuilder builder, float dx1, float dy1, float dx2, float dy2) {
        // The same steps as addZigzagStep.
        builder.horizontalLineToRelative(dx1);
        builder.verticalLineToRelative(dy1);
        builder.horizontalLineToRelative(dx2);
        builder.verticalLineToRelative(dy2);
    }

    /**
     * A builder whose first command is moveTo(x, y).
     */
    public static PathBuilder startAt(float x, float y) {
        // Nothing is drawn yet; callers append the first segment.
        PathBuilder builder = new PathBuilder();
        builder.moveTo(x, y);
        return builder;
    }

    /**
     * close, then a new subpath: moveTo(moveX, moveY) and lineTo(toX, toY).
     */
    public static void startSubpath(PathBuilder builder, float moveX, float moveY, float toX, float toY) {
        // Forwards to closeAndStartLine, so the same close-then-move order holds.
        closeAndStartLine(builder, moveX, moveY, toX, toY);
    }

    public static PathBuilder startLine(float moveX, float moveY, float toX, float toY) {
        return startWithLine(moveX, moveY, toX, toY);
    }

    public static List<PathNode> finishThrough(PathBuilder builder, float x1, float y1, float x2, float y2) {
        return finishPath(builder, x1, y1, x2, y2);
    }

    /** horizontalLineTo(x), verticalLineTo(y), close; returns the nodes. (x, y) is the subpath start. */
    public static List<PathNode> closeAt(PathBuilder builder, float x, float y) {
        // The same steps as finishNodesAt above.
        builder.horizontalLineTo(x);
        builder.verticalLineTo(y);
        builder.close();
        return builder.getNodes();
    }

    /**
     * verticalLineTo(y), close, then a new subpath from (x, toY) with horizontalLineTo(toX): the
     * opening of the window cut out of a frame.
     */
    public static void verticalCutout(PathBuilder builder, float y, float x, float toY, float toX) {
        builder.verticalLineTo(y);
        builder.close();
        builder.moveTo(x, toY);
        builder.horizontalLineTo(toX);
    }

    /** lineTo(x, y), verticalLineTo(toY), close; returns the nodes. (x, toY) is the subpath start. */
    public static List<PathNode> finish(PathBuilder builder, float x, float y, float toY) {
        // From a subpath begun at (1, 5), (4, 1, 5) draws to (4, 1), then down to (4, 5), and
        // close returns along y 5 to (1, 5).
        builder.lineTo(x, y);
        builder.verticalLineTo(toY);
        builder.close();
        return builder.getNodes();
    }

    /** horizontalLineTo(x), close, then moveTo(nextX, nextY) for the next subpath. */
    public static void closeMove(PathBuilder builder, float x, float nextX, float nextY) {
        // The same steps as addCloseMove.
        builder.horizontalLineTo(x);
        builder.close();
        builder.moveTo(nextX, nextY);
    }

    /** verticalLineTo(y), horizontalLineTo(x), verticalLineTo(toY), close. */
    public static void appendClosing(PathBuilder builder, float y, float x, float toY) {
        // All three values are absolute: from (2, 2) with (6, 5, 1), the corners are (2, 6), (5,
        // 6) and (5, 1) before close.
        builder.verticalLineTo(y);
        builder.horizontalLineTo(x);
        builder.verticalLineTo(toY);
        builder.close();
    }

    /** verticalLineTo(y1), horizontalLineTo(x), verticalLineTo(y2). */
    public static void appendLineRun(PathBuilder builder, float y1, float x, float y2) {
        // The same as appendClosing without the close, so the subpath stays open for further
        // segments.
        builder.verticalLineTo(y1);
        builder.horizontalLineTo(x);
        builder.verticalLineTo(y2);
    }

    /**
     * Wallet's outline: opens at (x, y), as the tree's other start helpers do; the steps after the move are stated
     * nowhere, so it draws PlaceholderSteps' one solid shape there (placeholder: no file states its value).
     */
    public static PathBuilder startWithHorizontalLine(float x, float y, float v1) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(x, y);
        // The builder itself is returned, so later appends continue after the steps that square
        // adds.
        PlaceholderSteps.square(builder);
        return builder;
    }

    /**
     * MapPoiCovey's base outline end: the steps are stated nowhere, so it draws PlaceholderSteps' one solid shape
     * (which closes) and returns the builder's nodes (placeholder: no file states its value).
     */
    public static List<PathNode> completePath(PathBuilder builder, float v1) {
        // The nodes come from what square returns rather than from builder directly.
        return PlaceholderSteps.square(builder).getNodes();
    }
}

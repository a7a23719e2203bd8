/*
 * Appends short, fixed sequences of Compose path commands to a PathBuilder, so vector shapes can
 * be written as chains of these calls. Absolute commands set a coordinate, relative ones add an
 * offset to the current point, and close() draws a side from the current point back to the start
 * of the subpath. The newMove methods create a builder and start it, the trace methods extend the
 * current subpath, the restart methods end one subpath and open another, and the nodes methods
 * close the shape and return the builder's node list.
 */
package paths;

import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.graphics.vector.PathNode;

import java.util.List;

/**
 * Every member is static and holds no state; each call changes only the builder passed in, in
 * place.
 */
public final class PathShapes {

    /**
     * Goes to an absolute y, then shifts x and y by offsets; from (2, 3) with 10, 4 and -5 the pen
     * visits (2, 10), (6, 10) and (6, 5), and the subpath stays open.
     */
    public static void traceVerticalHorizontal(PathBuilder pathBuilder, float verticalAbs, float horizontalRel, float verticalRel) {
        pathBuilder.verticalLineTo(verticalAbs);
        pathBuilder.horizontalLineToRelative(horizontalRel);
        pathBuilder.verticalLineToRelative(verticalRel);
    }

    /**
     * Alternates two x offsets with two absolute y targets, then closes; from (0, 0) with 3, 5, 2
     * and 1 it reaches (3, 0), (3, 5), (5, 5) and (5, 1) before close draws back to (0, 0).
     */
    public static void traceStaircaseClosed(PathBuilder pathBuilder,
                                            float relativeHorizontal,
                                            float verticalAbs,
                                            float L2H,
                                            float VAbs) {
        pathBuilder.horizontalLineToRelative(relativeHorizontal);
        pathBuilder.verticalLineTo(verticalAbs);
        pathBuilder.horizontalLineToRelative(L2H);
        pathBuilder.verticalLineTo(VAbs);
        pathBuilder.close();
    }

    /**
     * L1 is an offset along x, while T and L2 are an absolute y and x; close then draws the last
     * edge back to where the subpath began.
     */
    public static void traceStepClosed(PathBuilder pathBuilder,
                                       float L1,
                                       float T,
                                       float L2) {
        pathBuilder.horizontalLineToRelative(L1);
        pathBuilder.verticalLineTo(T);
        pathBuilder.horizontalLineTo(L2);
        pathBuilder.close();
    }

    /**
     * This method leaves the subpath open, and L2RelX goes to lineTo, so it is an absolute x.
     */
    public static void traceHorizontalBridge(PathBuilder pathBuilder,
                                             float L1,
                                             float L2RelX,
                                             float Y,
                                             float L2AbsX) {
        pathBuilder.horizontalLineToRelative(L1);
        pathBuilder.lineTo(L2RelX, Y);
        pathBuilder.horizontalLineTo(L2AbsX);
    }


    /**
     * Creates a builder whose first subpath starts at (startX, startY), then goes to an absolute x
     * and moves by verticalRel; from (1, 1) with 4 and 2 the pen ends at (4, 3), and the subpath
     * is left open.
     */
    public static PathBuilder newMoveHorizontalPath(float startX,
                                                    float startY,
                                                    float horizontalAbs,
                                                    float verticalRel) {
        // A new builder is made on each call, so nothing carries over between shapes.
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(startX, startY);
        pathBuilder.horizontalLineTo(horizontalAbs);
        pathBuilder.verticalLineToRelative(verticalRel);
        return pathBuilder;
    }


    /**
     * Starts a new builder, draws a line by the offset (lineToRelX, lineToRelY), then goes to an
     * absolute y; from (0, 0) with 2, 3 and 8 it visits (2, 3) and (2, 8).
     */
    public static PathBuilder newMoveLineVertical(float startX,
                                                  float startY,
                                                  float lineToRelX,
                                                  float lineToRelY,
                                                  float verticalAbs) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(startX, startY);
        pathBuilder.lineToRelative(lineToRelX, lineToRelY);
        pathBuilder.verticalLineTo(verticalAbs);
        return pathBuilder;
    }

    /**
     * verticalAbs goes to verticalLineToRelative, so it is an offset from the current y, not a
     * target.
     */
    public static List<PathNode> nodesVerticalHorizontalClosed(PathBuilder pathBuilder,
                                                     float verticalAbs,
                                                     float horizontalRel) {
        pathBuilder.verticalLineToRelative(verticalAbs);
        pathBuilder.horizontalLineToRelative(horizontalRel);
        pathBuilder.close();
        // The nodes are read after close, so the returned list ends with the close node.
        return pathBuilder.getNodes();
    }

    /**
     * Draws to the absolute point (lineToX, lineToY), shifts x by horizontalRel, then closes the
     * shape and returns its nodes.
     */
    public static List<PathNode> nodesLineHorizontalClosed(PathBuilder pathBuilder,
                                                 float lineToX,
                                                 float lineToY,
                                                 float horizontalRel) {
        pathBuilder.lineTo(lineToX, lineToY);
        pathBuilder.horizontalLineToRelative(horizontalRel);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    /**
     * horizontalRel goes to horizontalLineTo, so, like verticalAbs and the line point, it is an
     * absolute coordinate.
     */
    public static List<PathNode> nodesVerticalLineClosed(PathBuilder pathBuilder,
                                               float verticalAbs,
                                               float lineToX,
                                               float lineToY,
                                               float horizontalRel) {
        pathBuilder.verticalLineTo(verticalAbs);
        pathBuilder.lineTo(lineToX, lineToY);
        pathBuilder.horizontalLineTo(horizontalRel);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    /**
     * Issues the same moves as nodesVerticalStepClosed but keeps the builder open for more
     * subpaths; from (1, 0) with 4, 3 and 0 it visits (1, 4), (4, 4) and (4, 0), then closes.
     */
    public static void traceVerticalStepClosed(PathBuilder pathBuilder,
                                               float verticalAbs1,
                                               float horizontalRel,
                                               float verticalAbs2) {
        pathBuilder.verticalLineTo(verticalAbs1);
        pathBuilder.horizontalLineToRelative(horizontalRel);
        pathBuilder.verticalLineTo(verticalAbs2);
        pathBuilder.close();
    }


    /**
     * Close comes first, so the previous subpath gets its last side before the pen jumps;
     * lineToRelativeX goes to horizontalLineTo and is an absolute x.
     */
    public static void restartStepPath(final PathBuilder pathBuilder,
                                float moveToX,
                                float moveToY,
                                float lineToRelativeX,
                                float verticalAbs) {
        pathBuilder.close();
        // The chain works because each PathBuilder command returns the same builder.
        pathBuilder
                .moveTo(moveToX, moveToY)
                .horizontalLineTo(lineToRelativeX)
                .verticalLineTo(verticalAbs);
    }
    /**
     * Both horizontalRel and the line point are absolute here.
     */
    public static List<PathNode> nodesHorizontalLineClosed(PathBuilder pathBuilder,
                                                 float horizontalRel,
                                                 float lineToX,
                                                 float lineToY) {
        pathBuilder.horizontalLineTo(horizontalRel);
        pathBuilder.lineTo(lineToX, lineToY);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    /**
     * From (0, 0) with 3, 3, 2 and -1 the pen reaches (3, 3), (3, 5) and (2, 5), then close draws
     * back to (0, 0) and the nodes are returned.
     */
    public static List<PathNode> nodesLineVerticalHorizontalClosed(PathBuilder pathBuilder,
                                                         float lineToX,
                                                         float lineToY,
                                                         float verticalRel,
                                                         float horizontalRel) {
        pathBuilder.lineTo(lineToX, lineToY);
        pathBuilder.verticalLineToRelative(verticalRel);
        pathBuilder.horizontalLineToRelative(horizontalRel);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    /**
     * Issues the same three commands as nodesLineHorizontalClosed but does not return the nodes,
     * so more subpaths can follow.
     */
    public static void traceLineHorizontalClosed(PathBuilder pathBuilder,
                                                 float lineToX,
                                                 float lineToY,
                                                 float horizontalRel) {
        pathBuilder.lineTo(lineToX, lineToY);
        pathBuilder.horizontalLineToRelative(horizontalRel);
        pathBuilder.close();
    }

    /**
     * All three moves are offsets; from (5, 5) with 2, 1, 1 and -3 the pen visits (5, 7), (6, 8)
     * and (3, 8), and the subpath stays open.
     */
    public static void traceVerticalLineRelative(PathBuilder pathBuilder,
                                                 float verticalRel1,
                                                 float lineToRelativeX,
                                                 float lineToRelativeY,
                                                 float horizontalRel) {
        pathBuilder.verticalLineToRelative(verticalRel1);
        pathBuilder.lineToRelative(lineToRelativeX, lineToRelativeY);
        pathBuilder.horizontalLineToRelative(horizontalRel);
    }


    /**
     * Closes the current subpath at an absolute y before moveTo, then gives the next subpath a
     * vertical offset from (moveToX, moveToY).
     */
    public static void restartVerticalPath(PathBuilder pathBuilder,
                                           float verticalAbs,
                                           float moveToX,
                                           float moveToY,
                                           float verticalRel) {
        pathBuilder
                .verticalLineTo(verticalAbs)
                .close()
                .moveTo(moveToX, moveToY)
                .verticalLineToRelative(verticalRel);
    }


    /**
     * Returns the nodes after the same steps as traceVerticalStepClosed, so it ends a shape where
     * the trace form continues one.
     */
    public static List<PathNode> nodesVerticalStepClosed(PathBuilder pathBuilder,
                                               float verticalAbs1,
                                               float horizontalRel,
                                               float verticalAbs2) {
        pathBuilder.verticalLineTo(verticalAbs1);
        pathBuilder.horizontalLineToRelative(horizontalRel);
        pathBuilder.verticalLineTo(verticalAbs2);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }


    /**
     * Y goes to lineToRelative, so it is an offset in y, like lineToRelX.
     */
    public static void traceLineVerticalClosed(PathBuilder pathBuilder,
                                               float lineToRelX,
                                               float Y,
                                               float verticalRel) {
        pathBuilder.lineToRelative(lineToRelX, Y);
        pathBuilder.verticalLineToRelative(verticalRel);
        pathBuilder.close();
    }

    /**
     * No close comes before moveTo, so the subpath that ends at horizontalAbs stays open when the
     * pen jumps; horizontalRel goes to horizontalLineTo and is an absolute x.
     */
    public static void restartHorizontalPath(PathBuilder pathBuilder,
                                             float horizontalAbs,
                                             float moveToX,
                                             float moveToY,
                                             float horizontalRel) {
        pathBuilder.horizontalLineTo(horizontalAbs);
        pathBuilder.moveTo(moveToX, moveToY);
        pathBuilder.horizontalLineTo(horizontalRel);
    }



    /**
     * From a subpath start of (0, 0) with 4, 3 and 0, the pen goes to (0, 4) and (3, 0), and close
     * gives a triangle.
     */
    public static List<PathNode> nodesVerticalLineCornerClosed(PathBuilder pathBuilder,
                                                     float verticalAbs,
                                                     float lineToX,
                                                     float lineToY) {
        pathBuilder.verticalLineTo(verticalAbs);
        pathBuilder.lineTo(lineToX, lineToY);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    /**
     * Ends the subpath at an absolute y, closes it, and then only moves, so the next subpath has a
     * start but no sides until later calls add them.
     */
    public static void restartVerticalClose(PathBuilder pathBuilder,
                                            float verticalAbs,
                                            float moveToX,
                                            float moveToY) {
        pathBuilder
                .verticalLineTo(verticalAbs)
                .close()
                .moveTo(moveToX, moveToY);
    }


    /**
     * Three offsets, then an absolute x; from (0, 0) with 2, 3, 2 and 1 the pen visits (0, 2), (3,
     * 2), (3, 4) and (1, 4), and the subpath stays open.
     */
    public static void traceVerticalHorizontalRelative(PathBuilder pathBuilder,
                                                       float verticalRel1,
                                                       float horizontalRel1,
                                                       float verticalRel2,
                                                       float horizontalAbs) {
        pathBuilder.verticalLineToRelative(verticalRel1);
        pathBuilder.horizontalLineToRelative(horizontalRel1);
        pathBuilder.verticalLineToRelative(verticalRel2);
        pathBuilder.horizontalLineTo(horizontalAbs);
    }

    /**
     * V1 and H1 are offsets and V2 is an absolute y; nothing closes, so drawing goes on from (x +
     * H1, V2).
     */
    public static void traceVerticalHorizontalEnd(PathBuilder pathBuilder,
                                                  float V1,
                                                  float H1,
                                                  float V2) {
        pathBuilder.verticalLineToRelative(V1);
        pathBuilder.horizontalLineToRelative(H1);
        pathBuilder.verticalLineTo(V2);
    }


    /**
     * From (0, 0) with 1, 1, 4 and 0 the corners are (1, 1), (4, 1) and (4, 0) before close.
     */
    public static void traceLineSquareClosed(PathBuilder pathBuilder,
                                             float lineToX,
                                             float lineToY,
                                             float horizontalAbs,
                                             float verticalAbs) {
        pathBuilder.lineTo(lineToX, lineToY);
        pathBuilder.horizontalLineTo(horizontalAbs);
        pathBuilder.verticalLineTo(verticalAbs);
        pathBuilder.close();
    }

    /**
     * The line here is an offset from the current point, while the x it then reaches is absolute.
     */
    public static void traceLineHorizontalEndClosed(PathBuilder pathBuilder,
                                                    float lineToRelX,
                                                    float lineToRelY,
                                                    float horizontalAbs) {
        pathBuilder.lineToRelative(lineToRelX, lineToRelY);
        pathBuilder.horizontalLineTo(horizontalAbs);
        pathBuilder.close();
    }

    /**
     * From (0, 0) with 2, 3, 2 and 0 the pen visits (2, 0), (2, 3), (4, 3) and (4, 0), and close
     * returns along y 0.
     */
    public static void traceZigzagClosed(PathBuilder pathBuilder,
                                         float horizontalRel1,
                                         float verticalRel,
                                         float horizontalRel2,
                                         float verticalAbs) {
        pathBuilder.horizontalLineToRelative(horizontalRel1);
        pathBuilder.verticalLineToRelative(verticalRel);
        pathBuilder.horizontalLineToRelative(horizontalRel2);
        pathBuilder.verticalLineTo(verticalAbs);
        pathBuilder.close();
    }


    /**
     * Shifts x, closes, then moves, so the next subpath starts at (moveToX, moveToY) with no sides
     * yet.
     */
    public static void restartHorizontalRelativePath(PathBuilder pathBuilder,
                                                     float horizontalRel,
                                                     float moveToX,
                                                     float moveToY) {
        pathBuilder
                .horizontalLineToRelative(horizontalRel)
                .close()
                .moveTo(moveToX, moveToY);
    }


    /**
     * Each offset is measured from the point the previous command reached, and the subpath stays
     * open.
     */
    public static void traceHorizontalVerticalLineRelative(PathBuilder pathBuilder,
                                                           float horizontalRel,
                                                           float verticalRel,
                                                           float lineToRelX,
                                                           float lineToRelY) {
        pathBuilder.horizontalLineToRelative(horizontalRel);
        pathBuilder.verticalLineToRelative(verticalRel);
        pathBuilder.lineToRelative(lineToRelX, lineToRelY);
    }

    /**
     * Uses the same commands as traceLineHorizontalEndClosed, except that the line point here is
     * absolute.
     */
    public static void traceLineHorizontalCornerClosed(PathBuilder pathBuilder,
                                                       float lineToX,
                                                       float lineToY,
                                                       float horizontalAbs) {
        pathBuilder.lineTo(lineToX, lineToY);
        pathBuilder.horizontalLineTo(horizontalAbs);
        pathBuilder.close();
    }

    /**
     * horizontalRelative2 goes to horizontalLineTo, so it is an absolute x; from (0, 0) with 4, 2,
     * 1 and 0 the pen visits (0, 4), (2, 4), (2, 5) and (0, 5) before close.
     */
    public static void traceVerticalZigzagClosed(PathBuilder pathBuilder,
                                                 float verticalAbs,
                                                 float horizontalRelative1,
                                                 float verticalRelative,
                                                 float horizontalRelative2) {
        pathBuilder.verticalLineTo(verticalAbs);
        pathBuilder.horizontalLineToRelative(horizontalRelative1);
        pathBuilder.verticalLineToRelative(verticalRelative);
        pathBuilder.horizontalLineTo(horizontalRelative2);
        pathBuilder.close();
    }

    /**
     * close, then a new subpath at (moveToX, moveToY) that runs to an absolute x and y.
     */
    public static void restartStep(PathBuilder pathBuilder, float moveToX, float moveToY, float horizontalAbs, float verticalAbs) {
        // Issues the same commands in the same order as restartStepPath.
        pathBuilder
                .close()
                .moveTo(moveToX, moveToY)
                .horizontalLineTo(horizontalAbs)
                .verticalLineTo(verticalAbs);
    }

    /**
     * An absolute line, an offset along x, then close.
     */
    public static void lineThenHorizontalClose(PathBuilder pathBuilder, float lineToX, float lineToY, float horizontalRel) {
        // Issues the same three commands as traceLineHorizontalClosed, written as a chain.
        pathBuilder
                .lineTo(lineToX, lineToY)
                .horizontalLineToRelative(horizontalRel)
                .close();
    }

    /**
     * An absolute x, then an absolute line back to the subpath start, then close.
     */
    public static List<PathNode> finishPath(PathBuilder pathBuilder, float horizontalAbs, float lineToX, float lineToY) {
        pathBuilder
                .horizontalLineTo(horizontalAbs)
                .lineTo(lineToX, lineToY)
                .close();
        // Reading the nodes after close makes close the last entry in the returned list.
        return pathBuilder.getNodes();
    }

    /**
     * An offset along x, close, then a new subpath at (moveToX, moveToY).
     */
    public static void appendSegment(PathBuilder pathBuilder, float horizontalRel, float moveToX, float moveToY) {
        // Forwards the arguments unchanged, so both method names issue the same commands.
        restartHorizontalRelativePath(pathBuilder, horizontalRel, moveToX, moveToY);
    }

    /** moveTo(x, y), lineTo(toX, toY): a new subpath after one that was already closed. */
    public static void addClosedStepLeft(PathBuilder builder, float x, float y, float toX, float toY) {
        // No close is issued here, so any subpath that is still open stays open when moveTo starts
        // the new one.
        builder.moveTo(x, y);
        builder.lineTo(toX, toY);
    }

    /** horizontalLineTo(x), verticalLineTo(y), close, then moveTo(nextX, nextY): the last two sides of a box. */
    public static void addSegments(PathBuilder pathBuilder, float x, float y, float nextX, float nextY) {
        // Each call returns the builder, so the four commands run in the written order on the same
        // path.
        pathBuilder.horizontalLineTo(x).verticalLineTo(y).close().moveTo(nextX, nextY);
    }

    /** moveTo(x, y), horizontalLineTo(x1), verticalLineTo(y1): the first two sides of a box. */
    public static void beginSegments(PathBuilder pathBuilder, float x, float y, float x1, float y1) {
        // Forwards the arguments in the same order to PathStarter.moveHorizontalVertical.
        PathStarter.moveHorizontalVertical(pathBuilder, x, y, x1, y1);
    }

    /**
     * verticalLineToRelative(dy), lineToRelative(dx, dy2), horizontalLineToRelative(dx2):
     * HealthSnapshot's board runs down its inner right edge (6.972 to y 11.829), over the heart
     * circle's gap to its top (16.857, 11.714) and out to the outer edge at x 17.429.
     */
    public static void appendStep(PathBuilder pathBuilder, float dy, float dx, float dy2, float dx2) {
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.lineToRelative(dx, dy2);
        pathBuilder.horizontalLineToRelative(dx2);
    }
}

/*
 * Thin static wrappers over framework graphics classes: some return positions of
 * android.graphics.BlendMode constants, some build a color filter or shader from a BlendMode, and
 * some set one property on a RenderNode. The methods share no state and can be called in any
 * order. BlendMode, BlendModeColorFilter, RenderNode and the BlendMode form of ComposeShader are
 * framework API only from level 29.
 */
package androidx.compose.ui.graphics;

import android.graphics.ComposeShader;
import android.graphics.RenderNode;
import android.graphics.Shader;

// Framework BlendMode and RenderNode calls, each kept in its own static method.
public final class b {
    /**
     * Each int getter returns ordinal(), the constant's declared position in the framework
     * BlendMode enum, so the number follows that enum's order and not any other blend-mode
     * numbering.
     */
    public static int A() {
        return android.graphics.BlendMode.DST_OUT.ordinal();
    }

    public static int B() {
        return android.graphics.BlendMode.SRC_ATOP.ordinal();
    }

    public static int C() {
        return android.graphics.BlendMode.DST_ATOP.ordinal();
    }

    public static int D() {
        return android.graphics.BlendMode.XOR.ordinal();
    }

    public static int a() {
        return android.graphics.BlendMode.LUMINOSITY.ordinal();
    }

    /**
     * Builds a filter that blends the given color int into drawn pixels with the given mode.
     */
    public static android.graphics.BlendModeColorFilter f(int color, android.graphics.BlendMode blendMode) {
        return new android.graphics.BlendModeColorFilter(color, blendMode);
    }

    /**
     * The shaders reach ComposeShader in the order received, so swapping them changes which one
     * the mode treats as source and which as destination.
     */
    public static ComposeShader h(Shader originator, Shader receiver, android.graphics.BlendMode blendMode) {
        return new ComposeShader(originator, receiver, blendMode);
    }

    public static void i() {}

    public static void l(RenderNode renderNode, float alpha) {
        renderNode.setAlpha(alpha);
    }

    public static void n(RenderNode renderNode, android.graphics.Outline outline) {
        renderNode.setOutline(outline);
    }

    public static void o(RenderNode renderNode, boolean clipToBounds) {
        renderNode.setClipToBounds(clipToBounds);
    }

    public static int r() {
        return android.graphics.BlendMode.DST.ordinal();
    }

    public static void t(RenderNode renderNode, float scaleX) {
        renderNode.setScaleX(scaleX);
    }

    public static void u(RenderNode renderNode, boolean clipToOutline) {
        renderNode.setClipToOutline(clipToOutline);
    }

    public static int v() {
        return android.graphics.BlendMode.PLUS.ordinal();
    }

    public static int w() {
        return android.graphics.BlendMode.SRC_OVER.ordinal();
    }

    public static int x() {
        return android.graphics.BlendMode.SRC_IN.ordinal();
    }

    public static int y() {
        return android.graphics.BlendMode.DST_IN.ordinal();
    }

    public static int z() {
        return android.graphics.BlendMode.SRC_OUT.ordinal();
    }
}

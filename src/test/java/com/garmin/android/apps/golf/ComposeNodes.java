package com.garmin.android.apps.golf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

/** Reads and works an activity's Compose screens through their semantics, as accessibility services do. */
public final class ComposeNodes {

    private ComposeNodes() {
    }

    /** The last node of the activity's merged semantics, in breadth-first order, that matches. */
    public static SemanticsNode find(Activity activity, Predicate<SemanticsNode> test) {
        List<SemanticsNode> nodes = new ArrayList<>();
        for (ViewRootForTest root : roots(activity.getWindow().getDecorView(), new ArrayList<>())) {
            nodes.add(root.getSemanticsOwner().getRootSemanticsNode());
        }
        SemanticsNode found = null;
        while (!nodes.isEmpty()) {
            SemanticsNode node = nodes.remove(0);
            if (test.test(node)) {
                found = node;
            }
            nodes.addAll(node.getChildren());
        }
        if (found == null) {
            throw new AssertionError("no such node on the screen");
        }
        return found;
    }

    /** Clicks the innermost clickable node that shows the text. */
    public static void click(Activity activity, String text) {
        find(activity, node -> node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())
                && texts(node, new ArrayList<>()).contains(text))
                .getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
    }

    /** Sets the text of the screen's text field. */
    public static void type(Activity activity, String text) {
        find(activity, node -> node.getConfig().contains(SemanticsActions.INSTANCE.getSetText()))
                .getConfig().get(SemanticsActions.INSTANCE.getSetText()).getAction()
                .invoke(new AnnotatedString(text, Collections.emptyList(), Collections.emptyList()));
    }

    /** The Compose hosts in the view tree. */
    public static List<ViewRootForTest> roots(View view, List<ViewRootForTest> out) {
        if (view instanceof ViewRootForTest) {
            out.add((ViewRootForTest) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                roots(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    /** The texts and content descriptions of the node and the nodes below it. */
    public static List<String> texts(SemanticsNode node, List<String> out) {
        if (node.getConfig().contains(SemanticsProperties.INSTANCE.getText())) {
            for (AnnotatedString text : node.getConfig().get(SemanticsProperties.INSTANCE.getText())) {
                out.add(text.getText());
            }
        }
        if (node.getConfig().contains(SemanticsProperties.INSTANCE.getContentDescription())) {
            out.addAll(node.getConfig().get(SemanticsProperties.INSTANCE.getContentDescription()));
        }
        for (SemanticsNode child : node.getChildren()) {
            texts(child, out);
        }
        return out;
    }
}

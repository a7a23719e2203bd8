/*
 * Separates how a drag begins from what happens during it, so callers can swap the trigger while
 * keeping their callbacks. Each of the two implementations passes the same four callbacks
 * unchanged to one Compose foundation detector.
 */
package sh.calvin.reorderable

import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope

interface DragGestureDetector {
    /**
     * Suspends while it watches pointer input in the receiver scope, calling the callbacks as the
     * drag starts, moves, ends or is cancelled.
     */
    suspend fun PointerInputScope.detectDrag(
        onDragStart: (Offset) -> Unit,
        onDragEnd: () -> Unit,
        onDragCancel: () -> Unit,
        onDrag: (PointerInputChange, Offset) -> Unit
    )

    /**
     * Begins the drag once the pointer moves past touch slop, with no hold needed.
     */
    object Press : DragGestureDetector {
        override suspend fun PointerInputScope.detectDrag(
            onDragStart: (Offset) -> Unit,
            onDragEnd: () -> Unit,
            onDragCancel: () -> Unit,
            onDrag: (PointerInputChange, Offset) -> Unit
        ) = detectDragGestures(
            onDragStart = onDragStart,
            onDragEnd = onDragEnd,
            onDragCancel = onDragCancel,
            onDrag = onDrag
        )
    }

    /**
     * Needs a long press before any movement is reported as a drag.
     */
    object LongPress : DragGestureDetector {
        override suspend fun PointerInputScope.detectDrag(
            onDragStart: (Offset) -> Unit,
            onDragEnd: () -> Unit,
            onDragCancel: () -> Unit,
            onDrag: (PointerInputChange, Offset) -> Unit
        ) = detectDragGesturesAfterLongPress(
            onDragStart = onDragStart,
            onDragEnd = onDragEnd,
            onDragCancel = onDragCancel,
            onDrag = onDrag
        )
    }
}

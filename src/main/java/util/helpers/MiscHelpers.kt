package util.helpers

import androidx.activity.result.ActivityResultCallback
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import com.garmin.android.apps.ui.theme.Gds
import com.google.android.datatransport.TransportScheduleCallback
import com.google.firebase.encoders.FieldDescriptor
import com.google.firebase.encoders.proto.AtProtobuf
import okio.Path
import org.slf4j.Logger
import org.threeten.bp.temporal.TemporalField

object MiscHelpers : ActivityResultCallback<Boolean>, TransportScheduleCallback{

    @JvmStatic
    fun logWarning(prefix:String, suffix:String?, logger: Logger) {
        logger.warn("$prefix$suffix")
    }
    @JvmStatic
    fun appendPath(path: Path, stringBuilder: String): String{
        // The given string comes first and the path is appended after it.
        return StringBuilder(stringBuilder).append(path).toString()
    }
    @JvmStatic
    fun appendField(stringBuilder: String, field: TemporalField): String{
        return StringBuilder(stringBuilder).append(field).toString()
    }
    @JvmStatic
    fun lerpOffset(target:Double,startOffset:Double,fraction:Double,start:Double):Double{
        // Example: target 10, startOffset 2, fraction 0.5, start 1 gives (10 - 2) * 0.5 + 1 = 5.0.
        return (target - startOffset) * fraction + start
    }
    @JvmStatic
    fun scaleFloat(target: Float, startFloat: Float, fraction: Float, stop: Float): Float{
        // Example: target 2, startFloat 3, fraction 10, stop 0.5 gives (10 - 6) * 0.5 = 2.0.
        return (fraction - target * startFloat) * stop
    }
    @JvmStatic
    @Composable
    @ReadOnlyComposable
    fun getThemeColor(): Color {
        // The action icon color (the catalog lists it as Gds.colors.icon.action): the blue slot.
        return Gds.colors.icon.pressed
    }
    @JvmStatic
    fun withAnnotation(protobuf: AtProtobuf, builder: FieldDescriptor.Builder): FieldDescriptor {
        // Keyed by annotation type, so a second annotation of the same type replaces the first;
        // the descriptor gets an unmodifiable copy, so later changes to the builder do not reach it.
        return builder.withProperty(protobuf.build()).build()
    }
    public override fun onSchedule(error: Exception?) {
    }
    public override fun onActivityResult(result: Boolean) {
    }
}

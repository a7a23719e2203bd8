/*
 * Holds one requested app attribute by ID; its zero maxLength means getLength never truncates its
 * data.
 */
package com.garmin.android.ancs;

import androidx.annotation.NonNull;

public class ANCSAppAttribute extends ANCSAttribute
{
    @NonNull
    public final ANCSMessageBase.AppAttributeID attributeId;

    public ANCSAppAttribute(@NonNull ANCSMessageBase.AppAttributeID attributeId)
    {
        super(0, 0, 0);
        this.attributeId = attributeId;
    }
}

/*
 * Builds log tags of the form GFDI#Name@hash [details/index]. The object-based overloads all go
 * through formatTagFor, which passes index -1 so that no index is printed.
 */
package com.garmin.gfdi

object Gfdi {
    fun formatTagFor(obj: Any, simpleClassName: String?, details: String?): String {
        return formatTag(-1, obj, simpleClassName, details)
    }

    fun formatTag(obj: Any, simpleClassName: String?, details: String?): String = formatTagFor(obj, simpleClassName, details)

    fun makeLogger(obj: Any, simpleClassName: String?, details: String?): String = formatTagFor(obj, simpleClassName, details)

    fun loggerName(obj: Any, simpleClassName: String?, details: String?): String = formatTagFor(obj, simpleClassName, details)

    /**
     * A null simpleClassName is appended as the text null. For example, index 3, details "rx",
     * name "Conn" and hashCode 255 give GFDI#Conn@ff [rx/3]. Index -1 with null details gives
     * GFDI#Conn@ff.
     */
    fun formatTag(index: Long, instance: Any?, simpleClassName: String?, details: String?): String {
        val sb = StringBuilder("GFDI#")
        sb.append(simpleClassName)

        if(instance != null) {
            sb.append("@")
            // toLong sign-extends the hash, so a negative hashCode such as -1 prints as
            // ffffffffffffffff.
            sb.append(java.lang.Long.toHexString(instance.hashCode().toLong()))
        }

        if(!details.isNullOrEmpty() || index > -1) {
            // The slash appears only when both details and index are printed. With only one of
            // them present, the brackets hold that value alone.
            val separator = if(!details.isNullOrEmpty() && index > -1) "/" else ""

            sb.append(" [")

            if (!details.isNullOrEmpty()) sb.append(details)

            sb.append(separator)

            if (index > -1) sb.append(index)

            sb.append("]")
        }

        return sb.toString()
    }
}

package com.garmin.gfdi.file

/** A flag of a file in the device's directory. */
interface FileFlag

/** The general flags byte of a directory entry; [mask] is the flag's bit. */
enum class GeneralFileFlags(val mask: Int) : FileFlag {
    READ(0x80),
    WRITE(0x40),
    ERASE(0x20),
    ARCHIVE(0x10),
    APPEND(0x08),
    CRYPTO(0x04);

    companion object {
        /** The flags set in [value], in declaration order. */
        @JvmStatic
        fun fromValue(value: Int): LinkedHashSet<FileFlag> =
            entries.filterTo(LinkedHashSet<FileFlag>()) { value and it.mask != 0 }
    }
}

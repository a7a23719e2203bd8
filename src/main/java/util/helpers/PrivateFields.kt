package util.helpers

/** A library object's private field, read by reflection (the library offers no accessor). */
internal fun privateField(owner: Any, name: String): Any? =
    owner.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(owner)

/** Sets a library object's private field by reflection (the library offers no setter). */
internal fun setPrivateField(owner: Any, name: String, value: Any?) {
    owner.javaClass.getDeclaredField(name).apply { isAccessible = true }.set(owner, value)
}

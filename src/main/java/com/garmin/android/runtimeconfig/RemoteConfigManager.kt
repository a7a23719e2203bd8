package com.garmin.android.runtimeconfig

/**
 * Holds the app's one remote configuration behind a [RemoteConfigurationWrapper], so readers keep
 * the same object when an editor installs another source (Firebase or the Garmin Connect service).
 */
class RemoteConfigManager private constructor() {

    enum class Provider {
        Firebase,
        GarminConnect
    }

    /** Null until an editor has been committed. */
    var wrapper: RemoteConfigurationWrapper? = null
        private set

    /**
     * Describes one source; [commit] builds it, puts it behind the manager's wrapper (whose
     * observers then hear of each of its updates) and loads its values.
     */
    abstract class AbstractEditor {
        abstract fun provider(): Provider

        abstract fun build(): RemoteConfiguration

        fun commit() {
            val configuration = build()
            logger.debug("commit: ${provider()}")
            instance.install(configuration)
            configuration.refresh()
        }
    }

    @Synchronized
    private fun install(configuration: RemoteConfiguration) {
        val current = wrapper ?: RemoteConfigurationWrapper().also { wrapper = it }
        // The previous source no longer reaches the wrapper's observers.
        current.observer?.let { current.delegate?.deleteObserver(it) }
        current.delegate = configuration
        val observer = RemoteConfigurationWrapperObserver(current)
        current.observer = observer
        configuration.addObserver(observer)
    }

    companion object {
        private val logger = RemoteConfigUtil.createLogger("RemoteConfigManager")

        @JvmStatic
        val instance = RemoteConfigManager()
    }
}

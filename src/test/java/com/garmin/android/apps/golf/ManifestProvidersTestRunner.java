package com.garmin.android.apps.golf;

import java.lang.reflect.Method;
import java.nio.file.Paths;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Sandbox;

import standin.host.AndroidKeyStoreStandIn;

/**
 * Robolectric runner that installs the manifest's content providers (androidx.startup's InitializationProvider among
 * them) before Application.onCreate, in the order Android uses. Robolectric holds that step behind a switch of its
 * test environment that no annotation sets. Its tests run in a sandbox of their own: the app's start leaves
 * process-wide singletons (remote config, sign-in) that tests of a library on a plain Application must not find.
 * The app's string store answers the stand-in back end's made-up client ids and secrets (the setting golf.strings
 * names its clients.txt unless it is given): the Application reads them when it is created. The process has the
 * Android Keystore's stand-in (stubs/host) as its "AndroidKeyStore" provider.
 */
public class ManifestProvidersTestRunner extends RobolectricTestRunner {

    public ManifestProvidersTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquireClass(ManifestProvidersTestRunner.class)
                .build();
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        Object environment = ((AndroidSandbox) sandbox).getTestEnvironment();
        environment.getClass().getMethod("setInstallContentProviders", boolean.class).invoke(environment, true);
        // Android installs its key store's security provider in each app's process.
        AndroidKeyStoreStandIn.install();
        if (System.getProperty("golf.strings") == null && System.getenv("GOLF_STRINGS") == null) {
            System.setProperty("golf.strings",
                    Paths.get(getClass().getResource("/standin/server/clients.txt").toURI()).toString());
        }
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }
}

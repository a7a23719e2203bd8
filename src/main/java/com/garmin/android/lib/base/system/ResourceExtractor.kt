/*
 * Copies the files listed in a packaged asset index into an app-neutral resource directory and
 * checks them with a SHA-256 digest. The index's first line holds a hash, and every later line
 * names an asset. extractAndVerifyAllResources compares that hash with a stored copy. Only on a
 * mismatch does it re-extract and re-digest every listed file, and it records the hash only after
 * the digest matches. extractKeyResources copies a caller-given list by blocking on a coroutine in
 * the class's own scope.
 */
package com.garmin.android.lib.base.system

import android.content.Context
import android.content.res.AssetManager
import com.garmin.android.lib.base.FileSystem
import java.io.File
import java.io.IOException
import java.nio.file.FileAlreadyExistsException
import java.nio.file.Files
import java.nio.file.Paths
import java.security.MessageDigest
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.count
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class ResourceExtractor(context: Context, private val indexName: String) {
    companion object {
        private const val TAG = "ResourceExtractor"
    }

    private val outputDir: File = File(FileSystem.getAppNeutralResourcePath())
    private val appContext = context.applicationContext
    private val assetIndexName = "$indexName.assetindex"
    /**
     * SupervisorJob keeps one failed child from cancelling the scope for later calls;
     * extractKeyResources overrides the Main dispatcher with IO.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private fun readIndexFromAssets(): String {
        // Only the first line, the expected hash, is read here. An empty index makes first() throw
        // NoSuchElementException, which is not an IOException.
        return appContext.assets.open(assetIndexName).bufferedReader().use { it.lineSequence().first() }
    }

    private fun readStoredHash(): String {
        val file = outputDir.resolve("$assetIndexName.hash")
        // With no hash file, the stored hash is treated as absent.
        return if (file.isFile) {
            file.readText()
        } else {
            ""
        }
    }

    private fun extractAsset(fileName: String, assets: AssetManager) {
        val out = outputDir.resolve(fileName)
        val path = Paths.get(out.absolutePath)
        path.parent?.let {
            if (!Files.isDirectory(it)) {
                try {
                    // Another thread or process may create the directory between the check and
                    // this call. The exception is rethrown only if something other than a
                    // directory now occupies the path.
                    Files.createDirectories(it)
                } catch (e: FileAlreadyExistsException) {
                    if (!Files.isDirectory(it)) {
                        throw e
                    }
                }
            }
        }

        // A directory standing where the output file belongs is removed first
        if (out.isDirectory) {
            out.deleteRecursively()
        }

        // outputStream truncates any existing file, so a re-extraction overwrites stale content
        // rather than appending.
        assets.open(fileName).buffered().use { input ->
            val output = out.outputStream().buffered()
            output.use { os ->
                input.copyTo(os)
            }
        }
    }

    private fun updateDigest(fileName: String, digest: MessageDigest) {
        outputDir.resolve(fileName).inputStream().use { input ->
            val buffer = ByteArray(4096)
            var bytesRead: Int
            // Reads in 4096-byte chunks so large assets are never held whole in memory; the loop
            // ends when read returns -1 at end of stream.
            do {
                bytesRead = input.read(buffer)
                if (bytesRead > 0)
                    digest.update(buffer, 0, bytesRead)
            } while (bytesRead > 0)
        }
    }

    private suspend fun installKeyResources(keyResources: List<String>): Boolean {
        Logger.logVerbose(TAG, "installKeyResources for $indexName")

        var count = 0
        val assets = appContext.assets
        try {
            // cancellable() checks for cancellation between assets. Only IOException is caught
            // here, so a cancellation propagates to extractKeyResources.
            count = keyResources.asFlow()
                .cancellable()
                .onEach { assetName ->
                    extractAsset(assetName, assets)
                }.count()
        } catch (e: IOException) {
            Logger.logException(e, TAG, "Failed to extract key resources for $indexName")
            e.printStackTrace()
            return false
        }

        Logger.logVerbose(TAG, "All $count key asset files extracted for $indexName")
        return true
    }

    private suspend fun installResources() {
        Logger.logVerbose(TAG, "installResources for $indexName")

        var count = 0
        val assets = appContext.assets
        // The index is reopened here, separately from readIndexFromAssets.
        assets.open(assetIndexName).bufferedReader().useLines {
            // The first line of the index holds the hash, the rest are asset names
            count =  it.asFlow()
                .cancellable()
                .drop(1)
                .onEach { assetName ->
                    extractAsset(assetName, assets)
                }
                .count()
        }

        Logger.logVerbose(TAG, "All $count asset files extracted for $indexName")
    }

    private suspend fun verifyAssets(expectedHash: String): Boolean {
        Logger.logVerbose(TAG, "Verifying assets for $indexName")
        // The digest covers the extracted files' bytes concatenated in index order. Reordering the
        // index or changing any file changes the hash, even with identical content.
        val digest = MessageDigest.getInstance("SHA-256")
        var assetCount = 0

        appContext.assets.open(assetIndexName).bufferedReader().useLines {
            assetCount = it.asFlow()
                .cancellable()
                .drop(1)
                .onEach { assetName ->
                    updateDigest(assetName, digest)
                }
                .count()
        }

        // Each byte becomes two lowercase hex digits, so byte 10 gives "0a" and a 32-byte digest
        // gives 64 characters.
        val hash = digest.digest().joinToString("") {
            "%02x".format(it)
        }

        if (expectedHash == hash) {
            Logger.logVerbose(TAG, "Verified all ${assetCount} assets for ${indexName} hash: $hash")
            return true
        }

        Logger.logError(
            TAG,
            "Failed to verify all ${assetCount} assets for ${indexName}. expected hash: $expectedHash actual hash: $hash"
        )
        return false
    }

    suspend fun extractAndVerifyAllResources(): Boolean {
        return withContext(Dispatchers.IO) {
            try {
                val assetHash = readIndexFromAssets()
                val storedHash = readStoredHash()
                // A mismatch covers both a first run and an index whose hash changed since the
                // last successful extraction.
                if (assetHash != storedHash) {
                    installResources()
                    if (verifyAssets(assetHash)) {
                        val hashFile = outputDir.resolve("$assetIndexName.hash")
                        // The hash is written only after verification succeeds, so a failed or
                        // interrupted extraction is retried on the next call.
                        hashFile.writeText(assetHash)
                    } else {
                        return@withContext false
                    }
                } else {
                    Logger.logVerbose(TAG, "Asset files previously extracted and verified for $indexName hash: $storedHash")
                }

                return@withContext true
            } catch (e: IOException) {
                Logger.logException(e, TAG, "Failed to extract and verify all resources for $indexName")
                e.printStackTrace()
                return@withContext false
            }
        }
    }

    fun extractKeyResources(keyResources: List<String>): Boolean  {
        return runBlocking {
            // runBlocking blocks the calling thread until the IO work finishes. await rethrows a
            // cancellation of the async job, and that cancellation is mapped to false.
            scope.async(Dispatchers.IO) {
                installKeyResources(keyResources)
            }.let {
                try {
                    it.await()
                } catch (e: CancellationException) {
                    Logger.logError(TAG, "installKeyResources was cancelled for $indexName")
                    return@let false
                }
            }
        }
    }
}

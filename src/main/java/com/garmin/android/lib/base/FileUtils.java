/*
 * Provides static helpers for files, directories, storage figures, app assets and zip archives,
 * built on java.io.File, java.nio and Apache Commons IO. Most path-string methods just wrap the
 * path in a File and delegate. copyFileSafe chains moveFile, copyFile and removeFile to keep a
 * backup of the target while it copies. The asset methods walk the asset tree recursively and
 * treat an entry with an empty listing as a file. unzipFile checks each entry with
 * isInsideDirectory before writing it. Many failures are logged through Logger and reported as
 * false, 0 or an early return.
 */
package com.garmin.android.lib.base;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;
import android.os.StatFs;
import android.util.Pair;
import android.webkit.MimeTypeMap;

import androidx.annotation.Keep;

import com.garmin.android.lib.base.system.Logger;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.nio.channels.FileChannel;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

@Keep
public class FileUtils {
    public static final String TAG = "FileUtils";

    public static boolean fileExists(String path) {
        return fileExists(new File(path));
    }

    public static boolean fileExists(File file) {
        return file.exists() && !file.isDirectory();
    }

    /**
     * mkdirs returns false when the folder already exists, so the isDirectory check makes an
     * existing folder count as success too.
     */
    private static boolean createDirectory(File dir) {
        return dir.mkdirs() || dir.isDirectory();
    }

    public static boolean createDirectory(String path) {
        return createDirectory(new File(path));
    }

    public static boolean directoryExists(String path) {
        return directoryExists(new File(path));
    }

    public static boolean directoryExists(File dir) {
        return dir.isDirectory() && dir.exists();
    }

    public static String[] enumerateSubFolders(String path) {
        return enumerateSubFolders(new File(path));
    }

    /**
     * Lists only direct child folders, as absolute paths; if the argument is not a folder, the
     * result is an empty array.
     */
    public static String[] enumerateSubFolders(File folder) {
        ArrayList<String> subfolderList = new ArrayList<>();
        if (folder.isDirectory()) {
            File[] files = folder.listFiles();
            for (File file : files) {
                if (file.isDirectory()) {
                    subfolderList.add(file.getAbsolutePath());
                }
            }
        }

        String[] strings = new String[subfolderList.size()];
        strings = subfolderList.toArray(strings);

        return strings;
    }

    public static String getFileExtension(String path) {
        return getFileExtension(new File(path));
    }

    /**
     * Turns the File into a file: URI and lets MimeTypeMap take the extension from it; for
     * example, /data/a/report.pdf gives pdf.
     */
    public static String getFileExtension(File file) {
        String fileURL = file.toURI().toString();
        return MimeTypeMap.getFileExtensionFromUrl(fileURL);
    }

    /**
     * Copies in 1024-byte chunks until read returns -1; neither stream is flushed or closed here,
     * so that stays with the caller.
     */
    public static void copyFile(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    public static void copyFile(String sourcePath, String destPath) throws IOException {
        copyFile(new File(sourcePath), new File(destPath));
    }

    public static boolean copyFileSafe(String sourcePath, String destPath) throws IOException {
        return copyFileSafe(new File(sourcePath), new File(destPath));
    }

    /**
     * If the target exists, it is first moved to a .bak file beside it, after any older .bak is
     * deleted, and then the copy runs. On IOException the partial target is deleted, the backup is
     * moved back and false is returned. The finally block then removes the .bak, so no backup
     * remains once the method returns.
     */
    public static boolean copyFileSafe(File sourceFile, File destinationFile) throws IOException {
        File savedTarget = null;
        if (destinationFile.exists()) {
            savedTarget = new File(destinationFile.getAbsolutePath() + ".bak");
            if (savedTarget.exists()) {
                savedTarget.delete();
            }
            moveFile(destinationFile, savedTarget);
        }

        boolean retVal = false;
        try {
            copyFile(sourceFile, destinationFile);
            retVal = true;
        }
        catch (IOException e) {
            if (savedTarget != null) {
                if (destinationFile.exists()) {
                    destinationFile.delete();
                }
                moveFile(savedTarget, destinationFile);
            }
            retVal = false;
        }

        finally {
            if (savedTarget != null) {
                removeFile(savedTarget);
            }
        }

        return retVal;
    }

    public static boolean moveFile(String sourcePath, String destinationPath) {
        return moveFile(new File(sourcePath), new File(destinationPath));
    }

    /**
     * Delegates to Commons IO, which refuses to overwrite an existing destination; any IOException
     * is logged and turned into false.
     */
    public static boolean moveFile(File sourceFile, File destinationFile) {
        try {
            org.apache.commons.io.FileUtils.moveFile(sourceFile, destinationFile);
            return true;
        } catch (IOException e) {
            Logger.d(TAG, "Failed to move file: " + e);
            return false;
        }
    }

    /**
     * Unlike the File overload, this one lets the IOException reach the caller.
     */
    public static void moveFile(Pair<File, File> pair) throws IOException {
        org.apache.commons.io.FileUtils.moveFile(pair.first, pair.second);
    }

    /**
     * Copies through FileChannel.transferFrom in chunks of at most 1 MiB (1048576 bytes), looping
     * because one call may move fewer bytes than asked. After each step the source position is set
     * to the same offset so the two sides stay aligned. A 2.5 MiB file, for example, takes three
     * passes ending at 1048576, 2097152 and 2621440. An empty source skips the loop and leaves an
     * empty destination.
     */
    public static void copyFile(File sourceFile, File destinationFile) throws IOException {
        long oneMegaByte = 1048576;

        if (!destinationFile.exists()) {
            destinationFile.createNewFile();
        }

        FileChannel sourceChannel = null;
        FileChannel destinationChannel = null;

        FileInputStream sourceStream = null;
        FileOutputStream destinationStream = null;
        try {
            // Source stream & file channel
            sourceStream = new FileInputStream(sourceFile);
            sourceChannel = sourceStream.getChannel();

            // Destination stream & file channel
            destinationStream = new FileOutputStream(destinationFile);
            destinationChannel = destinationStream.getChannel();

            long size = sourceChannel.size();
            long position = 0;

            // keep copying chunks, till we reach the end of file
            while (position < size) {
                position += destinationChannel.transferFrom(sourceChannel, position, oneMegaByte);
                sourceChannel.position(position);
            }
        } finally {
            // Each stream and channel that was opened is closed here, so a failure part-way still
            // releases what was acquired.
            if (sourceStream != null) {
                sourceStream.close();
            }

            if (sourceChannel != null) {
                sourceChannel.close();
            }

            if (destinationStream != null) {
                destinationStream.close();
            }

            if (destinationChannel != null) {
                destinationChannel.close();
            }
        }
    }

    public static boolean removeFile(String path) {
        return removeFile(new File(path));
    }

    /**
     * A file that is already absent counts as removed, so true means the file is gone, not that
     * this call deleted it.
     */
    public static boolean removeFile(File file) {
        if (file.exists()) {
            return file.delete();
        }
        else {
            return true;
        }
    }

    ///Returns true if the directory no longer exists or is empty.
    public static boolean removeDirectory(String path) {
        // Errors while cleaning or deleting are swallowed. The result comes from looking at the
        // path again afterwards, so a folder that is left in place but empty still returns true.
        try {
            File dir = new File(path);
            if (dir.exists()) {
                // Symbolic links are deleted without touching their target's content
                if (!Files.isSymbolicLink(dir.toPath())) {
                    org.apache.commons.io.FileUtils.cleanDirectory(dir);
                }
                Files.delete(dir.toPath());
            }
        } catch (IOException e) {
        }

        File checkDir = new File(path);
        // list() returns null when the path is not a folder, and that case also gives true.
        return !checkDir.exists() || checkDir.list() == null || checkDir.list().length == 0;
    }
    /**
     * Returns 0 for a missing path or when StatFs rejects it with IllegalArgumentException, so 0
     * does not tell "no space" apart from "unusable path".
     */
    public static long getAvailableStorageSpaceAtPath(String path) {
        long available;
        File file = new File(path);

        if (!file.exists()) {
            return 0;
        }
        android.os.StatFs statFs;
        try {
            statFs = new StatFs(path);
            available = statFs.getAvailableBytes();
        } catch (IllegalArgumentException e) {
            available = 0;
        }

        return available;
    }

    /**
     * Multiplies the data partition's block count by its block size in long arithmetic; for
     * example, 1000000 blocks of 4096 bytes give 4096000000 bytes.
     */
    public static long getTotalInternalMemorySize() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSizeLong();
        long totalBlocks = stat.getBlockCountLong();

        return totalBlocks * blockSize;
    }

    /**
     * Only MEDIA_MOUNTED yields true; a read-only mount sets readable but not writeable, so it
     * still returns false.
     */
    public static boolean isExternalStorageReady() {
        boolean isReady, writeable, readable = false;
        String state = Environment.getExternalStorageState();

        // We can read and write the media
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            readable = writeable = true;
        } else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            readable = true;
            writeable = false;
        } else {
            writeable = readable = false;
        }

        isReady = writeable && readable;

        return isReady;
    }

    /**
     * File.length gives 0 for a missing file, so this cannot tell an empty file from an absent
     * one.
     */
    public static long getFileSize(String filePath) {
        return new File(filePath).length();
    }

    /**
     * Walks the asset tree depth first and adds each leaf path to models, joined with
     * File.separator. An entry whose own listing is empty counts as a file, so an empty asset
     * folder is added as if it were one. An IOException on one entry is logged, and the walk goes
     * on with its siblings.
     */
    public static void collectAssetPaths(Context ctx, String path, Collection<String> models) {
        try {
            AssetManager assetManager = ctx.getAssets();
            String files[] = assetManager.list(path);
            for (String file : files) {
                try {
                    String fullPath = path + File.separator + file;
                    String[] subFiles = assetManager.list(fullPath);
                    if (subFiles.length == 0) {
                        models.add(fullPath);
                    } else {
                        collectAssetPaths(ctx, fullPath, models);
                    }
                }
                catch (IOException e) {
                    Logger.d(TAG, "Failed to get asset file list." + e);
                }

            }
        } catch (IOException e) {
            Logger.d(TAG, "Failed to get asset file list." + e);
        }
    }

    /**
     * Recurses into every subfolder, passing parentFolder through unchanged. Each file is added as
     * a path relative to parentFolder via URI.relativize, or as an absolute path when parentFolder
     * is null. For example, with parentFolder /x, the file /x/data/a.txt is added as data/a.txt.
     */
    public static void collectFolderFilePaths(File folder, Collection<String> models, File parentFolder) {
        File[] files = folder.listFiles();
        for (File file : files) {
            if (file.isDirectory()) {
                collectFolderFilePaths(file, models, parentFolder);
            } else {
                if (parentFolder != null) {
                    URI relativeFile = parentFolder.toURI().relativize(file.toURI());
                    models.add(relativeFile.getPath());
                }
                else {
                    models.add(file.getAbsolutePath());
                }
            }
        }
    }

    /**
     * Opens the asset and overwrites the target file. An IOException is only logged, so the caller
     * cannot tell whether the copy happened. In finally, both streams are closed, the output
     * flushed first, and each close ignores its own errors.
     */
    public static void copyAssetFile(Context ctx, String assetFilePath, String copyFilePath) {
        InputStream in = null;
        FileOutputStream out = null;

        try {
            in = ctx.getAssets().open(assetFilePath);
            out = new FileOutputStream(copyFilePath);
            copyFile(in, out);
        } catch (IOException e) {
            Logger.d(TAG, "Failed to copy asset file: " + e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
            if (out != null) {
                try {
                    out.flush();
                } catch (IOException e) {
                }
                try {
                    out.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * Creates the destination folder if needed, then mirrors the asset tree into it. Leaves,
     * meaning entries with an empty listing, are copied with copyAssetFile; folders are created
     * and copied recursively. A failure on one entry is logged and skipped.
     */
    public static void copyAssetFolder(Context ctx, String assetFilePath, File destinationFolder) {
        if (!destinationFolder.isDirectory() && !destinationFolder.mkdirs()) {
            Logger.d(TAG, "Cant make dirs to: " + destinationFolder);
            return;
        }
        try {
            AssetManager assetManager = ctx.getAssets();

            String[] files = assetManager.list(assetFilePath);
            for (String file : files) {

                try {
                    String fullAssetPath = assetFilePath + File.separator + file;
                    String[] subFiles = assetManager.list(fullAssetPath);
                    if (subFiles.length == 0) {
                        copyAssetFile(ctx, fullAssetPath, destinationFolder + File.separator + file);
                    } else {
                        File subFolder = new File(destinationFolder + File.separator + file);
                        subFolder.mkdirs();
                        copyAssetFolder(ctx, fullAssetPath, subFolder);
                    }
                } catch (IOException e) {
                    Logger.d(TAG, "Failed to get asset file list." + e);
                }
            }
        } catch (IOException e) {
            Logger.d(TAG, "Failed to get asset file list." + e);
        }
    }

    // Removes files under rootFolder that are not present in the assets, then deletes empty folders.
    public static void removeOldAssetData(Context ctx, String assetFilePath, File rootFolder) {
        if (!rootFolder.isDirectory()) {
            Logger.d(TAG, rootFolder + " is not a directory");
            return;
        }
        HashSet<String> assetFiles = new HashSet<>();
        collectAssetPaths(ctx, assetFilePath, assetFiles);

        HashSet<String> destinationFiles = new HashSet<>();
        // Disk files are keyed relative to rootFolder's parent, so their paths begin with the
        // folder's own name just as asset paths do.
        File extFilesDir = rootFolder.getParentFile();
        collectFolderFilePaths(rootFolder, destinationFiles, extFilesDir);

        // The sets are matched as plain strings, so this relies on the asset folder and rootFolder
        // having the same name. For example, assets under data and rootFolder /ext/data both yield
        // data/a.txt, which is then kept.
        destinationFiles.removeAll(assetFiles);

        for (String destinationFilePath : destinationFiles) {
            File file = new File(extFilesDir.getAbsolutePath() + File.separator + destinationFilePath);
            if (file.exists()) {
                file.delete();
            }
        }

        deleteEmptyFolders(rootFolder);
    }

    /**
     * Works bottom-up: child folders are handled first, so a chain of folders that hold nothing
     * collapses in one call, rootFolder included.
     */
    public static void deleteEmptyFolders(File rootFolder) {
        if (!rootFolder.isDirectory()) {
            Logger.d(TAG, rootFolder + " is not a directory");
            return;
        }

        File[] files = rootFolder.listFiles();
        for (File file : files) {
            if (file.isDirectory()) {
                deleteEmptyFolders(file);
            }
        }

        files = rootFolder.listFiles();
        if (files.length == 0) {
            rootFolder.delete();
        }
    }

    private static final int buffer = 1024;

    // Test if zip file is already unpacked
    public static boolean verifyZipFile(File zipFile, File destination) {
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(zipFile);
            ZipInputStream zis = new ZipInputStream(new BufferedInputStream(fis));
            try {
                ZipEntry ze;
                while ((ze = zis.getNextEntry()) != null) {
                    String filename = ze.getName();
                    File file = new File(destination, filename);
                    if (!file.exists()) {
                        return false;
                    }
                }
            } finally {
                zis.close();
            }
        } catch (IOException e) {
            Logger.d(TAG, "Failed to unzip file: " + e);
            return false;
        }

        return true;
    }

    @Keep
    public static boolean isAbsolute(String path) {
        return new File(path).isAbsolute();
    }

    /**
     * Compares canonical paths, so .. segments and symbolic links are resolved first. The
     * separator is added before startsWith so that /data/app2 does not count as inside /data/app.
     */
    private static boolean isInsideDirectory(File file, File dir) throws IOException {
        String dirPath = dir.getCanonicalPath();
        String path = file.getCanonicalPath();
        String prefix = dirPath.endsWith(File.separator) ? dirPath : dirPath + File.separator;
        return path.equals(dirPath) || path.startsWith(prefix);
    }

    /**
     * Extracts each entry under destination, creating folders as needed and overwriting existing
     * files. An entry whose resolved path falls outside destination stops the whole extraction
     * with SecurityException, and files already written stay in place. Failures are thrown rather
     * than returned, so a normal return is always true.
     */
    public static boolean unzipFile(File zipFile, File destination) throws SecurityException, IOException {
        FileInputStream fis = new FileInputStream(zipFile);
        ZipInputStream zis = new ZipInputStream(new BufferedInputStream(fis));
        try {
            ZipEntry ze;
            int count;
            byte data[] = new byte[buffer];
            while ((ze = zis.getNextEntry()) != null) {
                try {
                    String filename = ze.getName();
                    if (ze.isDirectory()) {
                        File fmd = new File(destination, filename);

                        if (!isInsideDirectory(fmd, destination)) {
                            throw new SecurityException("Path does not start with destination directory");
                        }
                        fmd.mkdirs();
                        continue;
                    }
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();

                    File outFile = new File(destination, filename);
                    if (!isInsideDirectory(outFile, destination)) {
                        throw new SecurityException("Path does not start with destination directory");
                    }
                    File parentFile = outFile.getParentFile();
                    if(parentFile != null && !parentFile.exists()){
                        parentFile.mkdirs();
                    }
                    FileOutputStream fout = new FileOutputStream(outFile);
                    try {
                        // Each chunk goes to the file through baos, which is reset after every
                        // write, so no bytes are written twice.
                        while ((count = zis.read(data)) != -1) {
                            baos.write(data, 0, count);
                            fout.write(baos.toByteArray());
                            baos.reset();
                        }
                    } finally {
                        fout.close();
                    }
                } finally {
                    // closeEntry runs even when an entry fails, before the exception leaves the
                    // loop.
                    zis.closeEntry();
                }
            }
        } finally {
            zis.close();
        }

        return true;
    }

    /**
     * Returns the same figure as getTotalInternalMemorySize: the size of the data partition.
     */
    public static long getTotalStorageSpace() {
        return getTotalInternalMemorySize();
    }
}

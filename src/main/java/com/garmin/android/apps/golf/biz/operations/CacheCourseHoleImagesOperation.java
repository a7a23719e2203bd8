package com.garmin.android.apps.golf.biz.operations;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.android.apps.golf.util.Glog;
import com.garmin.android.apps.golf.util.GolfUtility;
import com.garmin.android.library.backgroundtaskmanagement.BizOperation;
import com.garmin.android.library.backgroundtaskmanagement.BizOperationTask;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

import org.joda.time.format.DateTimeFormatter;

/**
 * Downloads each hole map image for a course into its own folder under the app's files directory
 * and reports the local file paths as the result. Later calls for the same course id and version
 * reuse that folder instead of downloading again.
 */
public class CacheCourseHoleImagesOperation extends BizOperation<String[]> {

    private static final String TAG = "CacheHoleImagesOp";

    // If Offline flag is false, choose 5 courses to keep cached
    private static final int MAX_NUMBER_OF_CACHED_HOLE_IMAGE_COLLECTIONS = 5;

    /**
     * Caches a single course. On success the result data holds one path per entry of holeMapURIs,
     * in the same order.
     */
    public CacheCourseHoleImagesOperation(@NonNull final Context context,
                                          final long courseGlobalId,
                                          final int version,
                                          final boolean offlineFlag,
                                          final String baseCourseName,
                                          @NonNull final String[] holeMapURIs,
                                          @NonNull final Priority priority,
                                          @Nullable final BizOperationListener listener) {

        super (priority, listener, true);

        addTask(new BizOperationTask(this, true) {

            @Override
            public void cancelTask() {

                // This task cannot be halted.
            }

            @Override
            public void executeTask() {

                // Stays UNRECOVERABLE if anything throws, because the catch block never changes
                // it.
                OperationStatus result = OperationStatus.UNRECOVERABLE;

                try {
                    String rootDir = context.getApplicationContext().getFilesDir().getAbsolutePath();
                    String rootDirPath;
                    // Offline caches live under a separate root, which the five-course limit never
                    // trims.
                    if (offlineFlag) {
                        rootDirPath = rootDir + "/courseHoleImagesOffline";
                    } else {
                        rootDirPath = rootDir + "/courseHoleImages";
                    }
                    File rootDirFile = new File(rootDirPath);

                    /*
                     * If the cache root directory doesn't exist, then create it. Then create a
                     * subdirectory for each course, and store the course's hole map images within
                     * it. If that root directory already exists, then search it for subdirectories
                     * with course id names. If such a subdirectory is found, then search for
                     * images within it.
                     */
                    if (!rootDirFile.isDirectory()) {

                        Glog.debug2(TAG, "executeTask() Root image cache directory does not exist. No images previously cached.");

                        // If the root cannot be created, nothing is downloaded and the task ends
                        // as UNRECOVERABLE.
                        if (!rootDirFile.mkdirs()) {
                            Glog.error2(TAG, "executeTask() Could not create root image cache directory! : path = " + rootDirPath);
                            result = OperationStatus.UNRECOVERABLE;
                        } else {

                            String[] holeImageCacheUris = cacheCourseHoleImages(CacheCourseHoleImagesOperation.this, courseGlobalId, version, baseCourseName, holeMapURIs, rootDir, rootDirFile, offlineFlag);

                            // Null means the course folder could not be created or an image file
                            // could not be opened. Failed downloads alone still give an array,
                            // with null entries.
                            if (holeImageCacheUris != null) {
                                mOperation.setResultData(ResultSource.CACHED, holeImageCacheUris);
                                result = OperationStatus.SUCCESS;
                            } else {
                                Glog.error2(TAG, "executeTask() Error caching hole images.");
                                result = OperationStatus.NO_DATA;
                            }
                        }

                    } else {
                        String[] holeImageCacheUris = cacheCourseHoleImages(CacheCourseHoleImagesOperation.this, courseGlobalId, version, baseCourseName, holeMapURIs, rootDir, rootDirFile, offlineFlag);

                        if (holeImageCacheUris != null) {
                            mOperation.setResultData(ResultSource.CACHED, holeImageCacheUris);
                            result = OperationStatus.SUCCESS;
                        } else {
                            Glog.error2(TAG, "executeTask() Error caching hole images.");
                            result = OperationStatus.NO_DATA;
                        }
                    }

                } catch (Exception e) {
                    Glog.error2(TAG, "executeTask() Error caching hole images: " + e.getMessage());
                } finally {
                    // Runs on every path, including exceptions, so the task is always completed
                    // exactly once.
                    taskComplete(result);
                }
            }
        });
    }

    /**
     * Caches a front and a back course together. The result lists the front course's paths first,
     * then the back course's.
     */
    public CacheCourseHoleImagesOperation(@NonNull final Context context,
                                          final long frontCourseGlobalID,
                                          final int frontCourseBuildID,
                                          final String frontCourseName,
                                          @NonNull final String[] frontCourseMapUris,
                                          final long backCourseGlobalID,
                                          final int backCourseBuildID,
                                          final String backCourseName,
                                          @NonNull final String[] backCourseMapUris,
                                          final boolean offlineFlag,
                                          @NonNull final Priority priority,
                                          @Nullable final BizOperationListener listener) {

        super (priority, listener, true);

        addTask(new BizOperationTask(this, true) {

            @Override
            public void cancelTask() {

                // This task cannot be halted.
            }

            @Override
            public void executeTask() {

                OperationStatus result = OperationStatus.UNRECOVERABLE;

                try {
                    String rootDir = context.getApplicationContext().getFilesDir().getAbsolutePath();
                    String rootDirPath = rootDir + (offlineFlag ? "/courseHoleImagesOffline" : "/courseHoleImages");
                    File rootDirFile = new File(rootDirPath);

                    /*
                     * If the cache root directory doesn't exist, then create it. Then create a
                     * subdirectory for each course, and store the course's hole map images within
                     * it. If that root directory already exists, then search it for subdirectories
                     * with course id names. If such a subdirectory is found, then search for
                     * images within it.
                     */
                    if (!rootDirFile.isDirectory()) {

                        Glog.debug2(TAG, "executeTask() Root image cache directory does not exist. No images previously cached.");

                        if (!rootDirFile.mkdirs()) {
                            Glog.error2(TAG, "executeTask() Could not create root image cache directory! : path = " + rootDirPath);
                            // The finally block still completes the task, as UNRECOVERABLE.
                            result = OperationStatus.UNRECOVERABLE;
                            return;
                        }
                    }

                    String[] frontInstanceCacheUris = cacheCourseHoleImages(CacheCourseHoleImagesOperation.this, frontCourseGlobalID, frontCourseBuildID, frontCourseName, frontCourseMapUris, rootDir, rootDirFile, offlineFlag);

                    String[] backInstanceCacheUris = cacheCourseHoleImages(CacheCourseHoleImagesOperation.this, backCourseGlobalID, backCourseBuildID, backCourseName, backCourseMapUris, rootDir, rootDirFile, offlineFlag);

                    // Each array has the length of its URI array, so the first
                    // frontCourseMapUris.length entries always belong to the front course.
                    if (frontInstanceCacheUris != null && backInstanceCacheUris != null) {
                        ArrayList<String> holeImageCacheUris = new ArrayList<>();
                        Collections.addAll(holeImageCacheUris, frontInstanceCacheUris);
                        Collections.addAll(holeImageCacheUris, backInstanceCacheUris);
                        mOperation.setResultData(ResultSource.CACHED, holeImageCacheUris.toArray(new String[holeImageCacheUris.size()]));
                        result = OperationStatus.SUCCESS;
                    } else {
                        Glog.error2(TAG, "executeTask() Error caching hole images.");
                        result = OperationStatus.NO_DATA;
                    }

                } catch (Exception e) {
                    Glog.error2(TAG, "executeTask() Error caching hole images: " + e);
                } finally {
                    taskComplete(result);
                }
            }
        });
    }

    /**
     * Static entry point that runs the caching work on the given operation instance.
     */
    public static String[] cacheCourseHoleImages(CacheCourseHoleImagesOperation cacheCourseHoleImagesOperation,
                                                 long courseGlobalID,
                                                 int version,
                                                 String courseName,
                                                 String[] holeGraphicUrIs,
                                                 String rootDir,
                                                 File rootDirFile,
                                                 boolean offlineFlag) {
        return cacheCourseHoleImagesOperation.createNewImageCacheFolder(
                courseGlobalID,
                version,
                courseName,
                holeGraphicUrIs,
                rootDir,
                rootDirFile,
                offlineFlag);
    }

    /**
     * Returns an array the same length as holeImageUris, holding a local path or null for each
     * image. Returns null only when the course folder cannot be created or an image file cannot be
     * opened.
     */
    @Nullable
    private String[] createNewImageCacheFolder(final long globalId,
                                                      final int version,
                                                      final String baseCourseName,
                                                      final String[] holeImageUris,
                                                      final String rootPath,
                                                      final File cacheRootPathFile,
                                                      final boolean offlineFlag) {
        String dirPath, dirName;
        File courseCacheDirFile, imageFile;
        String[] existingCacheFiles;
        String[] holeImageCacheUris;
        String dirPathWithoutRoot;
        String courseCacheRoot;

        // The version is part of the folder name, so id 12345 with version 7 gives "12345_7". A
        // new version gets a fresh folder, and the older one is removed at the end of this method.
        dirName = Long.toString(globalId) + "_" + Integer.toString(version);
        if (!offlineFlag) {
            courseCacheRoot = "/courseHoleImages";

        } else {
            courseCacheRoot = "/courseHoleImagesOffline";
        }

        dirPathWithoutRoot = courseCacheRoot + "/" + dirName;
        dirPath = rootPath + dirPathWithoutRoot;
        holeImageCacheUris = new String[holeImageUris.length];

        /** Search for a folder for this course. If one exists, then skip doing all of this crap. Just pull the images from there. */
        courseCacheDirFile = new File(dirPath);

        if (!courseCacheDirFile.isDirectory()) {

            Glog.debug2(TAG, "createNewImageCacheFolder() No images have been cached previously for " + baseCourseName + ". Establishing cache directory.");

            /** There isn't a cache folder for this course name, so create it. */
            if (!courseCacheDirFile.mkdirs()) {
                Glog.error2(TAG, "createNewImageCacheFolder() Could not create image cache directory! : path = " + rootPath + dirPathWithoutRoot);
                return null;
            }
        } else {
            /** Determine what images are inside this folder. */
            existingCacheFiles = courseCacheDirFile.list();

            // A folder is reused only when it holds exactly as many files as images requested. The
            // paths follow hole order, by the 1-based file names. A partial set falls through and
            // every image is downloaded again, overwriting files of the same name.
            if (existingCacheFiles != null && existingCacheFiles.length == holeImageUris.length) {

                for (int idx = 0; idx < holeImageCacheUris.length; idx++) {
                    holeImageCacheUris[idx] = holeImageFile(courseCacheDirFile, idx).getAbsolutePath();

                    Glog.debug2(TAG, "createNewImageCacheFolder() Previously cached : " + holeImageCacheUris[idx]);
                }
                return holeImageCacheUris;
            } else {
                Glog.debug2(TAG, "createNewImageCacheFolder() No cache folders exist inside of image cache directory, or there is not complete set of cached images. Continuing...");
            }
        }

        /** Test to see how many cache folders exist. If there are more than X of them, then delete the oldest one. */
        String[] holeImageCacheRootFolder = cacheRootPathFile.list();
        // The count includes this course's own folder, created just above. For example, 5 older
        // folders plus the new one give 6, which is over the limit of 5 and triggers a trim.
        int numberOfCachedFolders = holeImageCacheRootFolder.length;

        /** Trim the number of cached image folders. We only support caching images for a certain number of golf courses. */
        if (numberOfCachedFolders > MAX_NUMBER_OF_CACHED_HOLE_IMAGE_COLLECTIONS && !offlineFlag) {
            // Removes only one folder per call, so a cache over the limit shrinks by one each time
            // a new course is downloaded.
            boolean wasDeletionSuccessful = trimImageCacheFolders(cacheRootPathFile);
            Glog.debug2(TAG, "createNewImageCacheFolder() Was course image cache folders trimed ? " + wasDeletionSuccessful);
        }

        /** Download the hole map images and cache them locally. */
        Bitmap bmFromURL;
        for (int idx = 0; idx < holeImageUris.length; idx++) {

            String currentURI = holeImageUris[idx];

            Glog.debug2(TAG, "createNewImageCacheFolder() >caching : " + currentURI);

            // Null for any network or decoding failure. That image's slot then stays null and the
            // loop moves on.
            bmFromURL = getBitmapFromURL(currentURI);

            if (bmFromURL != null) {
                // The same name for the same index, so reruns overwrite the same files.
                imageFile = holeImageFile(courseCacheDirFile, idx);

                FileOutputStream stream = null;
                try {
                    stream = new FileOutputStream(imageFile);

                    // JPEG quality 95 on a 0 to 100 scale.
                    bmFromURL.compress(Bitmap.CompressFormat.JPEG, 95, stream);
                } catch (FileNotFoundException e) {
                    Glog.error2(TAG, "createNewImageCacheFolder: Error: File " + imageFile + " was not found!");

                    if (stream != null) {
                        try {
                            stream.flush();
                            stream.close();
                        } catch (IOException e1) {
                            Glog.error2(TAG, "createNewImageCacheFolder: IOException = " + e1);
                        }
                    }

                    // Only the FileOutputStream constructor throws this, so the stream is still
                    // null and there is nothing to close. Images already written stay in the
                    // folder, and the next call downloads again unless the file count matches.
                    return null;
                } finally {
                    if (stream != null) {
                        try {
                            stream.flush();
                            stream.close();
                        } catch (IOException e1) {
                            Glog.error2(TAG, "createNewImageCacheFolder: IOException = " + e1);
                        }
                    }
                }

                /* File path associated with the cached bitmap image */
                holeImageCacheUris[idx] = imageFile.getAbsolutePath();
            } else {

                /** If the bitmap was not returned from the URI, then set the path to null. */
                holeImageCacheUris[idx] = null;
            }
        }

        /** Let's search for any duplicate folders, and get rid of them. */
        String courseGlobalID = Long.toString(globalId);
        DateTimeFormatter dateTimeFormatter = GolfUtility.isoDateTimeFormatter;

        File[] cachedFolders = cacheRootPathFile.listFiles();
        Glog.debug2("GolfUtility", "searchDirectory  = " + cacheRootPathFile.getAbsolutePath() + "  filter = " + courseGlobalID);
        Glog.debug2("GolfUtility", "cleanupDuplicateDirectories: folder to keep = " + dirName);
        // Deletes every other folder in the root whose name starts with this course id and "_", for example
        // "12345_6" when keeping "12345_7". The folder just filled is spared by its exact name.
        for (File cachedFolder : cachedFolders) {
            String folderName = cachedFolder.getName();
            if (!folderName.equals(dirName) && folderName.startsWith(courseGlobalID + "_")) {
                Glog.info2("GolfUtility", "cleanupDuplicateDirectories: Blasting dir: " + folderName + " b/c it matches filter : " + courseGlobalID);
                GolfUtility.deleteRecursively(cachedFolder);
            }
        }

        return holeImageCacheUris;
    }

    /** File names are 1-based: index 0 is holeImage1.JPG. */
    private static File holeImageFile(@NonNull final File courseCacheDirFile, final int idx) {
        return new File(courseCacheDirFile, "holeImage" + (idx + 1) + ".JPG");
    }

    /**
     * Sorts the root's entries by last-modified time, oldest first, and deletes the first one.
     * Returns false when the root is empty or the deletion reports failure.
     */
    private boolean trimImageCacheFolders(@NonNull final File cacheRootPathFile) {
        File oldestCourseDir;
        Glog.debug2(TAG, "trimImageCacheFolders() Too many course hole image collections cached. Drop the oldest.");

        final File[] files = cacheRootPathFile.listFiles();
        if (files.length > 0) {
            Arrays.sort(files, new Comparator<File>() {
                @Override
                public int compare(File file1, File file2) {
                    final Long lastModified1 = file1.lastModified();
                    final Long lastModified2 = file2.lastModified();
                    return lastModified1.compareTo(lastModified2);
                }
            });

            // After the ascending sort, index 0 holds the least recently modified entry.
            oldestCourseDir = new File(files[0].getAbsolutePath());

            Glog.debug2(TAG, "trimImageCacheFolders() removing oldest folder : " + oldestCourseDir.getName() + "  modified date: " + oldestCourseDir.lastModified());

            return GolfUtility.deleteRecursively(oldestCourseDir);
        }

        return false;
    }

    @Nullable
    private Bitmap getBitmapFromURL(@NonNull final String uri) {
        HttpURLConnection connection = null;
        InputStream is = null;

        try {
            URL url = new URL(uri);

            connection = (HttpURLConnection) url.openConnection();

            connection.setDoInput(true);
            connection.connect();

            is = connection.getInputStream();
            // The finally block runs before this value is handed back: first the connection is
            // disconnected, then the stream is closed.
            return BitmapFactory.decodeStream(is);

        } catch (IOException e) {
            Glog.error2(TAG, "getBitmapFromURL: failed to create Bitmap from uri = " + uri + e);
        } catch (Throwable t) {
            // Any other failure also yields no bitmap.
        } finally {
            if (connection != null) {
                try {
                    connection.disconnect();
                } catch (Error error) {
                    Glog.error2(TAG, "getBitmapFromURL: Error during HttpURLConnection.disconnect()" + error);
                }
            }

            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    Glog.error2(TAG, "getBitmapFromURL: Error during InputStream.close()" + e);
                }
            }
        }

        return null;
    }
}

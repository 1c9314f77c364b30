/*
 * Gathers the absolute paths of saved images in a DCIM subfolder on a background thread and hands
 * them to registered listeners on the thread that created the task. loadWorks starts the thread,
 * and loadMyWorks fills the list through loadAllImages and then posts one callback per listener.
 * The empty callback is picked when the list is null or empty. On API 33 and above the folder sits
 * under the public DCIM directory, and below that under the app's own external DCIM directory. In
 * both cases the folder is created if missing, and only files named as digits plus the format
 * suffix are kept, newest first.
 */
package com.prilevio.coffemug.photoframe.frames.model;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

public class MyWorkTask extends ObservableTask<MyWorkTask.Listener> {
    Context mContext;
    private List<String> imageList;
    /**
     * Built when the task is constructed, so callbacks go to the constructing thread's looper, and
     * that thread must have one.
     */
    private Handler mHandler = new Handler(Looper.myLooper());
    private String folderName;
    private String imageFormat;

    public MyWorkTask(Context context, String folder, String format) {
        this.mContext = context;
        this.folderName = folder;
        this.imageFormat = format;
    }

    public void loadWorks() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                loadMyWorks();
            }
        }).start();
    }

    private synchronized void loadMyWorks() {
        loadAllImages(folderName, mContext);
        for (Listener listener : getListeners()) {
            post(new Runnable() {
                @Override
                public void run() {
                    // The list is read when the runnable runs, so it shows the contents at
                    // delivery time.
                    if (imageList != null && !imageList.isEmpty()) {
                        listener.onWorkItemLoaded(imageList);
                    } else {
                        listener.onEmptyWorks();
                    }
                }
            });
        }
    }

    private void loadAllImages(String folder, Context context) {
        // TIRAMISU is API level 33.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), folder);
            try {
                file.mkdirs();    //creates dir
            } catch (Exception ignored) {
            }
            file.list();
            // The same list instance is cleared and refilled rather than replaced, so a list
            // already given to a listener changes on the next load.
            if (imageList == null) imageList = new ArrayList<>();
            else imageList.clear();
            for (File f : getAllFiles(file)) {
                imageList.add(f.getAbsolutePath());
            }
        } else {
            File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DCIM), folder);
            try {
                file.mkdirs();    //creates dir
            } catch (Exception ignored) {
            }
            file.list();
            if (imageList == null) imageList = new ArrayList<>();
            else imageList.clear();
            for (File f : getAllFiles(file)) {
                imageList.add(f.getAbsolutePath());
            }
        }
    }

    private List<File> getAllFiles(File parentDir) {
        List<File> images = new ArrayList<File>();

        // list() returns null when the folder does not exist or cannot be read, and the result is
        // then an empty list.
        if (parentDir.list() == null) return images;
        for (String fileName : parentDir.list()) {
            // Only the saved works, named <digits><imageFormat>, are listed and sorted.
            if (fileName.matches("\\d+" + Pattern.quote(imageFormat))) {
                images.add(new File(parentDir, fileName));
            }
        }

        // newest first: file names start with their creation timestamp
        Collections.sort(images, new Comparator<File>() {
            @Override
            public int compare(final File o1, final File o2) {
                // Example: with format ".jpg", the names "200.jpg" and "150.jpg" parse to 200 and
                // 150, and comparing o2 against o1 puts 200 first. A digit run too long for a long
                // makes parseLong throw NumberFormatException.
                return new Date(Long.parseLong(o2.getName().substring(0, o2.getName().indexOf(imageFormat)))).compareTo(new Date(Long.parseLong(o1.getName().substring(0, o1.getName().indexOf(imageFormat)))));
            }
        });
        return images;
    }

    private void post(Runnable runnable) {
        mHandler.post(runnable);
    }

    public interface Listener {
        void onWorkItemLoaded(List<String> stringList);

        void onEmptyWorks();
    }
}

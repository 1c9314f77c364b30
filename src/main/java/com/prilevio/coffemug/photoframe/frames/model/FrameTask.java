/*
 * Builds the list of frame items from the frames array resource on a background thread and reports
 * the result to registered listeners on the thread that created the task. loadFrames starts the
 * thread, and loadFramesFromDrawables does the work while holding the object's lock. That method
 * copies the resource ids, gives each frame its position as id, works out lock flags unless the
 * stored premium value is set, and posts one callback per listener through the handler. The list
 * field is reused across loads, and isFramesLoaded tells whether the last fill has finished.
 */
package com.prilevio.coffemug.photoframe.frames.model;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;

import com.prilevio.coffeemugphotoframes.R;
import com.prilevio.coffemug.photoframe.frames.application.GlobalApplication;
import com.prilevio.coffemug.photoframe.frames.model.pojo.Frame;
import com.prilevio.coffemug.photoframe.frames.purchase.Prefs;
import com.prilevio.coffemug.photoframe.frames.util.AppSharedUtil;

import java.util.ArrayList;
import java.util.List;

public class FrameTask extends ObservableTask<FrameTask.Listener> {
    Context mContext;
    private Handler mHandler;
    private boolean mFramesLoaded = false;
    private List<Frame> mFrameList;
    private AppSharedUtil mAppSharedUtil;

    public FrameTask(Context context) {
        this.mContext = context;
        // The handler is tied to the constructing thread's looper, so the task has to be built on
        // a thread that has one, such as the main thread, and every callback runs there.
        mHandler = new Handler(Looper.myLooper());
        this.mAppSharedUtil = GlobalApplication.getInstance().getAppSharedPref();
    }

    public void loadFrames() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                loadFramesFromDrawables();
            }
        }).start();
    }

    private synchronized void loadFramesFromDrawables() {
        // Reset first so isFramesLoaded reads false while a reload is running.
        mFramesLoaded = false;
        if (mFrameList == null)
            mFrameList = new ArrayList<>();
        else mFrameList.clear();

        TypedArray ta = mAppSharedUtil.getContext().getResources()
                .obtainTypedArray(R.array.frames);
        int n = ta.length();
        int[] frameIds = new int[n];
        for (int i = 0; i < n; ++i) {
            frameIds[i] = ta.getResourceId(i, 0);
        }
        // The ids are copied out before recycling, because a recycled TypedArray must not be read
        // again.
        ta.recycle();

        for (int i = 0; i < n; i++) {
            Frame frame = new Frame();
            frame.setId(i);
            frame.setDrawableId(frameIds[i]);
            // Lock flags are only worked out when the stored premium value is 0; otherwise
            // setLocked is never called and each frame keeps the default of unlocked.
            if (new Prefs(mContext).getPremium() == 0) {
                // every third frame is locked until it has been unlocked
                boolean locked;
                if ((i + 1) % 3 == 0)
                    locked = true;
                else
                    locked = false;
                // Example: index 2, the third frame, with resource id r checks the key "2_r". A
                // missing key defaults to true, so the frame stays locked until that key is stored
                // as false. Indices 0 and 1 never get here locked.
                if (locked && mAppSharedUtil.getBoolValue(i + "" + "_" + frameIds[i], true))
                    locked = true;
                else locked = false;

                frame.setLocked(locked);
            }
            frame.setType(Frame.TYPE_FRAME);
            mFrameList.add(frame);
        }

        mFramesLoaded = true;
        // One runnable is posted per listener, and each reads the shared list when it runs on the
        // handler thread, not when it is posted.
        for (Listener listener : getListeners())
            post(new Runnable() {
                @Override
                public void run() {
                    if (mFrameList.isEmpty()) listener.onFramesEmpty();
                    else listener.onFramesLoaded(mFrameList);
                }
            });
    }

    private void post(Runnable runnable) {
        mHandler.post(runnable);
    }

    public boolean isFramesLoaded() {
        return mFramesLoaded;
    }

    public List<Frame> getFrameList() {
        return mFrameList;
    }

    public interface Listener {
        void onFramesLoaded(List<Frame> frameList);

        void onFramesEmpty();
    }
}
